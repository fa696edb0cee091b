/*
 * Static event hub for cardio activity details: publish pushes details to update subscribers and
 * signalClear notifies clear subscribers, both wired through the inherited
 * subscribeOnIoObserveMain helper.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class CardioActivityEvents extends RxUtils {
    /**
     * A PublishSubject keeps no last value, so details published before a subscription are never
     * delivered to it.
     */
    private static final PublishSubject<ActivityDetails> updateSubject = PublishSubject.create();
    private static final PublishSubject<ActivityDetails> clearRequestSubject = PublishSubject.create();
    private static final PublishSubject<Void> clearSubject = PublishSubject.create();

    public static void publish(ActivityDetails details) {
        updateSubject.onNext(details);
    }

    public static Subscription subscribeToUpdate(Action1<ActivityDetails> action) {
        return subscribeOnIoObserveMain(updateSubject, action);
    }

    public static void signalClear() {
        // A null Void serves as a bare signal; only subscribers attached at that moment receive
        // it.
        clearSubject.onNext((Void) null);
    }

    public static Subscription subscribeToClear(Action1 action) {
        return subscribeOnIoObserveMain(clearSubject, action);
    }

}
