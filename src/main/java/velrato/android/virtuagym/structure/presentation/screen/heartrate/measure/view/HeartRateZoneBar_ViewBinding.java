/*
 * Finds the bar, the label and the label's text view by id in the inflated layout and stores them
 * in the zone bar's fields; a missing id or a wrong type throws during construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class HeartRateZoneBar_ViewBinding implements Unbinder {
    private HeartRateZoneBar target;

    @UiThread
    public HeartRateZoneBar_ViewBinding(HeartRateZoneBar target, View source) {
        this.target = target;

        target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
        target.mLabel = Utils.findRequiredView(source, R.id.label, "field 'mLabel'");
        target.mLabelValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'mLabelValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so dropping the reference is all unbinding needs to do.
        target = null;
    }

}
