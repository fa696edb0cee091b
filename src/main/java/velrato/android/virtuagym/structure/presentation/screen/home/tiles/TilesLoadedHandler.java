/*
 * Receives the club homescreen tile list from loadTiles and passes it to the view. It sets the
 * column count from the club's items-per-row setting and enables the alpha effect when the club
 * combiner has banners.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeItemsCombiner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * When the club tiles are loaded, display them in the view.
 */
final class TilesLoadedHandler extends Lambda implements Function1 {
    final HomeTilesPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        HomeTilesPresenter.TilesView view;
        HomeTilesPresenter.getView(presenter).setItems(list);
        view = HomeTilesPresenter.getView(presenter);
        // Unlike the default handler's fixed three or two columns, this count comes from
        // HomeItemsCombiner.
        int columnCount = HomeItemsCombiner.getItemsPerRow();
        view.setColumnCount(columnCount);
        HomeTilesPresenter.getView(presenter).setAlphaEffectEnabled(presenter.getClubChsInteractor().hasBanners);
        return Unit.INSTANCE;
    }

    TilesLoadedHandler(HomeTilesPresenter homeTilesPresenter) {
        super(1);
        this.presenter = homeTilesPresenter;
    }
}
