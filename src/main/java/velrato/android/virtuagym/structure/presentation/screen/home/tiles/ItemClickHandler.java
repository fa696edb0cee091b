/*
 * Click callback for tiles: it casts the emitted object to Tile, records the analytics event, then
 * opens the tile through the presenter's URL routing.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile;

import rx.functions.Action1;

public final class ItemClickHandler<T> implements Action1 {
    final HomeTilesPresenter presenter;

    @Override
    public final void call(Object obj) {
        Tile tile = (Tile) obj;
        HomeTilesPresenter homeTilesPresenter = presenter;
        // Tracking runs before opening, so the event is logged even if opening fails.
        HomeTilesPresenter.trackItemClick(homeTilesPresenter, tile);
        HomeTilesPresenter.openItem(presenter, tile);
    }

    public ItemClickHandler(HomeTilesPresenter homeTilesPresenter) {
        this.presenter = homeTilesPresenter;
    }
}
