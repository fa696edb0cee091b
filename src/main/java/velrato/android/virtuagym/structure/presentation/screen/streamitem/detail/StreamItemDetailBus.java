/*
 * Holds two process-wide publish subjects that carry stream item ids, one for updates and one for
 * deletes. Subscriptions go through the inherited subscribeOnIoObserveMain helper. Because these
 * are publish subjects, a subscriber only receives ids published after it subscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import velrato.android.common.structure.data.RxUtils;

import rx.functions.Action1;
import rx.Subscription;

public final class StreamItemDetailBus extends RxUtils {

    private static final rx.subjects.PublishSubject<Integer> updateSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Integer> deleteSubject = rx.subjects.PublishSubject.create();

    public static void publishUpdate(Integer id) {
        // Every current update subscriber receives this id, and nothing is kept for later
        // subscribers.
        updateSubject.onNext(id);
    }

    public static Subscription subscribeUpdate(Action1<Integer> action) {
        return subscribeOnIoObserveMain(updateSubject, action);
    }

    public static Subscription subscribeDelete(Action1<Integer> action) {
        return subscribeOnIoObserveMain(deleteSubject, action);
    }
}
