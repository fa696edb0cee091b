/*
 * DialogFragment that shows a NumberPicker in an AlertDialog, configured through setters before it
 * is created: range, start index, title, formatter and button listeners. The picker works in
 * integer indices, and a PickerFormatter converts each index to the float value shown. With text
 * input enabled, an EditText follows the wheel, and focusing the wheel's text field swaps the
 * wheel for typed entry with the keyboard. Button listeners read the result through
 * getPickerValue, which takes the typed text once it is shown and the wheel otherwise.
 */
package velrato.android.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import velrato.android.virtuagym.pro.vitpt.R;

import java.lang.reflect.Field;

public final class NumberPickerDialogFragment extends DialogFragment {
    /**
     * Null until onCreateDialog inflates the layout.
     */
    public NumberPicker picker;
    /**
     * When true, formatter must be set, because the text-input branch calls indexToValue without a
     * null check.
     */
    private boolean textInputEnabled = false;
    private Object[] titleArgs;
    private DialogInterface.OnClickListener cancelListener;
    private int cancelTextRes;
    private EditText editText;
    private PickerFormatter formatter;
    private DialogInterface.OnClickListener okListener;
    private int okTextRes;
    private DialogInterface.OnClickListener neutralListener;
    private int neutralTextRes;
    private int minValue;
    private int maxValue;
    /**
     * Starting index for the wheel; in text-input mode, a value of 0 opens typed entry at once.
     */
    private int value;
    private int titleRes;
    private TextView titleUnit;
    /**
     * Set on the first switch to typed entry and never reset; decides where getPickerValue reads
     * from.
     */
    private boolean textInputShown = false;
    private int unitRes = 0;
    private boolean wrapWheel = true;

    public interface PickerFormatter extends NumberPicker.Formatter {
        /**
         * Maps a picker index to the real value shown and edited.
         */
        float indexToValue(int index);

        /**
         * Inverse of indexToValue, used to turn typed text back into an index.
         */
        int valueToIndex(float value);
    }

    public final void setFormatter(PickerFormatter pickerFormatter) {
        this.formatter = pickerFormatter;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onActivityCreated runs after onCreateDialog, so picker and editText already exist here.
        if (this.textInputEnabled && this.value == 0) {
            showTextInput();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated without a parent because the AlertDialog builder takes the view.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.numberpicker, null);
        TextView titleView = (TextView) inflate.findViewById(R.id.title);
        this.titleUnit = (TextView) inflate.findViewById(R.id.unit);
        this.editText = (EditText) inflate.findViewById(R.id.edit_text_input);
        this.picker = (NumberPicker) inflate.findViewById(R.id.picker);
        if (this.formatter != null) {
            this.picker.setFormatter(this.formatter);
        }
        if (this.textInputEnabled) {
            // Puts the start index's real value in the field, e.g. 1.5f shows as "1.5".
            this.editText.setText(String.valueOf(this.formatter.indexToValue(this.value)));
            if (this.unitRes != 0) {
                this.titleUnit.setText(this.unitRes);
            }
            this.picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    // Keeps the typed field in step with every wheel change.
                    NumberPickerDialogFragment.this.editText.setText(String.valueOf(NumberPickerDialogFragment.this.formatter.indexToValue(newVal)));
                }
            });
            ((EditText) this.picker.getChildAt(0)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    NumberPickerDialogFragment.this.showTextInput();
                }
            });
        }
        // Min and max are set before the value because NumberPicker clamps setValue to the current
        // range.
        this.picker.setMinValue(this.minValue);
        this.picker.setMaxValue(this.maxValue);
        this.picker.setValue(this.value);
        this.picker.setWrapSelectorWheel(this.wrapWheel);
        this.picker.setWrapSelectorWheel(false);
        android.app.AlertDialog.Builder view = new AlertDialog.Builder(getActivity()).setInverseBackgroundForced(true).setView(inflate);
        // titleArgs, when present, fill the format placeholders of the title string.
        if (this.titleArgs == null) {
            titleView.setText(this.titleRes);
        } else {
            titleView.setText(getString(this.titleRes, this.titleArgs));
        }
        // A button appears only if its listener was set; the matching setter also fixes its label.
        if (this.okListener != null) {
            view.setPositiveButton(this.okTextRes, this.okListener);
        }
        if (this.cancelListener != null) {
            view.setNegativeButton(this.cancelTextRes, this.cancelListener);
        }
        if (this.neutralListener != null) {
            view.setNeutralButton(this.neutralTextRes, this.neutralListener);
        }
        // Lets the wheel's text field take focus, which is what triggers typed entry.
        this.picker.setFocusable(true);
        this.picker.setFocusableInTouchMode(true);
        if (this.formatter != null) {
            NumberPicker numberPicker = this.picker;
            // Clear the input filters of the picker's internal text field so formatted values are accepted
            try {
                // Looks up the private field by name; if it is absent or inaccessible, the
                // exception is swallowed and the default filters stay.
                Field declaredField = NumberPicker.class.getDeclaredField("mInputText");
                declaredField.setAccessible(true);
                ((EditText) declaredField.get(numberPicker)).setFilters(new InputFilter[0]);
            } catch (IllegalAccessException | NoSuchFieldException | IllegalArgumentException e) {
            }
        }
        // The DialogFragment shows and owns this dialog.
        return view.create();
    }

    /**
     * Does nothing unless text input is enabled; the text is selected so that typing replaces it,
     * and the keyboard is forced open.
     */
    private void showTextInput() {
        if (this.textInputEnabled) {
            // View.INVISIBLE, so the picker keeps its space while hidden.
            this.picker.setVisibility(View.INVISIBLE);
            this.editText.setVisibility(View.VISIBLE);
            this.titleUnit.setVisibility(View.VISIBLE);
            this.editText.selectAll();
            this.editText.requestFocus();
            ((InputMethodManager) getActivity().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // From here on, getPickerValue reads the typed text.
            this.textInputShown = true;
        }
    }

    /**
     * Parses typed text as a float and maps it to an index, e.g. "1.5" returns valueToIndex(1.5f);
     * empty or non-numeric text throws NumberFormatException.
     */
    public final int getPickerValue() {
        if (this.textInputShown) {
            return this.formatter.valueToIndex(Float.parseFloat(this.editText.getText().toString()));
        }
        return this.picker.getValue();
    }

    /**
     * The label is always the standard cancel string.
     */
    public final void setCancelListener(DialogInterface.OnClickListener onClickListener) {
        this.cancelTextRes = R.string.dialog_button_cancel;
        this.cancelListener = onClickListener;
    }

    public final void setOkListener(DialogInterface.OnClickListener onClickListener) {
        this.okTextRes = R.string.dialog_button_ok;
        this.okListener = onClickListener;
    }

    /**
     * Also resets the minimum to 0, so setMaxValue(10) gives indices 0 to 10.
     */
    public final void setMaxValue(int i) {
        this.minValue = 0;
        this.maxValue = i;
    }

    /**
     * Clears titleArgs so the duration title is not formatted with earlier arguments.
     */
    public final void setDurationTitle() {
        this.titleRes = R.string.pick_duration;
        this.titleArgs = null;
    }
}
