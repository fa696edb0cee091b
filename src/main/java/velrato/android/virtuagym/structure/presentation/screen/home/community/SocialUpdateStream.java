/*
 * An app-wide event bus for social update audiences. Any caller can publish an audience, and every
 * current subscriber receives it. The stream is static, so all publishers and subscribers share
 * it.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class SocialUpdateStream extends RxUtils {

    /**
     * A shared instance whose private constructor is reached only through the byte overload; the
     * byte is ignored.
     */
    public final static Marker marker = new Marker((byte) 0);

    /**
     * A PublishSubject sends each item only to subscribers that are attached at the time of
     * onNext, so a subscriber misses anything published before it subscribed.
     */
    private final static PublishSubject<SocialUpdateService.UpdateAudience> stream = PublishSubject.create();

    public static void publish(SocialUpdateService.UpdateAudience item) {
        // A null item throws here, before anything is sent to subscribers.
        Intrinsics.checkParameterIsNotNull(item, "item");
        stream.onNext(item);
    }

    public static Subscription subscribe(Action1<SocialUpdateService.UpdateAudience> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // The caller owns the returned Subscription and must unsubscribe it to stop receiving
        // items.
        Subscription subscription = subscribeOnIoObserveMain(stream, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sStreamContent\u2026hangedObservable, action)");
        return subscription;
    }

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte ignored) {
            this();
        }

    }

}
