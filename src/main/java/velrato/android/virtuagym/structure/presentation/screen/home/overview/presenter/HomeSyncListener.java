/*
 * Sync listener that holds a HomePresenter and asks it to reload the unread notification count
 * after each matched sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

/**
 * After a sync new notifications may have arrived, so the unread badge is loaded again.
 */
public final class HomeSyncListener extends SyncTypeListener {
    private final HomePresenter presenter;

    public HomeSyncListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSyncMatched() {
        // loadUnreadCount does nothing until the tabs exist, so a sync before then leaves no
        // badge.
        presenter.loadUnreadCount();
    }
}
