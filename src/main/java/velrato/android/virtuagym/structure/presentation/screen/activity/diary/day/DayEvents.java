/*
 * Static PublishSubjects form a process-wide event bus for the diary day screen. Each publish
 * method pushes a value into its subject. The matching subscribe method hands that subject and the
 * caller's action to the inherited subscribeOnIoObserveMain helper and returns its Subscription,
 * which the caller must later unsubscribe. PublishSubject does not replay, so a subscriber gets
 * only values published after it subscribes and must subscribe before the event it needs.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;

import rx.Subscription;

/**
 * Global diary day events that are published here and delivered to their subscribers.
 */
public final class DayEvents extends RxUtils {

    /**
     * Static, so every caller shares it: one publishDate call reaches every current date
     * subscriber.
     */
    private static final rx.subjects.PublishSubject<Timestamp> dateSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Timestamp> dateRangeSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Timestamp> weekSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<PlanHeaderItem> activityItemSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<PlanFooterItem> planInstanceSubject = rx.subjects.PublishSubject.create();

    public static void publishDate(Timestamp date) {
        dateSubject.onNext(date);
    }

    public static Subscription subscribeDate(rx.functions.Action1<Timestamp> action) {
        return subscribeOnIoObserveMain(dateSubject, action);
    }

    public static void publishRefresh() {
        // The Void type admits only null, so the event carries no payload and subscribers react to
        // the emission itself.
        refreshSubject.onNext((Void) null);
    }

    public static Subscription subscribeRefresh(rx.functions.Action1 action) {
        return subscribeOnIoObserveMain(refreshSubject, action);
    }

    public static void publishDateRange(Timestamp startTimestamp) {
        dateRangeSubject.onNext(startTimestamp);
    }

    public static Subscription subscribeDateRange(rx.functions.Action1<Timestamp> action) {
        return subscribeOnIoObserveMain(dateRangeSubject, action);
    }

    public static void publishWeek(Timestamp timestamp) {
        weekSubject.onNext(timestamp);
    }

    public static Subscription subscribeWeek(rx.functions.Action1<Timestamp> action) {
        return subscribeOnIoObserveMain(weekSubject, action);
    }
}
