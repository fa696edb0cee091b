package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.data.model.ActivityForDay;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.data.model.DetailedActivityForDay;

import rx.functions.Action1;
import rx.m;

/**
 * Link between the sync service and the app: it buffers parsed data, sends connected and sync
 * events, and reports progress.
 */
public abstract class SyncRepository extends RxUtils {

    public abstract m subscribeConnected(Action1 listener);

    public abstract void onSyncStart();

    public abstract void saveActivity(ActivityForDay forDay);
    public abstract m subscribeActivities(Action1<ActivityForDay> listener);

    public abstract void saveDetailedActivity(DetailedActivityForDay forDay);
    public abstract m subscribeDetailedActivities(Action1<DetailedActivityForDay> listener);

    /**
     * Gets the count of packets still queued, not the total sent.
     */
    public abstract void reportProgress(Integer totalPackets);

    public abstract void onSyncComplete();
    public abstract void onSyncError();

    public abstract void clearStored();

}
