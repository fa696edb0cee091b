/*
 * Acts as a process-wide bus: publish pushes a Timestamp into one static PublishSubject, and
 * subscribe attaches an action to it through RxUtils.subscribeOnIoObserveMain.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Timestamp;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class CalendarPageBus extends RxUtils {
    /**
     * A PublishSubject only delivers events emitted after a subscription is made, so a Timestamp
     * published earlier never reaches a later subscriber.
     */
    private static final PublishSubject<Timestamp> subject = PublishSubject.create();

    public static void publish(Timestamp event) {
        subject.onNext(event);
    }

    public static Subscription subscribe(Action1<Timestamp> action) {
        return subscribeOnIoObserveMain(subject, action);
    }
}
