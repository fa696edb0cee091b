package velrato.android.common.ui.picker;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import velrato.android.common.ui.picker.base.BasePicker;

/**
 * Number picker whose underlying integer positions are multiples of a step, with a text field for
 * typing the value directly.
 */
public class IncrementPicker extends BasePicker implements View.OnFocusChangeListener {

    /**
     * The minimum value.
     */
    private int minValue = 0;

    /**
     * The maximum value.
     */
    private int maxValue = 0;

    /**
     * The increment used for this picker.
     */
    private Increment increment = Increment.create(1f);

    /**
     * Sometimes we don't want a value to be reset to zero, but to the last known value. (Like when a value field is left empty)
     */
    private float currentValue = 0;

    private EditText editText;

    public IncrementPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setFocusableInTouchMode(true);

        // Save a reference to the picker EditText
        editText = (EditText) this.getChildAt(0);

        // Set a focus change listener so we can update the value when this picker loses focus
        editText.setOnFocusChangeListener(this);

        // Make sure only numbers can be entered
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        editText.addTextChangedListener(new DecimalSeparatorWatcher());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reads before any change so a focus loss can write back a cleaned and clamped value.
        float inputValue = getInputValue();

        if (hasFocus) {
            // Mark the value that was present before we started editing the value.
            // It is used as a fallback in getInputValue() in case nothing valid was entered
            currentValue = inputValue;

            // The old value is expected to be replaced after focusing the picker
            editText.selectAll();
        } else {
            // Whenever the input is cancelled we should reset any erroneous input
            setValue(inputValue);
            // Rewrites the field so invalid or out-of-range text is replaced by the accepted
            // value.
            setEditTextValue(inputValue);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Set picker value.
     */
    public void setValue(float value) {
        currentValue = value;
        refresh();
    }

    /**
     * Get picker value.
     */
    public float getInputValue() {
        float value;

        // Try to parse the input into a valid value
        try {
            float inputValue = Float.parseFloat(getEditTextValue());

            // Round to nearest multiplier of our step
            value = increment.step * Math.round(inputValue / increment.step);

        } catch (NumberFormatException e) {
            // If something went wrong we will use the value that was displayed before we started editing
            value = currentValue;
        }

        // Clamp the rounded value to our min and max values
        if (value > maxValue) {
            value = maxValue;
        }
        if (value < minValue) {
            value = minValue;
        }

        return value;
    }

    private void setEditTextValue(float value) {
        // In case no formatter is used we will use the plain string representation of the float value
        if (getFormatter() == null) {
            editText.setText(String.valueOf(value));
            return;
        }

        // The formatter receives the step index, not the value itself, e.g. 2.5 with step 0.5
        // gives 5.
        editText.setText(getFormatter().format(Math.round(value / increment.step)));
    }

    @Override
    public void setMinValue(int value) {
        minValue = value;
        // Like setMaxValue, the minimum is passed to the base picker scaled to step counts.
        refresh();
    }

    @Override
    public void setMaxValue(int value) {
        maxValue = value;
        refresh();
    }

    public void setIncrement(Increment increment) {
        this.increment = increment;
        refresh();
    }

    /**
     * Refreshes all values of the picker.
     */
    private void refresh() {
        super.setMinValue((int) Math.ceil(minValue / increment.step));
        applyMaxValue();
        applyValue();
        updateKeyListener();
    }

    /**
     * Adjusts the max value to the factor of the in- or decrements used.
     */
    private void applyMaxValue() {
        // The base picker works in step counts, e.g. max 10 with step 0.25 gives 40.
        super.setMaxValue((int) Math.floor(maxValue / increment.step));
    }

    /**
     * Adjusts the current value to the factor of the in- or decrements used.
     */
    private void applyValue() {
        super.setValue(Math.round(currentValue / increment.step));
    }

    /**
     * Updates the type of text input we allow.
     */
    private void updateKeyListener() {
        // Whole-number steps only allow digits; fractional steps also allow a dot or comma.
        boolean useIntegerKeyListener = increment.step % 1 == 0;

        KeyListener keyListener;

        if (useIntegerKeyListener) {
            // Increment is an integer value, so we should only allow to type digits
            keyListener = DigitsKeyListener.getInstance("0123456789");
        } else {
            keyListener = DigitsKeyListener.getInstance("0123456789.,");
        }

        editText.setKeyListener(keyListener);
    }

    private String getEditTextValue() {
        // Replace any ',' input with '.'
        // Also remove all characters that are neither digits nor '.'
        return editText.getText().toString()
                .replace(",", ".")
                .replaceAll("[^\\d.]", "");
    }

    /**
     * IncrementPickers shouldn't allow double decimal separators. This custom TextWatcher will make sure of this.
     */
    final class DecimalSeparatorWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not interested
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not interested
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            // Check if the text we're typing would contain two decimal separators.
            boolean tooManySeparators = countChar(text, ',') + countChar(text, '.') > 1;

            // In case we have more than one separator we will have to delete the last character of the text.
            // This applies to both comma and dot separators
            if (tooManySeparators) {
                // Removes the last character, which is the newest one only when typing at the end.
                s.delete(text.length() - 1, text.length());
            }
        }

        private static int countChar(String string, char c) {
            int count = 0;
            for (int i = 0; i < string.length(); i++) {
                if (string.charAt(i) == c) {
                    count++;
                }
            }
            return count;
        }
    }
}
