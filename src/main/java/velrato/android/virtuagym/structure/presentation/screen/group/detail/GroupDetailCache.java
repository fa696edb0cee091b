/*
 * Passes group detail items between parts of the app through two process-wide publish subjects,
 * one for the group and one for members. A published item reaches only the subscribers already
 * registered, because a PublishSubject does not replay earlier items. Each subscriber gets a
 * Subscription back and keeps receiving until it unsubscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;

import rx.functions.Action1;
import rx.Subscription;

public final class GroupDetailCache extends RxUtils {

    private static final rx.subjects.PublishSubject<GroupDetailItem> groupSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<GroupDetailItem> membersSubject = rx.subjects.PublishSubject.create();

    public static void publishGroup(GroupDetailItem group) {
        groupSubject.onNext(group);
    }

    public static Subscription subscribeGroup(Action1<GroupDetailItem> subscriber) {
        return subscribeOnIoObserveMain(groupSubject, subscriber);
    }

    public static void publishMembers(GroupDetailItem member) {
        membersSubject.onNext(member);
    }

    public static Subscription subscribeMembers(Action1<GroupDetailItem> subscriber) {
        return subscribeOnIoObserveMain(membersSubject, subscriber);
    }
}
