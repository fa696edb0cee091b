/*
 * Sync listener for the group detail screen: each matched sync calls the presenter's loadGroup, so
 * the shown group is refreshed.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

/**
 * Reloads the group whenever a matching sync completes.
 */
public final class GroupSyncListener extends SyncTypeListener {

    final GroupDetailPresenter presenter;

    public GroupSyncListener(GroupDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSyncMatched() {
        presenter.loadGroup();
    }
}
