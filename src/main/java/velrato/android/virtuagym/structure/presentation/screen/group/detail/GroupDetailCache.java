package velrato.android.virtuagym.structure.presentation.screen.group.detail;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;

import rx.b.b_2;
import rx.m;

/**
 * Process-wide relay for group detail items; both subjects are static, so every subscriber shares
 * them.
 */
public final class GroupDetailCache extends RxUtils {

    private static final rx.f.a_2<GroupDetailItem> groupSubject = rx.f.a_2.c();
    private static final rx.f.a_2<GroupDetailItem> membersSubject = rx.f.a_2.c();

    /**
     * Each published item goes to every current subscriber of the group stream.
     */
    public static void publishGroup(GroupDetailItem group) {
        groupSubject.a(group);
    }

    /**
     * Work runs on the io scheduler and delivery on the main thread, so subscribers may touch
     * views.
     */
    public static m subscribeGroup(b_2<GroupDetailItem> subscriber) {
        return subscribeOnIoObserveMain(groupSubject, subscriber);
    }

    public static void publishMembers(GroupDetailItem member) {
        membersSubject.a(member);
    }

    /**
     * Separate from the group stream; subscribing here never sees items from publishGroup.
     */
    public static m subscribeMembers(b_2<GroupDetailItem> subscriber) {
        return subscribeOnIoObserveMain(membersSubject, subscriber);
    }
}
