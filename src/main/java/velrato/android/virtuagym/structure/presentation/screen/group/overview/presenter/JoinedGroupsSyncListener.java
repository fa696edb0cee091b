/*
 * Sync listener for the overview screen: each matched sync reloads the joined groups and hides the
 * loader as soon as loadJoinedGroups returns.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class JoinedGroupsSyncListener extends SyncTypeListener {
    final GroupOverviewPresenter presenter;

    public JoinedGroupsSyncListener(GroupOverviewPresenter paramGroupOverviewPresenter) {
        presenter = paramGroupOverviewPresenter;
    }

    @Override
    public final void onSyncMatched() {
        presenter.loadJoinedGroups();
        presenter.view.hideLoading();
    }
}
