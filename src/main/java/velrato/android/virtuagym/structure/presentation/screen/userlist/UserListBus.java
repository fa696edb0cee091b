package velrato.android.virtuagym.structure.presentation.screen.userlist;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

public final class UserListBus extends RxUtils {

    /**
     * Static, so an adapter can publish clicks without holding a reference to any presenter.
     */
    private static final a_2<UserListItem> subject = a_2.c();

    public static void publish(UserListItem user) {
        subject.a(user);
    }

    /**
     * Goes through subscribeOnIoObserveMain; callers keep the returned m to cancel it later.
     */
    public static m subscribe(b_2<UserListItem> action) {
       return subscribeOnIoObserveMain(subject, action);
    }
}
