/*
 * Runs the own and used plan definition downloaders as one step. merge subscribes to both Singles
 * and drops each emitted count. The completion callback, tagged PLAN_DEFINITION_MINE, runs only
 * after both have finished. An error from either goes to the error handler.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.download;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class UserPlanDefinitionsDownloader implements Single.OnSubscribe<Number> {
    public UserOwnPlanDefinitionsDownloader downloadUserMinePlanDefinitions;
    public UserUsedPlanDefinitionsDownloader downloadUserUsedPlanDefinitions;

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        Single<Number> acquisitionObservable = Single.create(downloadUserMinePlanDefinitions);
        Single<Number> useObservable = Single.create(downloadUserUsedPlanDefinitions);
        // merge turns the two Singles into an Observable. That is why this uses the three-callback
        // subscribe with a completion action rather than a success callback.
        Single.merge(acquisitionObservable, useObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Actions.empty(),
                        new SyncErrorHandler(singleSubscriber),
                        new SyncTypeTimedSubscriber(singleSubscriber, "user plan definitions synced", SyncManager.SyncType.PLAN_DEFINITION_MINE));
    }
}
