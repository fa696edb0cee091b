package velrato.android.virtuagym.structure.presentation.screen.home.community;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;

import kotlin.d.b.g;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

public final class SocialUpdateStream extends RxUtils {

    public final static Marker marker = new Marker((byte) 0);

    /**
     * One stream shared by all callers. Every subscriber gets the audiences published after it
     * subscribes.
     */
    private final static a_2<SocialUpdateService.UpdateAudience> stream = a_2.c();

    public static void publish(SocialUpdateService.UpdateAudience item) {
        // A null item fails here, before it can reach the stream.
        g.b(item, "item");
        stream.a(item);
    }

    public static Subscription subscribe(Action1<SocialUpdateService.UpdateAudience> action) {
        g.b(action, "action");
        // Callers must keep the returned subscription and unsubscribe it to stop receiving items.
        Subscription subscription = subscribeOnIoObserveMain(stream, action);
        g.a(subscription, "subscribe(sStreamContent\u2026hangedObservable, action)");
        return subscription;
    }

    public static final class Marker {
        private Marker() {
        }

        /**
         * The private no-argument constructor is reachable only through this one. The byte
         * argument is ignored.
         */
        public Marker(byte ignored) {
            this();
        }

    }

}
