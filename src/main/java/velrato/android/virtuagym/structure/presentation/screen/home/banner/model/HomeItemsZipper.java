package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import java.util.Collection;
import java.util.List;

import rx.functions.Func2;

/**
 * Creates the HomeItems out of the tiles and the banners that we retrieved
 */
public final class HomeItemsZipper<T1, T2, R> implements Func2<T1, T2, R> {
    final HomeItemsCombiner combiner;

    @Override
    public final R call(T1 tiles, T2 banners) {
        // hasBanners is recorded before combining, so it matches whether combine added a banner
        // row.
        HomeItemsCombiner.setHasBanners(this.combiner, !((Collection) banners).isEmpty());
        return (R) HomeItemsCombiner.combine((List) tiles, (List) banners);
    }

    public HomeItemsZipper(HomeItemsCombiner combiner) {
        this.combiner = combiner;
    }
}
