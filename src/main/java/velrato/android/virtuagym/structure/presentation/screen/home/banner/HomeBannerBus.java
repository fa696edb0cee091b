package velrato.android.virtuagym.structure.presentation.screen.home.banner;

import velrato.android.common.structure.data.RxBus;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile;

import rx.b.b_2;
import rx.m;

/**
 * Publishes {@link Tile} events to its subscribers.
 */
public final class HomeBannerBus extends RxBus {

    private static final rx.f.a_2<Tile> subject = rx.f.a_2.c();

    public static void publish(Tile banner) {
        subject.a(banner);
    }

    /**
     * Work runs on the io scheduler and listeners are called on the main thread. The returned
     * subscription must be unsubscribed by the caller.
     */
    public static m subscribe(b_2<Tile> stockUpdateListener) {
        return subscribeOnIoObserveMain(subject, stockUpdateListener);
    }
}
