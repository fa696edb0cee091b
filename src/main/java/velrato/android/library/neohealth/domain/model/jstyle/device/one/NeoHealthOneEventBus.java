package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.data.model.ActivityData;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.data.model.DetailedActivityData;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

public final class NeoHealthOneEventBus extends SyncRepository {

    /**
     * The subjects are static, so all instances share one stream per event type.
     */
    private static final a_2<Void> syncErrorSubject = a_2.c();
    private static final a_2<Void> clearSubject = a_2.c();
    private static final a_2<Integer> progressSubject = a_2.c();

    private static final a_2<ActivityData> activitySubject = a_2.c();
    private static final a_2<DetailedActivityData> detailedActivitySubject = a_2.c();

    private static final a_2<Void> syncSubject = a_2.c();
    private static final a_2<Void> completeSubject = a_2.c();

    @Override
    public void onSyncError() {
        // Carries no value; only the occurrence of the event matters.
        syncErrorSubject.a((Void) null);
    }

    public static m subscribeSyncError(b_2 onNext) {
        return subscribeOnIoObserveMain(syncErrorSubject, onNext);
    }

    @Override
    public void clearStored() {
        clearSubject.a((Void) null);
    }

    public static m subscribeClear(b_2 onNext) {
        return subscribeOnIoObserveMain(clearSubject, onNext);
    }

    @Override
    public void reportProgress(Integer progress) {
        // Each value is delivered on the main thread to subscribers through
        // subscribeOnIoObserveMain.
        progressSubject.a(progress);
    }

    public static m subscribeProgress(b_2<Integer> onNext) {
        return subscribeOnIoObserveMain(progressSubject, onNext);
    }

    @Override
    public void saveActivity(ActivityData activity) {
        activitySubject.a(activity);
    }

    @Override
    public m subscribeActivities(b_2<ActivityData> onNext) {
        return subscribeOnIoObserveMain(activitySubject, onNext);
    }

    @Override
    public void saveDetailedActivity(DetailedActivityData detailed) {
        detailedActivitySubject.a(detailed);
    }

    @Override
    public m subscribeDetailedActivities(b_2<DetailedActivityData> onNext) {
        return subscribeOnIoObserveMain(detailedActivitySubject, onNext);
    }

    /**
     * Sync completion emits on the same subject as sync start, so subscribers cannot tell the two
     * apart.
     */
    @Override
    public void onSyncComplete() {
        syncSubject.a((Void) null);
    }

    /**
     * Subscribers to "connected" receive both sync start and completion events.
     */
    @Override
    public m subscribeConnected(b_2 onNext) {
        return subscribeOnIoObserveMain(syncSubject, onNext);
    }

    @Override
    public void onSyncStart() {
        syncSubject.a((Void) null);
    }

    public static m subscribeSync(b_2 onNext) {
        return subscribeOnIoObserveMain(syncSubject, onNext);
    }
}
