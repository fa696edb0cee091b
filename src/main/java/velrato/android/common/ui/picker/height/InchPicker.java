/*
 * Inch picker with values 0 to 11, each followed by the short inch suffix and left unscaled by the
 * step of 1.0. Unlike the other pickers here, it extends plain NumberPicker.
 */
package velrato.android.common.ui.picker.height;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.format.SuffixFormatter;
import velrato.android.virtuagym.pro.vitpt.R;

public class InchPicker extends NumberPicker {
    public InchPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFormatter(new SuffixFormatter(
                context.getString(R.string.length_imperial_inch_veryshort),
                Increment.create(1.0F)));

        setMaxValue(11);
    }
}
