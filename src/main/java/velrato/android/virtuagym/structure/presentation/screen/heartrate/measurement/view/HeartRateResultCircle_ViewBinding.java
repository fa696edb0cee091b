/*
 * Wires a HeartRateResultCircle to its layout by looking up five child views by id and storing
 * them in its fields. unbind later clears those fields. The binding keeps its own reference to the
 * target, and that reference doubles as a flag for whether unbind has already run.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class HeartRateResultCircle_ViewBinding implements Unbinder {
    private HeartRateResultCircle target;

    @UiThread
    public HeartRateResultCircle_ViewBinding(HeartRateResultCircle target, View source) {
        this.target = target;
        // A Butterknife required lookup that fails with an exception when the id is absent from
        // source or the view has another type, so a layout without all five ids cannot be bound.
        target.mBigCircle = Utils.findRequiredViewAsType(source, R.id.big_circle, "field 'mBigCircle'", LinearLayout.class);
        target.mSmallCircle = Utils.findRequiredViewAsType(source, R.id.small_circle, "field 'mSmallCircle'", LinearLayout.class);
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
        target.mBPM = Utils.findRequiredViewAsType(source, R.id.bpm, "field 'mBPM'", TextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'mLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        HeartRateResultCircle target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding no longer holds
        // the view even though the field resets follow.
        this.target = null;

        target.mBigCircle = null;
        target.mSmallCircle = null;
        target.mPercentage = null;
        target.mBPM = null;
        target.mLabel = null;
    }
}
