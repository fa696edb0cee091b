/*
 * A static channel for GroupItem values. publishGroup emits an item to current subscribers, and
 * subscribeToGroups attaches an action through RxUtils' subscribeOnIoObserveMain. Items sent
 * before a subscription exists are not replayed to it.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.functions.Action1;
import rx.Subscription;

public final class GroupSearchBus extends RxUtils {

    private static final rx.subjects.PublishSubject<GroupItem> groupSubject = rx.subjects.PublishSubject.create();

    public static void publishGroup(GroupItem groupClub) {
        groupSubject.onNext(groupClub);
    }

    public static Subscription subscribeToGroups(Action1<GroupItem> onNextClass) {
        return subscribeOnIoObserveMain(groupSubject, onNextClass);
    }

}
