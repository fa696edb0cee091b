/*
 * Publishes sync notifications through five static RxJava PublishSubjects. Each one has a notify
 * method that emits on it and an on… method that registers a listener through the inherited
 * subscribe helper and returns the Subscription. Because the subjects are static PublishSubjects,
 * a listener gets only events emitted after it subscribed, and earlier events are not replayed.
 * Three of the channels carry no payload and emit null as their Void value. Callers keep the
 * returned Subscription so they can unsubscribe.
 */
package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.Logger;

import rx.functions.Action1;
import rx.Subscription;

/**
 * Static RxJava bus that publishes sync events.
 */
public final class SyncBus extends RxUtils {

    /**
     * Carries SyncEvent values, such as the SyncManager.SyncType.ACTIVITY that the activity sync
     * task reports. It is the only channel whose publish step is logged and synchronized.
     */
    private static final rx.subjects.PublishSubject<SyncEvent> finishedSubject = rx.subjects.PublishSubject.create();
    /**
     * Carries ApiException values rather than sync events. notifyResponse emits them with no
     * logging or locking.
     */
    private static final rx.subjects.PublishSubject<ApiException> responseSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> authSyncSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> toBackgroundSyncSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> fromBackgroundSyncSubject = rx.subjects.PublishSubject.create();

    /**
     * Logs before publishing, so a finished sync is logged even when no listener is subscribed.
     * The sync tasks report from their own threads, so reports are handed on one at a time.
     */
    public static synchronized void notifySyncFinished(SyncEvent syncEvent) {
        Logger.log(syncEvent.toString() + " sync finished");
        finishedSubject.onNext(syncEvent);
    }

    /**
     * Takes a SyncTypeListener instead of the Action1 used by the other channels, and hands it to
     * the same inherited subscribe helper.
     */
    public static Subscription onSyncFinished(SyncTypeListener syncTypeListener) {
        return subscribe(finishedSubject, syncTypeListener);
    }

    public static void notifyResponse(ApiException response) {
        responseSubject.onNext(response);
    }

    public static Subscription onResponse(Action1<ApiException> throwableListener) {
        return subscribe(responseSubject, throwableListener);
    }

    public static void notifyAuthSync() {
        // A Void channel has no value to send, so null is emitted. The cast selects the generic
        // onNext parameter type.
        authSyncSubject.onNext((Void) null);
    }

    public static Subscription onAuthSync(Action1<Void> voidListener) {
        return subscribe(authSyncSubject, voidListener);
    }

    public static void notifyToBackgroundSync() {
        toBackgroundSyncSubject.onNext((Void) null);
    }

    public static Subscription onToBackgroundSync(Action1<Void> voidListener) {
        return subscribe(toBackgroundSyncSubject, voidListener);
    }

    public static void notifyFromBackgroundSync() {
        fromBackgroundSyncSubject.onNext((Void) null);
    }

    public static Subscription onFromBackgroundSync(Action1<Void> voidListener) {
        return subscribe(fromBackgroundSyncSubject, voidListener);
    }

}
