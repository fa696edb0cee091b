/*
 * Static channel that carries tapped list items from the adapter to the presenter's subscriber.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class UserListBus extends RxUtils {

    /**
     * Shared by all callers, and a PublishSubject replays nothing, so taps published while no one
     * is subscribed are dropped.
     */
    private static final PublishSubject<UserListItem> subject = PublishSubject.create();

    public static void publish(UserListItem user) {
        subject.onNext(user);
    }

    public static Subscription subscribe(Action1<UserListItem> action) {
       return subscribeOnIoObserveMain(subject, action);
    }
}
