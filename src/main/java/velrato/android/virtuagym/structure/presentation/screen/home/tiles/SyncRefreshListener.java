/*
 * Sync listener that reloads the home tiles whenever its sync matches, by calling refreshFromSync,
 * which reruns loadTiles.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class SyncRefreshListener extends SyncTypeListener {
    final HomeTilesPresenter presenter;

    @Override
    public final void onSyncMatched() {
        HomeTilesPresenter.refreshFromSync(presenter);
    }

    public SyncRefreshListener(HomeTilesPresenter homeTilesPresenter) {
        super();
        this.presenter = homeTilesPresenter;
    }
}
