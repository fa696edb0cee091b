/*
 * Static event bus for the profile header with two streams: clicks on the profile image and newly
 * chosen profile bitmaps. Publish methods push into PublishSubjects, so only subscribers present
 * at that moment receive an event, and subscribe methods pass the subject and action to the
 * inherited subscribeOnIoObserveMain. Because the subjects are static, every caller shares the
 * same two streams.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.header;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.RxBus;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class ProfileImageBus extends RxBus {
    /**
     * Carries click events as a null Void value, since a click has no payload.
     */
    private static final PublishSubject<Void> profileImageClickedSubject = PublishSubject.create();
    private static final PublishSubject<Bitmap> newProfileImageSubject = PublishSubject.create();
    public static final Companion companion = new Companion((byte) 0);

    public static final void notifyProfileImageClicked() {
        profileImageClickedSubject.onNext((Void)null);
    }

    public static final Subscription subscribeToProfileImageClicks(Action1<?> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription _subscribeToObservable = subscribeOnIoObserveMain(profileImageClickedSubject, action);
        // Throws IllegalStateException if the inherited helper returns null.
        Intrinsics.checkExpressionValueIsNotNull(_subscribeToObservable, "subscribe(sProfileImageClickedObservable, action)");
        return _subscribeToObservable;
    }

    public static final void publishNewProfileImage(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");

        newProfileImageSubject.onNext(bitmap);
    }

    public static final Subscription subscribeToNewProfileImages(Action1<Bitmap> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription _subscribeToObservable = subscribeOnIoObserveMain(newProfileImageSubject, action);
        Intrinsics.checkExpressionValueIsNotNull(_subscribeToObservable, "subscribe(sNewProfileIma…PickedObservable, action)");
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
