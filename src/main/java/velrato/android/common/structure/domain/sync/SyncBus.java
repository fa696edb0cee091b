package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.api.error.ApiError;
import velrato.android.common.structure.data.logging.Logger;

import rx.b.b_2;
import rx.m;

/**
 * Static RxJava bus that publishes sync events.
 */
public final class SyncBus extends RxUtils {

    /**
     * Each subject is static, so every subscriber in the process shares one stream per event kind;
     * emissions reach only subscribers attached at that moment.
     */
    private static final rx.f.a_2<SyncEvent> finishedSubject = rx.f.a_2.c();
    private static final rx.f.a_2<ApiError> responseSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> authSyncSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> toBackgroundSyncSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> fromBackgroundSyncSubject = rx.f.a_2.c();

    /**
     * Logs before publishing, so a finished sync is logged even when no listener is subscribed.
     */
    public static void notifySyncFinished(SyncEvent syncEvent) {
        Logger.log(syncEvent.toString() + " sync finished");
        finishedSubject.a(syncEvent);
    }

    /**
     * The returned subscription is the caller's to unsubscribe; the subjects are static, so an
     * unreleased listener stays reachable.
     */
    public static m onSyncFinished(SyncTypeListener syncTypeListener) {
        return subscribeOnIoObserveMain(finishedSubject, syncTypeListener);
    }

    public static void notifyResponse(ApiError response) {
        responseSubject.a(response);
    }

    public static m onResponse(b_2<ApiError> throwableListener) {
        return subscribeOnIoObserveMain(responseSubject, throwableListener);
    }

    public static void notifyAuthSync() {
        // Void streams carry only the fact of the event, so the emitted value is always null.
        authSyncSubject.a((Void) null);
    }

    public static m onAuthSync(b_2<Void> voidListener) {
        return subscribeOnIoObserveMain(authSyncSubject, voidListener);
    }

    public static void notifyToBackgroundSync() {
        toBackgroundSyncSubject.a((Void) null);
    }

    public static m onToBackgroundSync(b_2<Void> voidListener) {
        return subscribeOnIoObserveMain(toBackgroundSyncSubject, voidListener);
    }

    public static void notifyFromBackgroundSync() {
        fromBackgroundSyncSubject.a((Void) null);
    }

    public static m onFromBackgroundSync(b_2<Void> voidListener) {
        return subscribeOnIoObserveMain(fromBackgroundSyncSubject, voidListener);
    }

}
