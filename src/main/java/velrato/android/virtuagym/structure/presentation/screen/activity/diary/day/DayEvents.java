package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;

import rx.m;

/**
 * Global diary day events that are published here and delivered to their subscribers.
 */
public final class DayEvents extends RxUtils {

    /**
     * Each subject is static, so every publisher and subscriber in the process shares one stream
     * per event kind; there is no per-screen instance.
     */
    private static final rx.f.a_2<Timestamp> dateSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> refreshSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Timestamp> dateRangeSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Timestamp> weekSubject = rx.f.a_2.c();
    private static final rx.f.a_2<PlanHeaderItem> activityItemSubject = rx.f.a_2.c();
    /**
     * The activity item and plan instance subjects have no publish or subscribe methods here, so
     * nothing in this class feeds or reads them.
     */
    private static final rx.f.a_2<PlanFooterItem> planInstanceSubject = rx.f.a_2.c();

    public static void publishDate(Timestamp date) {
        dateSubject.a(date);
    }

    public static m subscribeDate(rx.b.b_2<Timestamp> action) {
        // Work is subscribed on the IO scheduler and delivered on the main thread, so the action
        // may touch views directly.
        return subscribeOnIoObserveMain(dateSubject, action);
    }

    public static void publishRefresh() {
        // A refresh carries no payload; the null only signals that the diary day should reload.
        refreshSubject.a((Void) null);
    }

    public static m subscribeRefresh(rx.b.b_2 action) {
        return subscribeOnIoObserveMain(refreshSubject, action);
    }

    public static void publishDateRange(Timestamp startTimestamp) {
        dateRangeSubject.a(startTimestamp);
    }

    public static m subscribeDateRange(rx.b.b_2<Timestamp> action) {
        return subscribeOnIoObserveMain(dateRangeSubject, action);
    }

    public static void publishWeek(Timestamp timestamp) {
        weekSubject.a(timestamp);
    }

    public static m subscribeWeek(rx.b.b_2<Timestamp> action) {
        return subscribeOnIoObserveMain(weekSubject, action);
    }
}
