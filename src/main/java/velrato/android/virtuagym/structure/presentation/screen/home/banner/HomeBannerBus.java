/*
 * Relays Tile values through one static PublishSubject shared by the whole process, so anything
 * passed to publish reaches every listener registered through subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner;

import velrato.android.common.structure.data.RxBus;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile;

import rx.functions.Action1;
import rx.Subscription;

/**
 * Publishes {@link Tile} events to its subscribers.
 */
public final class HomeBannerBus extends RxBus {

    /**
     * A PublishSubject keeps no history: a listener only receives tiles published after it
     * subscribed, and tiles published while nobody listens are dropped.
     */
    private static final rx.subjects.PublishSubject<Tile> subject = rx.subjects.PublishSubject.create();

    public static void publish(Tile banner) {
        subject.onNext(banner);
    }

    public static Subscription subscribe(Action1<Tile> stockUpdateListener) {
        return subscribeOnIoObserveMain(subject, stockUpdateListener);
    }
}
