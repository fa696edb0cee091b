package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.metrics.Timestamp;

import rx.b.k;

/**
 * On completion it records the timestamp for its sync type, then logs the elapsed time. The
 * varargs and two-argument calls ignore their arguments and return 0.
 */
public class SyncTypeTimedSubscriber extends TimedSubscriber implements rx.b.h, k {

    /**
     * Defaults to the creation time, not the completion time, unless a timestamp is passed in.
     */
    private Timestamp lastSyncTimestamp = Timestamp.now();
    private SyncManager.SyncType syncType;

    /**
     * Subscriber to notify the {@link SyncManager} when a sync has finished so it will set the lastSyncTimestamp.
     *
     * @param subscriber    The (optional) subscriber.
     * @param description   Description for logging of the time this task took.
     */
    public SyncTypeTimedSubscriber(rx.k subscriber, String description, SyncManager.SyncType syncType) {
        super(subscriber, description);
        this.syncType = syncType;

    }

    /**
     * Subscriber to notify the {@link SyncManager} when a sync has finished so it will set the lastSyncTimestamp.
     *
     * @param subscriber    The (optional) subscriber.
     * @param description   Description for logging of the time this task took.
     * @param syncTimestamp The lastSyncTimestamp.
     */
    public SyncTypeTimedSubscriber(rx.k subscriber, String description, SyncManager.SyncType syncType, Timestamp syncTimestamp) {
        super(subscriber, description);
        this.syncType = syncType;
        this.lastSyncTimestamp = syncTimestamp;
    }

    @Override
    public final Object a(Object... args) {
        this.a();
        return 0;
    }

    @Override
    public final Object a(Object first, Object second) {
        this.a();
        return 0;
    }

    @Override
    public void a() {
        // Written before super.a(), so the timestamp is saved even if the subscriber then throws.
        SyncManager.setLastSyncTimestamp(syncType, lastSyncTimestamp);
        super.a();
    }

}
