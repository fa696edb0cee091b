/*
 * Static publish-subscribe hub for the progress tracker, with one stream carrying metric
 * definitions and two signal-only streams for refresh and reset. Publishers call the publish and
 * trigger methods, and each subscribe method returns a Subscription that the caller must
 * unsubscribe. Every subject is a PublishSubject, which passes on only items emitted after
 * subscription, so an event fired with no subscriber is lost. All delivery is moved to the main
 * thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

// Static event streams for the progress tracker screen, delivered on the main thread.
public final class ProgressTrackerBus {
    /**
     * The instance is created on the first getInstance call. It holds no state of its own, because
     * every subject is static.
     */
    private static ProgressTrackerBus instance = null;

    private static final PublishSubject<BodyMetricDefinition> metricSubject = PublishSubject.create();
    private static final PublishSubject<BodyMetricDefinition> metricUpdateSubject = PublishSubject.create();
    private static final PublishSubject<Void> refreshSubject = PublishSubject.create();
    private static final PublishSubject<Void> resetSubject = PublishSubject.create();

    public static ProgressTrackerBus getInstance() {
        if (instance == null) {
            instance = new ProgressTrackerBus();
        }
        return instance;
    }

    public static void publishMetric(BodyMetricDefinition metric) {
        // Each current subscriber receives the metric, after observeOn has handed it to the main
        // thread.
        metricSubject.onNext(metric);
    }

    public static Subscription subscribeMetric(Action1<BodyMetricDefinition> subscriber) {
        // If the subscriber's action throws, the exception goes to ErrorLogger and that single
        // subscription ends, while the subject keeps serving the others.
        return metricSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorLogger());
    }

    public static void triggerRefresh() {
        // Void streams carry only null, so the emission itself is the signal.
        refreshSubject.onNext((Void) null);
    }

    public static Subscription subscribeRefresh(Action1<Void> subscriber) {
        return refreshSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorLogger());
    }

    public static void triggerReset() {
        resetSubject.onNext((Void) null);
    }

    public static Subscription subscribeReset(Action1<Void> subscriber) {
        return resetSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorLogger());
    }
}
