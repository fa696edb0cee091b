package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.b.b_2;
import rx.m;

/**
 * Static event channels for a heart rate measurement, shared by every sender and subscriber in the
 * process.
 */
public final class HeartRateMeasureBus extends RxUtils {

    /**
     * One subject per event type; start, stop, reset, finish and cancel carry no value, only the
     * signal.
     */
    private static final rx.f.a_2<Void> startSignal = rx.f.a_2.c();

    public static void sendStart() {
        startSignal.a((Void) null);
    }

    /**
     * The action runs on the main thread. The returned subscription must be unsubscribed by the
     * caller, because the static subject keeps it alive otherwise.
     */
    public static m onStart(b_2<Void> action) {
        return subscribeOnIoObserveMain(startSignal, action);
    }

    private static final rx.f.a_2<Void> stopSignal = rx.f.a_2.c();

    public static void sendStop() {
        stopSignal.a((Void) null);
    }

    public static m onStop(b_2<Void> action) {
        return subscribeOnIoObserveMain(stopSignal, action);
    }

    private static final rx.f.a_2<Void> resetSignal = rx.f.a_2.c();

    public static void sendReset() {
        resetSignal.a((Void) null);
    }

    public static m onReset(b_2<Void> action) {
        return subscribeOnIoObserveMain(resetSignal, action);
    }

    private static final rx.f.a_2<HeartRateValue> sampleSubject = rx.f.a_2.c();

    /**
     * Only subscribers registered at the moment of sending receive the sample.
     */
    public static void sendSample(HeartRateValue sample) {
        sampleSubject.a(sample);
    }

    public static m onSample(b_2<HeartRateValue> action) {
        return subscribeOnIoObserveMain(sampleSubject, action);
    }

    private static final rx.f.a_2<List<HeartRateValue>> samplesSubject = rx.f.a_2.c();

    /**
     * Delivers a whole batch as a single event, separate from the single-sample channel.
     */
    public static void sendSamples(List<HeartRateValue> samples) {
        samplesSubject.a(samples);
    }

    public static m onSamples(b_2<List<HeartRateValue>> action) {
        return subscribeOnIoObserveMain(samplesSubject, action);
    }

    private static final rx.f.a_2<Void> finishSignal = rx.f.a_2.c();

    public static void sendFinish() {
        finishSignal.a((Void) null);
    }

    public static m onFinish(b_2<Void> action) {
        return subscribeOnIoObserveMain(finishSignal, action);
    }

    private static final rx.f.a_2<Void> cancelSignal = rx.f.a_2.c();

    public static void sendCancel() {
        cancelSignal.a((Void) null);
    }

    public static m onCancel(b_2<Void> action) {
        return subscribeOnIoObserveMain(cancelSignal, action);
    }
}
