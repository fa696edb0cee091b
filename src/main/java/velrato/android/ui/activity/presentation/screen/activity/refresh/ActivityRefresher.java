/*
 * Broadcasts a bare refresh signal. emit() pushes a null Void into one static PublishSubject, and
 * subscribe() attaches an action through RxUtils.subscribeOnIoObserveMain. A subscriber sees only
 * the emits made after it subscribes, because PublishSubject keeps no history.
 */
package velrato.android.ui.activity.presentation.screen.activity.refresh;

import velrato.android.common.structure.data.RxUtils;

import rx.functions.Action1;
import rx.Subscription;

public final class ActivityRefresher extends RxUtils {
    private static final rx.subjects.PublishSubject<Void> subject = rx.subjects.PublishSubject.create();

    public static void emit() {
        // Null is the only value a Void can hold; the signal itself is all that matters.
        subject.onNext((Void) null);
    }

    /**
     * The caller must unsubscribe the returned Subscription, because the static subject otherwise
     * keeps the action reachable.
     */
    public static Subscription subscribe(Action1 action) {
        return subscribeOnIoObserveMain(subject, action);
    }
}
