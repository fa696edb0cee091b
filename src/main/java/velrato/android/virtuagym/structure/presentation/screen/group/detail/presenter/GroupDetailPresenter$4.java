package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

/**
 * Reloads the group whenever a matching sync completes.
 */
public final class GroupDetailPresenter$4 extends SyncTypeListener {

    final GroupDetailPresenter presenter;

    public GroupDetailPresenter$4(GroupDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSyncMatched() {
        presenter.loadGroup();
    }
}
