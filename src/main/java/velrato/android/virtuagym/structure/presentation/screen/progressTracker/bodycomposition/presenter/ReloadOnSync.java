/*
 * Sync listener that reloads the presenter's body composition data when onSyncMatched is called by
 * the SyncTypeListener base.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class ReloadOnSync extends SyncTypeListener {
    final BodyCompositionPresenter presenter;

    @Override
    public final void onSyncMatched() {
        this.presenter.subscribeToBodyComposition();
    }

    public ReloadOnSync(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
