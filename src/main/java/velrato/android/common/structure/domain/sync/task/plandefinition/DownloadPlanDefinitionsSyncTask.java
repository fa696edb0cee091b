/*
 * Runs three plan definition steps for one caller: downloading platform definitions, sending the
 * user's own definitions, and downloading the user's definitions. zip subscribes to all three and
 * waits until each has emitted once. It then combines their values through an empty Action3 into
 * one ignored result. The first error from any step goes to the error handler instead.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.PlatformPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.UserPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.PlanDefinitionSync;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * <li>Downloads plan definitions from the platform and user</li>
 */
public final class DownloadPlanDefinitionsSyncTask extends SyncTask {
    /**
     * Each field is set from outside before subscribing. userUsedPlanDefinitionDownloader holds
     * the downloader that merges both the own and the used user downloads.
     */
    public PlatformPlanDefinitionsDownloader platformPlanDefinitionDownloader;
    public UserPlanDefinitionsDownloader userUsedPlanDefinitionDownloader;
    public PlanDefinitionSync sendAllUserPlanDefinitionsTask;

    @Override
    public Single<Number> createSyncObservable() {
        return Single.create(new PlanDefinitionSyncSubscriber());
    }

    private class PlanDefinitionSyncSubscriber implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> singleSubscriber) {
            Logger.log("Run plan definition sync task");

            Single<Number> sendUserPlanDefinitions = Single.create(sendAllUserPlanDefinitionsTask);

            // Actions.toFunc turns this no-op into a Func3 that returns null, so zip still emits
            // once but its value carries no counts.
            Action3<Number, Number, Number> addAllActions = Actions.empty();
            Single.zip(Single.create(platformPlanDefinitionDownloader),
                    sendUserPlanDefinitions,
                    Single.create(userUsedPlanDefinitionDownloader),
                    Actions.toFunc(addAllActions))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new TimedSubscriber(singleSubscriber, "plan definition sync task finished"), new SyncErrorHandler(singleSubscriber));
        }
    }

}
