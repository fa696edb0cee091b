/*
 * Feet picker limited to 4 through 7 instead of starting at the default minimum of 0. Each value
 * is followed by the short feet suffix, and the step of 1.0 leaves it unscaled, so value 5 is
 * formatted from 5.
 */
package velrato.android.common.ui.picker.height;

import android.content.Context;
import android.util.AttributeSet;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

public class FeetPicker extends IncrementPicker {
    public FeetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFormatter(new SuffixFormatter(
                context.getString(R.string.length_imperial_feet_veryshort),
                Increment.create(1.0F)));
        setMinValue(4);
        setMaxValue(7);
    }
}
