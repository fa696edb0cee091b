package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

/**
 * Shares the activity info of the strength activity between views and presenters.
 */
public final class ActivityStrengthBus extends RxUtils {

    /**
     * Each subject is static, so all views and presenters in the process share it.
     */
    private static final PublishSubject<ActivityDetails> activityInfoSubject = PublishSubject.create();
    private static final PublishSubject<ActivityDetails> activityInfoUpdates = PublishSubject.create();
    private static final PublishSubject<ActivityDetails> activityInfoCleared = PublishSubject.create();

    /**
     * Publishes the given activity info to the subscribers.
     * @param activityDetails the activity info to publish.
     */
    public static void publishActivityInfo(ActivityDetails activityDetails) {
        // Only subscribers that are already subscribed receive this value.
        activityInfoSubject.onNext(activityDetails);
    }

    /**
     * Subscribes to published activity info.
     * @param updater is called with the published activity info
     * @return the subscription.
     */
    public static Subscription subscribeToActivityInfo(Action1<ActivityDetails> updater) {
        // Work runs on the IO scheduler and the updater is called on the main thread.
        return subscribeOnIoObserveMain(activityInfoSubject, updater);
    }

    /**
     * Informs the subscribers that the activity info was cleared.
     */
    public static void clearActivityInfo() {
        // A null value is the signal; subscribers must not dereference what they receive.
        activityInfoCleared.onNext((ActivityDetails) null);
    }

    /**
     * Subscribes to the clearing of the activity info.
     * @param updater is called whenever the activity info is cleared
     * @return the subscription.
     */
    public static Subscription subscribeToClear(Action1 updater) {
        // The updater is raw-typed because the value it receives is always null.
        return subscribeOnIoObserveMain(activityInfoCleared, updater);
    }
}
