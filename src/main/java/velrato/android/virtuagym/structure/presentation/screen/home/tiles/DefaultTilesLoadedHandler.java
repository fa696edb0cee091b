/*
 * Receives the default (non-club) home list once the banner load finishes and hands it to the
 * view, then sets the grid columns and alpha effect. HomeTilesPresenter.loadTiles subscribes it on
 * its default path.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeTilesBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultTilesLoadedHandler extends Lambda implements Function1 {
    final HomeTilesPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        HomeTilesPresenter.TilesView view;
        HomeTilesPresenter.getView(presenter).setItems(list);
        // Three columns by default, dropping to two once ClubFeatures reports its config ready.
        int columnCount = 3;
        if (ClubFeatures.isConfigReady()) {
            columnCount = 2;
        }
        HomeTilesPresenter.getView(presenter).setColumnCount(columnCount);
        view = HomeTilesPresenter.getView(presenter);
        HomeTilesBuilder defaultChsInteractor = presenter.defaultChsInteractor;
        // The alpha effect is on only when the default builder has banners.
        view.setAlphaEffectEnabled(defaultChsInteractor.hasBanners);
        return Unit.INSTANCE;
    }

    DefaultTilesLoadedHandler(HomeTilesPresenter homeTilesPresenter) {
        super(1);
        this.presenter = homeTilesPresenter;
    }
}
