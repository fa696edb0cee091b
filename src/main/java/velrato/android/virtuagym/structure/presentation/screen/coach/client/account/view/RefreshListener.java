/*
 * Handles the swipe-to-refresh gesture by asking the presenter's sync starter to sync the selected
 * coach client. The presenter is read on each refresh, so injection must already have run or
 * getPresenter throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import kotlin.jvm.internal.Intrinsics;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CoachClientAccountFragment fragment;

    RefreshListener(CoachClientAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SyncServiceStarter presenter = fragment.getPresenter().syncManager;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        presenter.startSelectedCoachClientSync();
    }
}
