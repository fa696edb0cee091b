/*
 * A ButterKnife binding that assigns the item view's three bound fields from the inflated layout
 * and clears them again on unbind.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class HistoryCardItemView_ViewBinding implements Unbinder {
    private HistoryCardItemView target;

    @UiThread
    public HistoryCardItemView_ViewBinding(HistoryCardItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all three views.
        target.mBarProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'mBarProgress'", FrameLayout.class);
        target.mBarValue = Utils.findRequiredViewAsType(source, R.id.bar_value, "field 'mBarValue'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryCardItemView target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarProgress = null;
        target.mBarValue = null;
        target.mDate = null;
    }
}
