package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.b.b_2;
import rx.m;

/**
 * Process-wide bus for group items; publishers and subscribers share one static subject.
 */
public final class GroupSearchBus extends RxUtils {

    private static final rx.f.a_2<GroupItem> groupSubject = rx.f.a_2.c();

    public static void publishGroup(GroupItem groupClub) {
        groupSubject.a(groupClub);
    }

    /**
     * Delivery happens on the main thread, so the callback can touch views directly.
     */
    public static m subscribeToGroups(b_2<GroupItem> onNextClass) {
        return subscribeOnIoObserveMain(groupSubject, onNextClass);
    }

}
