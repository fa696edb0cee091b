/*
 * Wraps the injected body metric definition action in a lazy Single, so the download and insert
 * run only when that Single is subscribed, and run again on each new subscription.
 */
package velrato.android.common.structure.domain.sync.bodymetric2;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Single;

public final class BodyMetricDefinitionSyncTask extends SyncTask {
    public BodyMetricDefinitionSyncAction syncAction;

    @Override
    public final Single<Number> createSyncObservable() {
        Logger.log("Run bodymetric definition sync task");
        return Single.create((Single.OnSubscribe) syncAction);
    }

    /**
     * Same as {@link #createSyncObservable()}.
     */
    public final Single<Number> createObservable() {
        return createSyncObservable();
    }
}
