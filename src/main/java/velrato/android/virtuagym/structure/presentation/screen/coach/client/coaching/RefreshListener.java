/*
 * Swipe-to-refresh handler for ClientCoachingFragment: a pull starts a sync of the selected coach
 * client, and the fragment's SyncBus callbacks hide the spinner again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh() {
        SyncServiceStarter syncCommander = this.fragment.syncCommander;
        // Throws if injection in onCreate has not set syncCommander.
        if (syncCommander == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }

        syncCommander.startSelectedCoachClientSync();
    }

    RefreshListener(ClientCoachingFragment fragment) {
        this.fragment = fragment;
    }

    final ClientCoachingFragment fragment;
}
