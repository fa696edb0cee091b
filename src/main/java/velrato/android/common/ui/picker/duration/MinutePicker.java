/*
 * Minute picker with values 0 to 59, each followed by the short minute suffix. The step of 1.0
 * leaves values unscaled, so value 30 is formatted from 30 before the suffix is added.
 */
package velrato.android.common.ui.picker.duration;

import android.content.Context;
import android.util.AttributeSet;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

public class MinutePicker extends IncrementPicker {
    public MinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFormatter(
                new SuffixFormatter(
                        context.getString(R.string.duration_minutes_veryshort),
                        Increment.create(1.0F)));
        setMaxValue(59);
    }
}
