/*
 * Graph screen of the progress tracker. onCreate injects the presenter and color provider through
 * the parent fragment's component, and onViewCreated paints the inherited views in one color.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.progresstracker.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;

public final class ProgressGraphFragment extends ProgressTrackerGraphFragment {
    /**
     * Injected in onCreate, so getPresenter returns null before then.
     */
    public GraphPresenter presenter;

    public ActivityCounter colorProvider;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressTrackerFragment.getComponent(getActivity()).injectProgressGraphFragment(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // colorProvider must already be injected, which onCreate does before onViewCreated runs.
        // The same int colors the text, line, fill and points.
        final int color = colorProvider.count();
        valueView.setTextColor(color);
        deltaView.setTextColor(color);
        graph.setLineColor(color);
        graph.setFillColor(color);
        graph.setPointColor(color);
    }

    @Override
    public final GraphPresenter getPresenter() {
        return presenter;
    }
}
