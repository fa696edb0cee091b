package velrato.android.common.structure.domain.sync;

import velrato.android.common.structure.data.metrics.Timestamp;

import rx.functions.FuncN;

/**
 * On completion it records the timestamp for its sync type, then logs the elapsed time. The
 * varargs and two-argument calls ignore their arguments and return 0.
 */
public class SyncTypeTimedSubscriber extends TimedSubscriber implements rx.functions.Func2, FuncN {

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
    public SyncTypeTimedSubscriber(rx.SingleSubscriber subscriber, String description, SyncManager.SyncType syncType) {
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
    public SyncTypeTimedSubscriber(rx.SingleSubscriber subscriber, String description, SyncManager.SyncType syncType, Timestamp syncTimestamp) {
        super(subscriber, description);
        this.syncType = syncType;
        this.lastSyncTimestamp = syncTimestamp;
    }

    @Override
    public final Object call(Object... args) {
        this.call();
        return 0;
    }

    @Override
    public final Object call(Object first, Object second) {
        this.call();
        return 0;
    }

    @Override
    public void call() {
        // Written before super.call(), so the timestamp is saved even if the subscriber then throws.
        SyncManager.setLastSyncTimestamp(syncType, lastSyncTimestamp);
        super.call();
    }

}
