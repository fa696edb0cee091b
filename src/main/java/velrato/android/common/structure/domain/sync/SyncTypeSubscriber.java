/*
 * Wraps a TimedSubscriber so that, when a task completes, the SyncManager is told this sync type
 * finished. Only then is the elapsed time logged and passed to the wrapped subscriber.
 */
package velrato.android.common.structure.domain.sync;

import rx.SingleSubscriber;

/**
 * Subscriber to notify the {@link SyncManager} when a sync has finished.
 */
public final class SyncTypeSubscriber<ActionType> extends TimedSubscriber<ActionType> {
    private SyncManager.SyncType syncType;

    public SyncTypeSubscriber(SingleSubscriber subscriber, String description, SyncManager.SyncType syncType) {
        super(subscriber, description);
        this.syncType = syncType;
    }

    @Override
    public final void call() {
        // The finished mark is set before super.call(), so anything the wrapped subscriber
        // triggers already sees the sync as done.
        SyncManager.markSyncFinished(syncType);
        super.call();
    }

}
