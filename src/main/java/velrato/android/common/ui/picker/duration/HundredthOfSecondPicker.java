package velrato.android.common.ui.picker.duration;

import android.content.Context;
import android.util.AttributeSet;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Used to show a NumberPicker containing a list of hundredths of a second, ranging from `0` to
 * `99`
 */
public class HundredthOfSecondPicker extends IncrementPicker {
    /**
     * Step 1 shows each index as is, so the value directly counts hundredths of a second.
     */
    public HundredthOfSecondPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFormatter(
                new SuffixFormatter(context.getString(
                        R.string.duration_hundredth_seconds_veryshort),
                        Increment.create(1.0F)));
        // 99 is the last hundredth before a full second.
        setMaxValue(99);
    }
}
