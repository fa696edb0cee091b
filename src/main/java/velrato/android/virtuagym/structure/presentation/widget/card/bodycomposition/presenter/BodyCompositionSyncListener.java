/*
 * Sync listener that calls the presenter's load whenever SyncTypeListener reports a matching sync;
 * BodyCompositionPresenter.subscribe registers it with SyncBus so the card refreshes.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class BodyCompositionSyncListener extends SyncTypeListener {
    final BodyCompositionPresenter presenter;

    @Override
    public final void onSyncMatched() {
        this.presenter.load();
    }

    public BodyCompositionSyncListener(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
