/*
 * Relays NeoHealth One sync events from sync code to subscribers through in-memory RxJava
 * subjects. Each SyncRepository override pushes an event or value into its subject, and the
 * matching subscribe method delivers it through subscribeOnIoObserveMain. The subjects are static,
 * so all instances and static subscribers share one stream per event. Nothing is kept: a
 * PublishSubject hands out only events emitted after a subscriber joins, so a subscriber has to be
 * in place before a sync starts to see all of it.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class NeoHealthOneEventBus extends SyncRepository {

    /**
     * Void subjects carry only the fact that an event happened, so their onNext is called with
     * null.
     */
    private static final PublishSubject<Void> syncErrorSubject = PublishSubject.create();
    private static final PublishSubject<Void> clearSubject = PublishSubject.create();
    private static final PublishSubject<Integer> progressSubject = PublishSubject.create();

    private static final PublishSubject<DailyActivity> activitySubject = PublishSubject.create();
    private static final PublishSubject<SleepDay> detailedActivitySubject = PublishSubject.create();

    private static final PublishSubject<Void> syncSubject = PublishSubject.create();
    private static final PublishSubject<Void> completeSubject = PublishSubject.create();

    @Override
    public void onSyncError() {
        syncErrorSubject.onNext((Void) null);
    }

    public static Subscription subscribeSyncError(Action1 onNext) {
        return subscribeOnIoObserveMain(syncErrorSubject, onNext);
    }

    @Override
    public void clearStored() {
        clearSubject.onNext((Void) null);
    }

    public static Subscription subscribeClear(Action1 onNext) {
        return subscribeOnIoObserveMain(clearSubject, onNext);
    }

    @Override
    public void reportProgress(Integer progress) {
        progressSubject.onNext(progress);
    }

    public static Subscription subscribeProgress(Action1<Integer> onNext) {
        return subscribeOnIoObserveMain(progressSubject, onNext);
    }

    @Override
    public void saveActivity(DailyActivity activity) {
        // Despite the name, the activity is only published here; nothing in this class writes it
        // to storage.
        activitySubject.onNext(activity);
    }

    @Override
    public Subscription subscribeActivities(Action1<DailyActivity> onNext) {
        return subscribeOnIoObserveMain(activitySubject, onNext);
    }

    @Override
    public void saveDetailedActivity(SleepDay detailed) {
        detailedActivitySubject.onNext(detailed);
    }

    @Override
    public Subscription subscribeDetailedActivities(Action1<SleepDay> onNext) {
        return subscribeOnIoObserveMain(detailedActivitySubject, onNext);
    }

    @Override
    public void onSyncComplete() {
        completeSubject.onNext((Void) null);
    }

    /**
     * Subscribers to "connected" are told when a sync has completed.
     */
    @Override
    public Subscription subscribeConnected(Action1 onNext) {
        return subscribeOnIoObserveMain(completeSubject, onNext);
    }

    @Override
    public void onSyncStart() {
        // Start, progress, completion and error are separate streams, so a subscriber that wants
        // the whole sync lifecycle subscribes to each one.
        syncSubject.onNext((Void) null);
    }

    public static Subscription subscribeSync(Action1 onNext) {
        return subscribeOnIoObserveMain(syncSubject, onNext);
    }
}
