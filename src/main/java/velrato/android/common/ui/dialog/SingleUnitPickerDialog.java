/*
 * OK/Cancel dialog that holds an IncrementPicker for one number. Setters store the increment, the
 * maximum (kept in value) and the start value (pickerValue). setupContent applies them to the
 * picker, sizes it to the formatted maximum, picks the formatter and opens the keyboard. getValue
 * reads the picker's current input, so it works only after setupContent.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.base.BasePicker;
import velrato.android.common.ui.picker.format.ScaledFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

public class SingleUnitPickerDialog extends OkCancelDialog implements ValueDialog {
    /**
     * Set by subclasses before setupContent runs; when null, setupContent falls back to a
     * ScaledFormatter built from the increment.
     */
    ScaledFormatter formatter;
    public IncrementPicker picker;
    /**
     * Lower bound of the picker; 0 unless a subclass sets it.
     */
    protected int minValue;
    /**
     * Start value, set through setValue and applied in setupContent.
     */
    protected float pickerValue;
    /**
     * Holds the maximum, not the current value; setMaxValue writes it, and it serves as both the
     * picker max and the width sample.
     */
    public int value;
    private Increment increment = Increment.create(1.0f);

    public SingleUnitPickerDialog(Context context) {
        super(context);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.single_unit_picker;
    }

    @Override
    public void setupContent() {
        this.picker = (IncrementPicker) findViewById(R.id.number_picker);
        ViewGroup.LayoutParams layoutParams = this.picker.getLayoutParams();
        String format = (this.formatter != null ? this.formatter : new ScaledFormatter(this.increment)).format(this.value);
        // Size the picker to fit the formatted maximum value
        layoutParams.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (format.length() * 12), getContext().getResources().getDisplayMetrics()));
        this.picker.setLayoutParams(layoutParams);
        this.picker.setMinValue(this.minValue);
        this.picker.setMaxValue(this.value);
        this.picker.setIncrement(this.increment);
        // Same formatter choice as for the width, so the shown text matches what was measured.
        if (this.formatter != null) {
            this.picker.setFormatter(this.formatter);
        } else {
            this.picker.setFormatter(new ScaledFormatter(this.increment));
        }
        this.picker.setValue(this.pickerValue);
        BasePicker basePicker = this.picker;
        // Opens the soft keyboard on the picker's input field; a failure is only logged, so the
        // dialog still opens.
        try {
            basePicker.listener.showKeyboard(basePicker.getEditText());
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public final float getValue() {
        // picker is null before setupContent, so this must not be called earlier.
        return this.picker.getInputValue();
    }

    @Override
    public final void setValue(float value) {
        this.pickerValue = value;
    }

    /**
     * Stored in value, which setupContent uses as the picker maximum.
     */
    public final void setMaxValue(int i) {
        this.value = i;
    }

    /**
     * Takes effect only if called before setupContent, where the picker and the default formatter
     * read it.
     */
    public void setIncrement(Increment increment) {
        this.increment = increment;
    }
}
