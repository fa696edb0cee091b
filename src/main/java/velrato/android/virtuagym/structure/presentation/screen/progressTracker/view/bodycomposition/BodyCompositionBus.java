/*
 * Relays metric items from list clicks to any code that subscribes, through one static
 * PublishSubject shared by every caller. Items go in through publish and reach each current
 * subscriber on the Android main thread. A subscriber sees only items published after it
 * subscribed, and errors go to ErrorLogger.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;

import rx.functions.Action1;
import rx.Subscription;

/**
 * Passes clicked metric items on to their subscribers.
 */
public final class BodyCompositionBus {
    /**
     * Static, so publish and subscribe work without the object that getInstance returns.
     */
    private static final rx.subjects.PublishSubject<MetricItem> subject = rx.subjects.PublishSubject.create();
    private static BodyCompositionBus instance;

    public static BodyCompositionBus getInstance() {
        if (instance == null) {
            instance = new BodyCompositionBus();
        }

        return instance;
    }

    public static void publish(MetricItem item) {
        subject.onNext(item);
    }

    public static Subscription subscribe(Action1<MetricItem> onNext) {
        return subject
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, new ErrorLogger());
    }
}
