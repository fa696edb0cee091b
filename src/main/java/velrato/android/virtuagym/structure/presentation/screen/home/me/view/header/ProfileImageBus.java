package velrato.android.virtuagym.structure.presentation.screen.home.me.view.header;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.RxBus;

import kotlin.d.b.g;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

/**
 * Process-wide buses for profile image clicks and newly picked images. Both subjects are static,
 * so every subscriber shares them.
 */
public final class ProfileImageBus extends RxBus {
    private static final a_2<Void> profileImageClickedSubject = a_2.c();
    private static final a_2<Bitmap> newProfileImageSubject = a_2.c();
    public static final Companion companion = new Companion((byte) 0);

    /**
     * The click event carries no data; null is the only value sent.
     */
    public static final void notifyProfileImageClicked() {
        profileImageClickedSubject.a((Void)null);
    }

    public static final m subscribeToProfileImageClicks(b_2<?> action) {
        g.b(action, "action");
        // Work is subscribed on the IO scheduler and delivered on the main thread, so actions may
        // touch views. Callers must release the returned subscription.
        m _subscribeToObservable = subscribeOnIoObserveMain(profileImageClickedSubject, action);
        g.a(_subscribeToObservable, "subscribe(sProfileImageClickedObservable, action)");
        return _subscribeToObservable;
    }

    /**
     * Every current subscriber of new images receives this same bitmap instance.
     */
    public static final void publishNewProfileImage(Bitmap bitmap) {
        g.b(bitmap, "bitmap");

        newProfileImageSubject.a(bitmap);
    }

    public static final m subscribeToNewProfileImages(b_2<Bitmap> action) {
        g.b(action, "action");
        m _subscribeToObservable = subscribeOnIoObserveMain(newProfileImageSubject, action);
        g.a(_subscribeToObservable, "subscribe(sNewProfileIma…PickedObservable, action)");
        return _subscribeToObservable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
