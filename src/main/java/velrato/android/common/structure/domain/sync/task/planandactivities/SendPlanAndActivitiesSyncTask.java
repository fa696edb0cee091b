/*
 * Uploads local changes in a fixed sequence: user plan definitions, deleted then unsynced plan
 * instances, deleted, unsynced and updated activities, and finally heart rate sessions. Each step
 * except the last is an OnSubscribe held in a field and wrapped in a Single. The last is the heart
 * rate task's own Single. All seven are chained with concat, so each starts only after the
 * previous one succeeds. The caller's subscriber hears one completion or one error for the whole
 * chain.
 */
package velrato.android.common.structure.domain.sync.task.planandactivities;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.common.structure.domain.sync.task.activity.DeletedActivitiesSender;
import velrato.android.common.structure.domain.sync.task.activity.UnsyncedActivitiesSync;
import velrato.android.common.structure.domain.sync.task.activity.UpdatedActivitiesSync;
import velrato.android.common.structure.domain.sync.task.heartrate.ActivityHeartRateSyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.PlanDefinitionSync;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDeleter;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceUploader;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class SendPlanAndActivitiesSyncTask extends SyncTask {

    /**
     * Every field is assigned from outside and must be set before the Single from
     * createSyncObservable is subscribed.
     */
    public PlanDefinitionSync sendAllUserPlanDefinitions;
    public PlanInstanceUploader sendUnsyncedPlanInstances;

    public UnsyncedActivitiesSync sendUnSyncedActivities;
    public UpdatedActivitiesSync sendUpdatedActivities;

    public PlanInstanceDeleter sendDeletedPlanInstances;

    public ActivityHeartRateSyncTask mActivityHeartRateSessionSyncTask;
    public DeletedActivitiesSender sendDeletedActivities;

    /**
     * Returns a cold Single: nothing is uploaded until it is subscribed, and each subscription
     * builds and runs the whole sequence again.
     */
    public Single<Number> createSyncObservable() {
        return Single.create(new SendPlanAndActivitiesSubscriber());
    }

    /**
     * Runs the seven uploads one after another and completes once the last has finished.
     */
    class SendPlanAndActivitiesSubscriber implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> singleSubscriber) {
            Logger.log("Run send plan and activities sync task");
            // Both wrap the same caller subscriber: the timed one is passed below as the
            // completion callback and the error handler as the error callback.
            TimedSubscriber<Number> timedSubscriber = new TimedSubscriber<>(singleSubscriber, "send plan and activities sync task finished");
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);

            Single<Number> planDefinitionsObservable = Single.create(sendAllUserPlanDefinitions);

            Single<Number> deletedPlanInstancesObservable = Single.create(sendDeletedPlanInstances);
            // Deleted plan instances go before unsynced ones, and both after plan definitions,
            // because concat keeps the listed order.
            Single<Number> unsyncedPlanInstancesObservable = Single.create(sendUnsyncedPlanInstances);

            Single<Number> deletedActivityObservable = Single.create(sendDeletedActivities);
            // These two Singles emit Long rather than Number. concat accepts them as subtypes, and
            // their values are dropped anyway.
            Single<Long> unsyncedActivityObservable = Single.create(sendUnSyncedActivities);
            Single<Long> updatedActivityObservable = Single.create(sendUpdatedActivities);
            Single<Number> allActivitiesHeartRateObservable = mActivityHeartRateSessionSyncTask.createSyncObservable();

            // Concat runs them in this order, so the activities are read after their plan instances
            // have stored their server ids. Their counts are ignored, and the first failure goes to
            // the error handler.
            Single.concat(
                    planDefinitionsObservable,
                    deletedPlanInstancesObservable,
                    unsyncedPlanInstancesObservable,
                    deletedActivityObservable,
                    unsyncedActivityObservable,
                    updatedActivityObservable,
                    allActivitiesHeartRateObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), syncErrorHandler, timedSubscriber);
        }
    }
}
