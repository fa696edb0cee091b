/*
 * Rx callback that reports a failed sync on the presenter's view and clears the presenter's
 * isSyncing flag.
 */
package velrato.android.virtuagym.ui.settings.sync;

import rx.functions.Action1;

public final class OnSyncAbortedAction<T> implements Action1 {
    final SyncSettingsPresenter presenter;

    @Override
    public final void call(Object obj) {
        SyncSettingsPresenter.getView(this.presenter).showSyncFailed();
        // Once the flag is false, the presenter's ticker can write the last sync time again.
        this.presenter.isSyncing = false;
    }

    public OnSyncAbortedAction(SyncSettingsPresenter syncSettingsPresenter) {
        this.presenter = syncSettingsPresenter;
    }
}
