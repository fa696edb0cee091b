/*
 * Rx error callback that shows the sync-failed state on the presenter's view and marks the
 * presenter as no longer syncing.
 */
package velrato.android.virtuagym.ui.settings.sync;

import rx.functions.Action1;

public final class OnSyncFailedAction<T> implements Action1 {
    final SyncSettingsPresenter presenter;

    @Override
    public final void call(Object obj) {
        SyncSettingsPresenter.getView(this.presenter).showSyncFailed();
        // Clearing the flag lets the presenter's ticker update the last sync time again.
        this.presenter.isSyncing = false;
    }

    public OnSyncFailedAction(SyncSettingsPresenter syncSettingsPresenter) {
        this.presenter = syncSettingsPresenter;
    }
}
