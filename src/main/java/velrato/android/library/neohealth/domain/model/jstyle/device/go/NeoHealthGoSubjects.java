/*
 * Relays sync events to listeners through static RxJava PublishSubjects, so every instance and
 * every static subscriber shares the same streams. Each save, report or lifecycle method pushes
 * onto one subject, and a matching subscribe method attaches an action to it. The sync-start,
 * clear and sync-complete paths all feed the subject behind subscribeConnected. A PublishSubject
 * does not replay, so an action sees only events emitted after it subscribes.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import rx.Subscription;
import rx.functions.Action1;

public final class NeoHealthGoSubjects extends SyncRepository {

    private static final rx.subjects.PublishSubject<Void> connectSignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> disconnectSignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Integer> heartRateSignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<DailyActivity> dataSignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<SleepDay> summarySignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> measuringStartSignal = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> measuringStopSignal = rx.subjects.PublishSubject.create();

    @Override
    public void onSyncError() {
        // Sync errors are published on connectSignal, the stream that subscribeConnect reads.
        connectSignal.onNext((Void) null);
    }

    public static Subscription subscribeConnect(Action1 action) {
        return subscribe(connectSignal, action);
    }

    @Override
    public void onSyncComplete() {
        // Sync completion is reported through disconnectSignal, and, as on the One, through the
        // connected signal the sync service saves and closes on.
        disconnectSignal.onNext((Void) null);
        // Emitted after disconnectSignal, so subscribeConnected listeners also learn of
        // completion.
        measuringStartSignal.onNext((Void) null);
    }

    @Override
    public void reportProgress(Integer heartRate) {
        // Heart-rate values pass through unchanged to subscribeHeartRate.
        heartRateSignal.onNext(heartRate);
    }

    /**
     * Told when a sync has finished (onSyncComplete).
     */
    public static Subscription subscribeSyncComplete(Action1 action) {
        return subscribe(disconnectSignal, action);
    }

    public static Subscription subscribeHeartRate(Action1<Integer> action) {
        return subscribe(heartRateSignal, action);
    }

    @Override
    public void saveActivity(DailyActivity entity) {
        // Records are forwarded as events rather than stored. An action must subscribe before
        // saving, or the record is missed.
        dataSignal.onNext(entity);
    }

    @Override
    public Subscription subscribeActivities(Action1<DailyActivity> action) {
        return subscribe(dataSignal, action);
    }

    @Override
    public void saveDetailedActivity(SleepDay entity) {
        summarySignal.onNext(entity);
    }

    @Override
    public Subscription subscribeDetailedActivities(Action1<SleepDay> action) {
        return subscribe(summarySignal, action);
    }

    @Override
    public void clearStored() {
        // Only signals on the connected stream; nothing is held here to clear.
        measuringStartSignal.onNext((Void) null);
    }

    @Override
    public Subscription subscribeConnected(Action1 action) {
        return subscribe(measuringStartSignal, action);
    }

    @Override
    public void onSyncStart() {
        // Uses the same subject as clearStored and sync completion, and each emits null, so a
        // subscribeConnected action cannot tell the three apart.
        measuringStartSignal.onNext((Void) null);
    }

    public static Subscription subscribeMeasuringStop(Action1 action) {
        // This subscribes to measuringStopSignal, so it does not fire on sync start or clearStored.
        // measuringStopSignal never emits.
        return subscribe(measuringStopSignal, action);
    }
}
