/*
 * Process-wide event channels for two tile clicks, each held in a static PublishSubject. Emit
 * methods push a null item, and subscribe methods attach an action through the inherited
 * subscribeOnIoObserveMain helper, returning a Subscription. A PublishSubject does not replay, so
 * only subscribers attached before an emit receive it. The subjects live as long as the class, so
 * callers must unsubscribe to release their actions.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import velrato.android.common.structure.data.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * This class can be used to propagate a tile-click event to the consumer for this event.
 */
public final class TileClickEvents extends RxUtils {
    /**
     * Single instance, built through the byte-marker constructor; it holds no state.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private static final PublishSubject<Void> wifiTileClicks;
    private static final PublishSubject<Void> virtualCyclingClicks;

    static {
        PublishSubject<Void> sWifiTileClickSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(sWifiTileClickSubject, "PublishSubject.create()");
        wifiTileClicks = sWifiTileClickSubject;
        PublishSubject<Void> sVirtualCyclingClickSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(sVirtualCyclingClickSubject, "PublishSubject.create()");
        virtualCyclingClicks = sVirtualCyclingClickSubject;
    }

    public static Subscription subscribeWifiTileClicks(Action1<Integer> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // The caller owns the returned Subscription and must unsubscribe to stop receiving clicks.
        Subscription subscribe = subscribeOnIoObserveMain(wifiTileClicks, action);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(sWifiTileClickedObservable, action)");
        return subscribe;
    }

    public static void emitWifiTileClick() {
        // The item carries no data; subscribers receive null and only learn that a click happened.
        wifiTileClicks.onNext(null);
    }

    public static Subscription subscribeVirtualCyclingClicks(Action1<Integer> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscribe = subscribeOnIoObserveMain(virtualCyclingClicks, action);
        // The check message is a fixed string; only the null check of subscribe matters.
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(sVirtualCyclin\u2026lickedObservable, action)");
        return subscribe;
    }

    public static void emitVirtualCyclingClick() {
        // Same as the wifi emit: a null item, missed by anyone subscribing later.
        virtualCyclingClicks.onNext(null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored and only delegates to the private constructor.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
