/*
 * Static event hub for video playback: three PublishSubjects carry the started, paused and skip
 * events, each with an emit method and a subscribe method that registers an Action1 through
 * RxBus's subscribe helper. Because the subjects are static, every caller shares the same streams
 * whichever instance it holds. A PublishSubject delivers only events emitted after subscription,
 * so listeners must subscribe before the presenter emits, and the returned Subscription must be
 * unsubscribed to stop delivery.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

public final class VideoActivityBus extends RxBus {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Carries the ActivityDetails whose playback just began, as sent by the presenter's two play
     * paths.
     */
    private static final rx.subjects.PublishSubject<ActivityDetails> sStartedPlaying = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> sPausedPlaying = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> sSkipPlaylistItemObservable = rx.subjects.PublishSubject.create();

    public static void emitStartedPlaying(ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        sStartedPlaying.onNext(activityInfo);
    }

    public static Subscription subscribeToStartedPlaying(Action1<ActivityDetails> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sStartedPlaying, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sStartedPlaying, action)");
        return subscription;
    }

    public static void emitPausedPlaying() {
        // The paused and skip events have no payload, so null is sent as the Void value.
        sPausedPlaying.onNext((Void) null);
    }

    public static Subscription subscribeToPausedPlaying(Action1<?> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sPausedPlaying, (Action1) action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sPausedPlaying, action)");
        return subscription;
    }

    public static void emitSkipPlaylistItem() {
        sSkipPlaylistItemObservable.onNext((Void) null);
    }

    public static Subscription subscribeToSkipPlaylistItem(Action1<?> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sSkipPlaylistItemObservable, (Action1) action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sSkipPlaylistItemObservable, action)");
        return subscription;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
