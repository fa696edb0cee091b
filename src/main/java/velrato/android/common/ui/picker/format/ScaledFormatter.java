/*
 * Formats a picker value by multiplying it by the increment's step and printing the product with
 * the increment's format pattern in the locale from LocaleUtils. For example, value 3 with step
 * 0.5 prints 1.5.
 */
package velrato.android.common.ui.picker.format;

import android.widget.NumberPicker;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.ui.picker.Increment;

public class ScaledFormatter implements NumberPicker.Formatter {
    private Increment owner;

    public ScaledFormatter(Increment owner) {
        this.owner = owner;
    }

    @Override
    public String format(int value) {
        float numberToShow = value * owner.step;
        return String.format(LocaleUtils.findSupportedLocale(), owner.format, numberToShow);
    }
}
