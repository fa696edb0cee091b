package velrato.android.common.structure.domain.sync.task;

import rx.Single;

/**
 * Base class for tasks used in the sync flow. A task builds its run as a Single that emits a count
 * (of synced items, or the time taken) when the run finished.
 */
public abstract class SyncTask {

    /**
     * Builds a new run of this task; nothing happens until the result is subscribed to.
     */
    public abstract Single<Number> createSyncObservable();

    /**
     * Same as {@link #createSyncObservable()}.
     */
    public Single<Number> sync() {
        return createSyncObservable();
    }
}
