/*
 * SyncTypeListener whose onSyncMatched hook shows the aborted state on the presenter's view and
 * clears the presenter's isSyncing flag.
 */
package velrato.android.virtuagym.ui.settings.sync;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class OnSyncFinishedCallback extends SyncTypeListener {
    final SyncSettingsPresenter presenter;

    @Override
    public final void onSyncMatched() {
        SyncSettingsPresenter.getView(this.presenter).showSyncAborted();
        this.presenter.isSyncing = false;
    }

    public OnSyncFinishedCallback(SyncSettingsPresenter syncSettingsPresenter) {
        this.presenter = syncSettingsPresenter;
    }
}
