/*
 * Static event bus for the profile screen, with three process-wide PublishSubjects that carry
 * header items, bitmaps and header refreshes from emitters to subscribers. Each emit call pushes
 * straight into its subject. Each subscribe call wraps the matching subject with the inherited
 * RxUtils helper and returns the Subscription that ends delivery when unsubscribed.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class ProfileBus extends RxUtils {

    /**
     * A PublishSubject replays nothing, so a header emitted before any subscribeHeader call is
     * never seen by later subscribers.
     */
    private static final PublishSubject<HeaderItem> headerSubject = PublishSubject.create();
    private static final PublishSubject<Bitmap> bitmapSubject = PublishSubject.create();
    /**
     * This subject is kept apart from headerSubject, so refresh listeners do not receive plain
     * header emissions, and the reverse.
     */
    private static final PublishSubject<HeaderItem> headerRefreshSubject = PublishSubject.create();

    public static void emitHeader(HeaderItem header) {
        headerSubject.onNext(header);
    }

    public static Subscription subscribeHeader(Action1<HeaderItem> callback) {
        return subscribeOnIoObserveMain(headerSubject, callback);
    }

    public static void emitBitmap(Bitmap bitmap) {
        bitmapSubject.onNext(bitmap);
    }

    public static Subscription subscribeBitmap(Action1<Bitmap> callback) {
        return subscribeOnIoObserveMain(bitmapSubject, callback);
    }

    public static void emitHeaderRefresh(HeaderItem header) {
        headerRefreshSubject.onNext(header);
    }

    public static Subscription subscribeHeaderRefresh(Action1<HeaderItem> callback) {
        return subscribeOnIoObserveMain(headerRefreshSubject, callback);
    }

}
