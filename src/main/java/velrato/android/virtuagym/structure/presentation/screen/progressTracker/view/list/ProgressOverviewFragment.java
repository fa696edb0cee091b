/*
 * List screen of the progress tracker. It gets its presenter and adapter injected in onCreate from
 * the parent fragment's component and hands them to the base class through its getters.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list;

import android.os.Bundle;

import androidx.annotation.Nullable;

import velrato.android.common.structure.presentation.progresstracker.list.ListPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressEntryAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressTrackerListFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;

public final class ProgressOverviewFragment extends ProgressTrackerListFragment {
    public ListPresenter presenter;

    /**
     * Returned by getAdapter, and like presenter it stays null until onCreate injects it.
     */
    public ProgressEntryAdapter chart;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressTrackerFragment.getComponent(getActivity()).injectProgressOverviewFragment(this);
    }

    @Override
    public final ListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final ProgressEntryAdapter getAdapter() {
        return chart;
    }
}
