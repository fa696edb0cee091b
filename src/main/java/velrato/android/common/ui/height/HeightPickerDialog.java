/*
 * Lets the user enter a height either in centimetres or in feet and inches, with both field sets
 * prefilled from the stored profile height. A unit spinner decides which fields are visible,
 * switched at runtime by UnitSpinnerListener. validate range-checks the visible fields and marks
 * offending ones with errors, and getHeight turns them into a Height whose unit follows the
 * spinner. The keyboard is forced open when the dialog starts and hidden again on dismiss or
 * cancel, which needs the context to be an activity.
 */
package velrato.android.common.ui.height;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.resources.R;

public final class HeightPickerDialog extends OkCancelDialog {

    private EditText cmField;
    private EditText feetField;
    private EditText inchField;
    private Spinner unitSpinner;
    /**
     * Kept because onStart and the dismiss and cancel listeners cast it to an activity, so the
     * dialog must be created with an Activity context (a FragmentActivity for onStart).
     */
    private final Context context;

    private ProfileHelper height;

    public HeightPickerDialog(Context context) {
        super(context);
        this.context = context;
        height = new ProfileHelper();
        setTitle(R.string.height);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_height;
    }

    @Override
    public void setupContent() {

        cmField = ((EditText) findViewById(R.id.height_cm));
        feetField = ((EditText) findViewById(R.id.height_feet));
        inchField = ((EditText) findViewById(R.id.height_inch));
        unitSpinner = ((Spinner) findViewById(R.id.height_unit_spinner));

        // Set height values.
        ProfileHelper profileHelper = new ProfileHelper();
        int heightInInches = ProfileHelper.getHeightInches();
        int heightCm = ProfileHelper.getHeightCm();

        // Splits the stored inch total into feet and leftover inches, e.g. 70 inches gives 70 % 12
        // = 10 inches and (70 - 10) / 12 = 5 feet.
        int remainingInches = heightInInches % 12;
        int feet = (heightInInches - remainingInches) / 12;
        // Both unit sets are filled so switching the spinner shows a ready value without any
        // conversion.
        cmField.setText(String.valueOf(heightCm));
        feetField.setText(String.valueOf(feet));
        inchField.setText(String.valueOf(remainingInches));

        // Show metric input when the metric system is preferred.
        if (VelratoAppBase.prefs.lengthUsesMetric()) {
            // Spinner position 0 means centimetres and any other position means feet and inches;
            // isMetricSelected and UnitSpinnerListener rely on the same order.
            unitSpinner.setSelection(0);
            showMetricInput();
        } else {
            unitSpinner.setSelection(1);
            showImperialInputs();
        }

        // Toggle which inputs are shown.
        unitSpinner.setOnItemSelectedListener(new UnitSpinnerListener(this));

        // Colours each field's background with the theme colour; this needs every field to have a
        // background drawable.
        tintEditText(cmField);
        tintEditText(feetField);
        tintEditText(inchField);

        // Hides the keyboard once the dialog is gone: when a text field still has focus and a
        // window token, its keyboard is closed directly; otherwise the activity window is told to
        // keep the keyboard hidden.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((Activity) context).getCurrentFocus();
                boolean isEditText = view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass());
                if (isEditText) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });

        // Same keyboard handling as on dismiss, also run when the dialog is cancelled.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((Activity) context).getCurrentFocus();
                boolean isEditText = view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass());
                if (isEditText) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Show the keyboard when the dialog starts
        ((FragmentActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Force the keyboard to show
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open on top of the window mode set above, so the user can type
        // straight away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void tintEditText(EditText editText) {
        Drawable background = editText.getBackground();
        background.setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
    }

    void showImperialInputs() {
        feetField.setVisibility(View.VISIBLE);
        inchField.setVisibility(View.VISIBLE);
        cmField.setVisibility(View.GONE);
    }

    void showMetricInput() {
        feetField.setVisibility(View.GONE);
        inchField.setVisibility(View.GONE);
        cmField.setVisibility(View.VISIBLE);
    }

    /**
     * Validate the contents of the input fields.
     *
     * @return true when the input is valid.
     */
    public boolean validate() {
        // Get strings from resources.
        String feet = feetField.getText().toString();
        String inch = inchField.getText().toString();
        String cm = cmField.getText().toString();
        String errorNoHeight = getContext().getString(R.string.please_enter_height);
        String inputTooSmall = getContext().getString(R.string.input_error_amount_too_small);
        String inputTooLarge = getContext().getString(R.string.input_error_amount_too_large);

        // Stays false when a required field is empty; each branch only sets it to true once it
        // reaches the range checks.
        boolean valid = false;

        if (this.getUnit() == LengthUnit.CM) {
            if (TextUtils.isEmpty(cm)) {
                // No height was entered.
                cmField.setError(errorNoHeight);
            } else {
                // Validate the entered height.
                float parsedHeight = parseCmInput();
                // Accepted range is 30 to 250 cm inclusive; text that cannot be parsed becomes 0
                // and is reported as too small.
                boolean heightTooLarge = parsedHeight > 250;
                boolean heightTooSmall = parsedHeight < 30;
                valid = true;
                if (heightTooSmall) {
                    valid = false;
                    cmField.setError(inputTooSmall);
                }
                if (heightTooLarge) {
                    valid = false;
                    cmField.setError(inputTooLarge);
                }
            }
        } else if (this.getUnit() == LengthUnit.INCH) {
            if (TextUtils.isEmpty(feet)) {
                // No feet was entered.
                feetField.setError(errorNoHeight);
            } else if (TextUtils.isEmpty(inch)) {
                // No inches were entered.
                inchField.setError(errorNoHeight);
            } else {
                // If feet cannot be parsed, both stay 0 and the feet field is flagged as too
                // small; if only inches fail, inches stays 0.
                float feetParsed = 0, inchParsed = 0;
                try {
                    feetParsed = Integer.parseInt(feet);
                    inchParsed = Integer.parseInt(inch);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Accepts 4 to 7 feet and up to 11 inches; inches have no lower bound here, so 5
                // feet 0 inches is valid.
                boolean feetTooLarge = feetParsed > 7;
                boolean inchTooLarge = inchParsed > 11;
                boolean feetTooSmall = feetParsed < 4;
                valid = true;
                if (feetTooSmall) {
                    valid = false;
                    feetField.setError(inputTooSmall);
                }
                if (feetTooLarge) {
                    valid = false;
                    feetField.setError(inputTooLarge);
                }
                if (inchTooLarge) {
                    valid = false;
                    inchField.setError(inputTooLarge);
                }
            }
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Does no checking of its own, so callers get 0 (or a feet-only total) for input that validate
     * would reject.
     */
    public Height getHeight() {
        int q;
        if (isMetricSelected()) {
            // For the metric system the user has to enter the height in cm.
            q = parseCmInput();
        } else {
            // Otherwise, the user will have selected "inches" to enter the height in feet and inches.
            q = parseFeetInches();
        }
        // The number is centimetres or total inches depending on the spinner, e.g. 5 feet 10
        // inches becomes 5 * 12 + 10 = 70 with the inch unit.
        return new Height(q, getUnit());
    }

    private LengthUnit getUnit() {
        if (isMetricSelected()) {
            return LengthUnit.CM;
        } else {
            return LengthUnit.INCH;
        }
    }

    private boolean isMetricSelected() {
        // Position 0 is the metric entry, matching the order used in setupContent and
        // UnitSpinnerListener.
        return unitSpinner.getSelectedItemPosition() == 0;
    }

    private int parseCmInput() {
        String heightText = cmField.getText().toString();

        // Falls back to 0 when the text is empty or not an integer, e.g. a decimal like 180.5.
        int cm = 0;
        try {
            cm = Integer.parseInt(heightText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return cm;
    }

    private int parseFeetInches() {
        String heightFeetText = feetField.getText().toString();
        String heightInchText = inchField.getText().toString();

        int feet = 0;
        int inches = 0;
        try {
            // Feet are converted to inches as soon as they parse, so if the inch text then fails
            // the result is feet alone, e.g. 5 and an empty inch field give 60.
            feet = Integer.parseInt(heightFeetText) * 12;
            inches = Integer.parseInt(heightInchText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return feet + inches;
    }
}
