/*
 * Hour picker with values 0 to 23, each followed by the short hour suffix. The step of 1.0 leaves
 * values unscaled, so value 5 is formatted from 5 and then gets the suffix.
 */
package velrato.android.common.ui.picker.duration;

import android.content.Context;
import android.util.AttributeSet;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Used to show a NumberPicker containing a list of hours, ranging from `0` to `23`
 */
public class HourPicker extends IncrementPicker {
    public HourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(
                new SuffixFormatter(
                        context.getString(R.string.duration_hours_veryshort), Increment.create(1.0F)));
        setMaxValue(23);
    }
}
