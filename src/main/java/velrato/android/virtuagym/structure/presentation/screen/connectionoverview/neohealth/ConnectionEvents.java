/*
 * Broadcasts a payload-free refresh signal across the connection overview through one static
 * PublishSubject.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth;

import velrato.android.common.structure.data.RxUtils;

import rx.functions.Action1;
import rx.Subscription;

public final class ConnectionEvents extends RxUtils {

    private static ConnectionEvents instance = null;

    /**
     * Static and shared by every caller; a PublishSubject replays nothing, so subscribers only see
     * refreshes emitted after subscribing.
     */
    private static final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    public static ConnectionEvents getInstance() {
        if (instance == null) {
            instance = new ConnectionEvents();
        }

        return instance;
    }

    public static void notifyRefresh() {
        refreshSubject.onNext((Void) null);
    }

    public static Subscription subscribeRefresh(Action1 action) {
        // Keep the returned Subscription and unsubscribe it to stop receiving refreshes.
        return subscribeOnIoObserveMain(refreshSubject, action);
    }
}
