/*
 * A process-wide event bus for a heart-rate measurement, kept in static state. Each event has its
 * own PublishSubject and a matching pair of methods: a send method pushes one item to the
 * observers subscribed at that moment, and an on method subscribes an action through the inherited
 * subscribeOnIoObserveMain helper. A PublishSubject replays nothing, so an event sent before a
 * listener subscribes is lost to that listener. Callers must keep the returned Subscription and
 * unsubscribe it, or the static subjects keep their actions alive.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.functions.Action1;
import rx.Subscription;

public final class HeartRateMeasureBus extends RxUtils {

    /**
     * Each signal subject carries Void, so subscribers learn only that the event happened. The
     * subjects are never completed, so they can be sent again any number of times.
     */
    private static final rx.subjects.PublishSubject<Void> startSignal = rx.subjects.PublishSubject.create();

    public static void sendStart() {
        // null is the only value Void can take, so every signal event carries null.
        startSignal.onNext((Void) null);
    }

    public static Subscription onStart(Action1<Void> action) {
        return subscribeOnIoObserveMain(startSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> stopSignal = rx.subjects.PublishSubject.create();

    public static void sendStop() {
        stopSignal.onNext((Void) null);
    }

    public static Subscription onStop(Action1<Void> action) {
        return subscribeOnIoObserveMain(stopSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> resetSignal = rx.subjects.PublishSubject.create();

    public static void sendReset() {
        resetSignal.onNext((Void) null);
    }

    public static Subscription onReset(Action1<Void> action) {
        return subscribeOnIoObserveMain(resetSignal, action);
    }

    /**
     * Unlike the signals, this subject carries a payload: one HeartRateValue per send.
     */
    private static final rx.subjects.PublishSubject<HeartRateValue> sampleSubject = rx.subjects.PublishSubject.create();

    public static void sendSample(HeartRateValue sample) {
        sampleSubject.onNext(sample);
    }

    public static Subscription onSample(Action1<HeartRateValue> action) {
        return subscribeOnIoObserveMain(sampleSubject, action);
    }

    private static final rx.subjects.PublishSubject<List<HeartRateValue>> samplesSubject = rx.subjects.PublishSubject.create();

    /**
     * The list object itself goes to every subscriber, so a change made by one subscriber is seen
     * by the others and by the sender.
     */
    public static void sendSamples(List<HeartRateValue> samples) {
        samplesSubject.onNext(samples);
    }

    public static Subscription onSamples(Action1<List<HeartRateValue>> action) {
        return subscribeOnIoObserveMain(samplesSubject, action);
    }

    private static final rx.subjects.PublishSubject<Void> finishSignal = rx.subjects.PublishSubject.create();

    public static void sendFinish() {
        finishSignal.onNext((Void) null);
    }

    public static Subscription onFinish(Action1<Void> action) {
        return subscribeOnIoObserveMain(finishSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> cancelSignal = rx.subjects.PublishSubject.create();

    public static void sendCancel() {
        cancelSignal.onNext((Void) null);
    }

    public static Subscription onCancel(Action1<Void> action) {
        return subscribeOnIoObserveMain(cancelSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> connectingSignal = rx.subjects.PublishSubject.create();

    public static void sendConnecting() {
        connectingSignal.onNext((Void) null);
    }

    public static Subscription onConnecting(Action1<Void> action) {
        return subscribeOnIoObserveMain(connectingSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> connectedSignal = rx.subjects.PublishSubject.create();

    public static void sendConnected() {
        connectedSignal.onNext((Void) null);
    }

    public static Subscription onConnected(Action1<Void> action) {
        return subscribeOnIoObserveMain(connectedSignal, action);
    }

    private static final rx.subjects.PublishSubject<Void> connectionLostSignal = rx.subjects.PublishSubject.create();

    public static void sendConnectionLost() {
        connectionLostSignal.onNext((Void) null);
    }

    public static Subscription onConnectionLost(Action1<Void> action) {
        return subscribeOnIoObserveMain(connectionLostSignal, action);
    }
}
