/*
 * Abstract bridge between the sync service and the app. The service buffers only what its
 * subscribe listeners deliver, so records passed to saveActivity and saveDetailedActivity must
 * reach those listeners. The connected stream triggers the final save, and the sync start,
 * completion and errors are reported here.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;

import rx.functions.Action1;
import rx.Subscription;

public abstract class SyncRepository extends RxUtils {

    public abstract Subscription subscribeConnected(Action1 listener);

    public abstract void onSyncStart();

    public abstract void saveActivity(DailyActivity forDay);
    public abstract Subscription subscribeActivities(Action1<DailyActivity> listener);

    public abstract void saveDetailedActivity(SleepDay forDay);
    public abstract Subscription subscribeDetailedActivities(Action1<SleepDay> listener);

    /**
     * Receives the number of packets still queued, not a running total.
     */
    public abstract void reportProgress(Integer totalPackets);

    public abstract void onSyncComplete();
    public abstract void onSyncError();

    public abstract void clearStored();

}
