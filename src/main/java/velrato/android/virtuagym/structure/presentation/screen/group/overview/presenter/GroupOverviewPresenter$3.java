package velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class GroupOverviewPresenter$3 extends SyncTypeListener {
    final GroupOverviewPresenter presenter;

    public GroupOverviewPresenter$3(GroupOverviewPresenter paramGroupOverviewPresenter) {
        presenter = paramGroupOverviewPresenter;
    }

    @Override
    public final void onSyncMatched() {
        presenter.loadJoinedGroups();
        presenter.view.hideLoading();
    }
}
