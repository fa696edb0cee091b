/*
 * Binds the fragment's root and graph fields to their views by id, and Utils fails if a required
 * view is missing or the graph is not a HeartRateGraphView. unbind clears both fields and its own
 * target reference.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;

public class HeartRateGraphPageFragment_ViewBinding implements Unbinder {
    private HeartRateGraphPageFragment target;

    @UiThread
    public HeartRateGraphPageFragment_ViewBinding(HeartRateGraphPageFragment target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.screen_root, "field 'mRoot'");
        target.mGraph = Utils.findRequiredViewAsType(source, R.id.graph, "field 'mGraph'", HeartRateGraphView.class);
    }

    @CallSuper
    public void unbind() {
        HeartRateGraphPageFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mGraph = null;
    }
}
