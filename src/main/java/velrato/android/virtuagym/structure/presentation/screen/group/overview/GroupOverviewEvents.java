package velrato.android.virtuagym.structure.presentation.screen.group.overview;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

/**
 * Process-wide event channel for group overview items; publish and subscribe go through one static
 * subject.
 */
public final class GroupOverviewEvents extends RxUtils {

    private static final a_2<GroupOverviewItem> subject = a_2.c();

    public static void publish(GroupOverviewItem item) {
        subject.a(item);
    }

    public static Subscription subscribe(Action1<GroupOverviewItem> action) {
        // Delivery is switched to the main thread, so subscribers may touch views.
        return subscribeOnIoObserveMain(subject, action);
    }
}
