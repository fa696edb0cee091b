/*
 * Second picker with values 0 to 59, using NumberPicker's default minimum of 0. Each value is
 * followed by the short seconds suffix, and the step of 1.0 leaves it unscaled, so value 45 is
 * formatted from 45.
 */
package velrato.android.common.ui.picker.duration;

import android.content.Context;
import android.util.AttributeSet;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Used to show a NumberPicker containing a list of seconds, ranging from `0` to `59`
 */
public class SecondPicker extends IncrementPicker {

    public SecondPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFormatter(
                new SuffixFormatter(
                        context.getString(R.string.duration_seconds_veryshort),
                        Increment.create(1.0F)));
        setMaxValue(59);
    }
}
