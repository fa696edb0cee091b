package velrato.android.common.structure.domain.sync.bodymetric2;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Observable;

/**
 * Runs the body metric definition download as one sync task, emitting the counts produced by the
 * wrapped action.
 */
public final class BodyMetricDefinitionSyncTask extends SyncTask {
    public BodyMetricDefinitionSyncAction syncAction;

    @Override
    public final Observable<Number> createObservable() {
        Logger.log("Run bodymetric definition sync task");
        // The action is cast to OnSubscribe so each subscription starts a fresh download through
        // the same injected action.
        return Observable.a((Observable.OnSubscribe) syncAction);
    }
}
