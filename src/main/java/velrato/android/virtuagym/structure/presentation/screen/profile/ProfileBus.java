package velrato.android.virtuagym.structure.presentation.screen.profile;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

/**
 * Routes header, bitmap and header-refresh events between profile screen parts through static
 * subjects, so every subscriber shares one stream per event type.
 */
public final class ProfileBus extends RxUtils {

    private static final a_2<HeaderItem> headerSubject = a_2.c();
    private static final a_2<Bitmap> bitmapSubject = a_2.c();
    private static final a_2<HeaderItem> headerRefreshSubject = a_2.c();

    public static void emitHeader(HeaderItem header) {
        headerSubject.a(header);
    }

    /**
     * The callback runs on the main thread, so it may touch views; the returned subscription must
     * be unsubscribed to stop delivery.
     */
    public static Subscription subscribeHeader(Action1<HeaderItem> callback) {
        return subscribeOnIoObserveMain(headerSubject, callback);
    }

    public static void emitBitmap(Bitmap bitmap) {
        bitmapSubject.a(bitmap);
    }

    public static Subscription subscribeBitmap(Action1<Bitmap> callback) {
        return subscribeOnIoObserveMain(bitmapSubject, callback);
    }

    public static void emitHeaderRefresh(HeaderItem header) {
        headerRefreshSubject.a(header);
    }

    public static Subscription subscribeHeaderRefresh(Action1<HeaderItem> callback) {
        return subscribeOnIoObserveMain(headerRefreshSubject, callback);
    }

}
