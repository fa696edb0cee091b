package velrato.android.common.structure.domain.sync.task.planandactivities;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySyncTask;
import velrato.android.common.structure.domain.sync.task.heartrate.ActivityHeartRateSyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.DownloadPlanDefinitionsSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * <li>Downloads plan definitions from the platform and user</li>
 * <li>Syncs plan instances</li>
 * <li>Syncs activities and heart rate session recordings</li>
 */
public final class PlanAndActivitiesSyncTask extends SyncTask {

    public DownloadPlanDefinitionsSyncTask mPlanDefinitionSyncTask;
    public PlanInstanceSyncTask mPlanInstanceSyncTask;

    public ActivitySyncTask mActivitySyncTask;
    public ActivityHeartRateSyncTask mActivityHeartRateSessionSyncTask;

    /**
     * Each subscription builds a new OnSubscribe, so every subscriber starts a fresh sync run
     * rather than sharing a result.
     */
    public Single<Number> createSyncObservable() {
        return Single.create(new PlanAndActivitiesSubscriber());
    }

    /**
     * Runs the four child syncs in turn and reports to the caller only once all of them have
     * finished.
     */
    class PlanAndActivitiesSubscriber implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> singleSubscriber) {
            Logger.log("Run plan and activities sync task");
            TimedSubscriber<Number> timedSubscriber = new TimedSubscriber<>(singleSubscriber, "plan and activities sync task finished");
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
            // Each child Single is only assembled here; none of them runs until the concat below is
            // subscribed.
            Single<Number> planDefinitionObservable = mPlanDefinitionSyncTask.createSyncObservable();

            Single<Number> planInstanceObservable = mPlanInstanceSyncTask.createSyncObservable();

            Single<Number> activityObservable = mActivitySyncTask.createSyncObservable();

            Single<Number> allActivitiesHeartRateObservable = mActivityHeartRateSessionSyncTask.createSyncObservable();

            // Concat runs them in this order: activities are read once plan instances hold server ids.
            // Per-child counts are dropped, the first error from any child goes to the error
            // handler, and completion fires only after every child has succeeded.
            Single.concat(planDefinitionObservable, planInstanceObservable, activityObservable, allActivitiesHeartRateObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), syncErrorHandler, timedSubscriber);
        }
    }
}
