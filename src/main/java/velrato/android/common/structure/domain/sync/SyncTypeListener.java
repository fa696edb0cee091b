package velrato.android.common.structure.domain.sync;

/**
 * Listener for sync event.
 */
public abstract class SyncTypeListener implements rx.functions.Action1 {

    /**
     * With no argument it listens for the general SYNC event.
     */
    private SyncEvent syncType = SyncManager.SyncType.SYNC;


    public SyncTypeListener() {
    }

    public SyncTypeListener(SyncEvent syncType) {
        this.syncType = syncType;
    }

    @Override
    public void call(Object syncEvent) {
        handleSyncType((SyncEvent) syncEvent);
    }

    /**
     * Handle sync with listener for matching sync.
     *
     * @param syncEvent Sync event to match to the set syncType.
     */
    public void handleSyncType(SyncEvent syncEvent) {
        // Compared by reference, so only the same event instance matches.
        if (syncEvent == syncType) {
            onSyncMatched();
        }
    }

    /**
     * Called when the {@link SyncTypeListener#syncType} matched the provided syncType in {@link #handleSyncType(SyncEvent)}.
     */
    public abstract void onSyncMatched();
}
