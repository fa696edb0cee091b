package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.jstyle.common.data.model.JstyleActivity;
import velrato.android.library.neohealth.domain.model.jstyle.common.data.model.JstyleDetailedActivity;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import rx.Subscription;
import rx.b.Action1;

public final class NeoHealthGoSubjects extends SyncRepository {

    /**
     * The subjects are static, so every instance and subscriber shares the same streams.
     */
    private static final rx.f.a_2<Void> connectSignal = rx.f.a_2.c();
    private static final rx.f.a_2<Void> disconnectSignal = rx.f.a_2.c();
    private static final rx.f.a_2<Integer> heartRateSignal = rx.f.a_2.c();
    private static final rx.f.a_2<JstyleActivity> dataSignal = rx.f.a_2.c();
    private static final rx.f.a_2<JstyleDetailedActivity> summarySignal = rx.f.a_2.c();
    private static final rx.f.a_2<Void> measuringStartSignal = rx.f.a_2.c();
    private static final rx.f.a_2<Void> measuringStopSignal = rx.f.a_2.c();

    @Override
    public void onSyncError() {
        // A sync error emits on connectSignal, so subscribeConnect subscribers are told of errors.
        connectSignal.a((Void) null);
    }

    public static Subscription subscribeConnect(Action1 action) {
        return subscribe(connectSignal, action);
    }

    @Override
    public void onSyncComplete() {
        // Sync completion is reported through disconnectSignal.
        disconnectSignal.a((Void) null);
    }

    @Override
    public void reportProgress(Integer heartRate) {
        // This reporting method carries heart rate values to subscribeHeartRate.
        heartRateSignal.a(heartRate);
    }

    public static Subscription subscribeHeartRate(Action1<Integer> action) {
        return subscribe(heartRateSignal, action);
    }

    @Override
    public void saveActivity(JstyleActivity entity) {
        dataSignal.a(entity);
    }

    @Override
    public Subscription subscribeActivities(Action1<JstyleActivity> action) {
        return subscribe(dataSignal, action);
    }

    @Override
    public void saveDetailedActivity(JstyleDetailedActivity entity) {
        summarySignal.a(entity);
    }

    @Override
    public Subscription subscribeDetailedActivities(Action1<JstyleDetailedActivity> action) {
        return subscribe(summarySignal, action);
    }

    @Override
    public void clearStored() {
        // clearStored, onSyncStart and subscribeConnected all use measuringStartSignal.
        measuringStartSignal.a((Void) null);
    }

    @Override
    public Subscription subscribeConnected(Action1 action) {
        return subscribe(measuringStartSignal, action);
    }

    @Override
    public void onSyncStart() {
        measuringStartSignal.a((Void) null);
    }

    public static Subscription subscribeMeasuringStop(Action1 action) {
        // This subscribes to measuringStartSignal, so it fires on sync start and clearStored.
        // measuringStopSignal never emits.
        return subscribe(measuringStartSignal, action);
    }
}
