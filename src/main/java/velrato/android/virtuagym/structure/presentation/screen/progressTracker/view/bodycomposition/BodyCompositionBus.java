package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;

import rx.b.b_2;
import rx.m;

/**
 * Passes clicked metric items on to their subscribers.
 */
public final class BodyCompositionBus {
    /**
     * One static subject for the whole process: every publish reaches every current subscriber,
     * whichever instance they used.
     */
    private static final rx.f.a_2<MetricItem> subject = rx.f.a_2.c();
    private static BodyCompositionBus instance;

    public static BodyCompositionBus getInstance() {
        if (instance == null) {
            instance = new BodyCompositionBus();
        }

        return instance;
    }

    public static void publish(MetricItem item) {
        subject.a(item);
    }

    /**
     * Errors in the stream go to ErrorLogger rather than being thrown; the returned subscription
     * must be kept to unsubscribe later.
     */
    public static m subscribe(b_2<MetricItem> onNext) {
        return subject
                .b(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                .a(onNext, new ErrorLogger());
    }
}
