/*
 * Process-wide channel for group overview items: any code can publish an item, and each subscriber
 * receives it through the inherited subscribeOnIoObserveMain helper. Because a PublishSubject is
 * held in a static field, subscribers only get items published after they subscribed.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class GroupOverviewEvents extends RxUtils {

    private static final PublishSubject<GroupOverviewItem> subject = PublishSubject.create();

    public static void publish(GroupOverviewItem item) {
        subject.onNext(item);
    }

    public static Subscription subscribe(Action1<GroupOverviewItem> action) {
        return subscribeOnIoObserveMain(subject, action);
    }
}
