package velrato.android.common.structure.domain.sync;

import rx.k;

/**
 * Subscriber to notify the {@link SyncManager} when a sync has finished.
 */
public final class SyncTypeSubscriber extends TimedSubscriber {
    private SyncManager.SyncType syncType;

    public SyncTypeSubscriber(k subscriber, String description, SyncManager.SyncType syncType) {
        super(subscriber, description);
        this.syncType = syncType;
    }

    @Override
    public final void a() {
        SyncManager.markSyncFinished(syncType);
        super.a();
    }

}
