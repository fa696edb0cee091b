/*
 * Handles pull-to-refresh for the performance fragment: each swipe asks the presenter's sync
 * starter to sync the selected coach client. The indicator is not stopped here but later, by the
 * presenter's sync listeners.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import kotlin.jvm.internal.Intrinsics;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PerformanceFragment fragment;

    RefreshListener(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override
    public final void onRefresh() {
        SyncServiceStarter syncServiceStarter = this.fragment.getPresenter().syncCommander;
        if (syncServiceStarter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncServiceStarter.startSelectedCoachClientSync();
    }
}
