/*
 * Builds the RxJava Single pipelines that a SyncCountProvider caller subscribes to in order to run
 * groups of sync tasks. Several entry points first run syncHighPriority, which chains the in-app
 * payment, user and club syncs one after another on the io scheduler, and then attach either one
 * more task or a list of task Singles handed to ZipSyncTasksAction, so that nothing after the
 * chain starts before it emits. In three methods, userDetails.hasCoachingFeatures(), read when the
 * method is called, decides which tasks join the list. The class only reads its public task
 * fields, so each must be set before a method that uses it is called, or that method throws
 * NullPointerException.
 */
package velrato.android.virtuagym.structure.domain.sync;

import velrato.android.common.structure.data.ZipSinglesAction;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncCountProvider;
import velrato.android.common.structure.domain.sync.task.achievement.AchievementSyncTask;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySyncTask;
import velrato.android.common.structure.domain.sync.task.activitydefinition.ActivityDefinitionSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.video.ActivityDefinitionVideosSyncFunc;
import velrato.android.common.structure.domain.sync.bodymetric.SendBodyMetricsTask;
import velrato.android.common.structure.domain.sync.bodymetric.SyncBodyMetricsTask;
import velrato.android.common.structure.domain.sync.bodymetric2.BodyMetricDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.club.ClubSyncTask;
import velrato.android.common.structure.domain.sync.task.foodplan.FoodPlanSyncTask;
import velrato.android.common.structure.domain.sync.task.iabpayment.IabPaymentSyncTask;
import velrato.android.common.structure.domain.sync.task.memberpermissions.MemberPermissionsSingleSyncTask;
import velrato.android.common.structure.domain.sync.task.planandactivities.PlanAndActivitiesSyncTask;
import velrato.android.common.structure.domain.sync.task.planandactivities.SendPlanAndActivitiesSyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.DownloadPlanDefinitionsSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;
import velrato.android.common.structure.domain.sync.user.UserSyncTask;
import velrato.android.virtuagym.structure.domain.coach.sync.CoachClientSyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivitySync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.foodplan.FoodPlanDownloadSync;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.MedicalInfoSyncTask;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.MedicalInfoSyncTask.RunSyncTask;
import velrato.android.virtuagym.structure.domain.coachnote.sync.MemberNoteSync;
import velrato.android.virtuagym.structure.domain.coachplan.sync.CoachClientPlanSyncTask;
import velrato.android.virtuagym.structure.domain.deviceregistration.sync.DeviceRegistrationSyncTask;
import velrato.android.virtuagym.structure.domain.groups.sync.GroupsSyncTask;
import velrato.android.virtuagym.structure.domain.notifications.sync.NotificationSyncTask;
import velrato.android.virtuagym.structure.domain.notifications.sync.SendNotificationsSyncTask;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The ultra generic pathway to trigger syncs of tasks. This clas wraps tasks that will get called in
 * the respective scenarios.
 */
public final class VirtuagymSyncManager implements SyncCountProvider {

    /**
     * Its hasCoachingFeatures() answer, read once per call of updatedActivityCount,
     * notificationCount and settingCount, picks between the coach branch and the member branch of
     * the task list.
     */
    public ProfileHelper userDetails;

    /**
     * Its createSyncObservable() joins the member lists of updatedActivityCount and settingCount
     * and the send list of achievementCount, so with coaching features it runs only through
     * achievementCount.
     */
    public DeviceRegistrationSyncTask deviceRegistrationSyncTask;
    public SendNotificationsSyncTask sendNotificationsSyncTask;
    public NotificationSyncTask notificationSyncTask;
    public GroupsSyncTask joinedGroupsSyncTask;

    public AchievementSyncTask achievementSyncTask;

    public ActivitySyncTask activitySyncTask;
    public ActivityDefinitionSync activityDefinitionSyncTask;
    /**
     * Passed straight to flatMap in updatedActivityCount, so it acts as the function that turns
     * the zipped result into the final video sync Single, called only after the zipped Single
     * emits.
     */
    public ActivityDefinitionVideosSyncFunc activityDefinitionVideoSyncTask;

    public DownloadPlanDefinitionsSyncTask planDefinitionSyncTask;
    public PlanInstanceSyncTask planInstanceSyncTask;
    public PlanAndActivitiesSyncTask planAndActivitiesSyncTask;
    public SendPlanAndActivitiesSyncTask sendPlanAndActivitySyncTask;

    public BodyMetricDefinitionSyncTask bodyMetricDefinitionSyncTask;
    public SyncBodyMetricsTask bodyMetricSyncTask;
    public SendBodyMetricsTask sendBodyMetricSyncTask;

    public CoachClientSyncTask coachClientSyncTask;
    public MemberPermissionsSingleSyncTask memberPermissionsSyncTask;
    public ActivitySync coachClientActivitySyncTask;
    public BodyMetricSync coachClientBodyMetricSyncTask;
    public CoachClientPlanSyncTask coachClientPlanInstanceSyncTask;
    /**
     * Its dataSource decides in iabPaymentCount whether the medical info Single is the real sync
     * or a fixed 0L.
     */
    public MedicalInfoSyncTask coachClientMedicalInfoSyncTask;
    public MemberNoteSync coachClientMemberNoteSyncTask;
    public FoodPlanDownloadSync coachClientFoodPlanSyncTask;

    public FoodPlanSyncTask foodPlanSyncTask;

    public UserSyncTask userSyncTask;
    public IabPaymentSyncTask iabPaymentSyncTask;
    public ClubSyncTask clubSyncTask;

    /**
     * Runs the high priority sync, then all model sync tasks, and finally the activity definition
     * video sync.
     */
    @Override
    public Single<Number> updatedActivityCount() {
        // The chain is only built here; ZipSyncTasksAction is called, and its Single subscribed,
        // only after the payment, user and club syncs have emitted.
        Single<Number> singleSync = syncHighPriority();

        List<Single<Number>> syncTasksRun = new ArrayList<>();
        // With coaching features, the coach client and member permission syncs take the place of
        // the member's achievement, notification and device registration syncs.
        if (userDetails.hasCoachingFeatures()) {
            // sync() asks isCoach when it is called: here only once the zip subscribes, after the
            // high priority sync has stored the coach clubs of the account that just logged in.
            syncTasksRun.add(Single.just(Integer.valueOf(0)).flatMap(new Func1() {
                @Override
                public Object call(Object o) {
                    return coachClientSyncTask.sync();
                }
            }));
            // Unlike the coach client sync above, this sync() is invoked at once, while the list
            // is being built.
            syncTasksRun.add(memberPermissionsSyncTask.sync());
        } else {
            syncTasksRun.add(achievementSyncTask.sync());
            syncTasksRun.add(notificationSyncTask.sync());
            syncTasksRun.add(deviceRegistrationSyncTask.createSyncObservable());
        }

        // These seven tasks join the list in either branch, so a coach list holds nine Singles and
        // a member list ten.
        syncTasksRun.add(activitySyncTask.createSyncObservable());
        syncTasksRun.add(activityDefinitionSyncTask.createTask());
        syncTasksRun.add(planDefinitionSyncTask.sync());
        syncTasksRun.add(planInstanceSyncTask.sync());
        syncTasksRun.add(bodyMetricDefinitionSyncTask.createObservable());
        syncTasksRun.add(bodyMetricSyncTask.sync());
        syncTasksRun.add(foodPlanSyncTask.createSyncObservable());

        // ZipSyncTasksAction ignores the value from syncHighPriority; an error there propagates
        // downstream, and neither the zip nor the video sync function is called.
        Single<Number> result = singleSync.flatMap(new ZipSyncTasksAction(syncTasksRun))
                .flatMap(activityDefinitionVideoSyncTask);

        return result;
    }

    // <editor-fold desc="Background tasks and priorities">
    // <editor-fold desc="----- BACKROUND: Send created data    -----">

    @Override
    public Single<Number> achievementCount() {
        // No high priority chain here: Single.just(0) only moves the start and the emissions onto
        // io threads before the send list runs.
        Single<Integer> singleSync = Single.just(Integer.valueOf(0))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        List<Single<Number>> toBackgroundSyncTasks = new ArrayList<>();
        toBackgroundSyncTasks.add(sendPlanAndActivitySyncTask.sync());
        toBackgroundSyncTasks.add(sendBodyMetricSyncTask.send());
        // Single.create around an inner SyncSubscriber of sendNotificationsSyncTask means this
        // send does its work only when the Single is subscribed.
        toBackgroundSyncTasks.add(Single.create(sendNotificationsSyncTask.new SyncSubscriber()));
        toBackgroundSyncTasks.add(deviceRegistrationSyncTask.createSyncObservable());

        return singleSync.flatMap(new ZipSyncTasksAction(toBackgroundSyncTasks));
    }

    // </editor-fold>

    @Override
    public Single<Number> notificationCount() {
        // Works like updatedActivityCount, but planAndActivitiesSyncTask stands in for the
        // separate activity, plan definition and plan instance syncs, the member branch adds no
        // device registration, and no video sync follows.
        Single<Number> singleSync = syncHighPriority();

        List<Single<Number>> syncTasksRun = new ArrayList<>();
        if (userDetails.hasCoachingFeatures()) {
            syncTasksRun.add(Single.just(Integer.valueOf(0)).flatMap(new Func1() {
                @Override
                public Object call(Object o) {
                    return coachClientSyncTask.sync();
                }
            }));
            syncTasksRun.add(memberPermissionsSyncTask.sync());
        } else {
            syncTasksRun.add(achievementSyncTask.sync());
            syncTasksRun.add(notificationSyncTask.sync());
        }
        // Five tasks shared by both branches, so coach and member lists each hold seven Singles.
        syncTasksRun.add(activityDefinitionSyncTask.createTask());
        syncTasksRun.add(planAndActivitiesSyncTask.sync());
        syncTasksRun.add(bodyMetricDefinitionSyncTask.createObservable());
        syncTasksRun.add(bodyMetricSyncTask.sync());
        syncTasksRun.add(foodPlanSyncTask.createSyncObservable());

        return singleSync.flatMap(new ZipSyncTasksAction(syncTasksRun));
    }

    // <editor-fold desc="----- BACKGROUND: Refresh model data  -----">

    /**
     * Sync all settings
     */
    @Override
    public Single<Number> settingCount() {
        Single<Number> singleSync = syncHighPriority();

        // Same list as notificationCount, except that the member branch also adds the device
        // registration sync, giving seven Singles for coaches and eight for members.
        List<Single<Number>> settingsSyncTasks = new ArrayList<>();
        if (userDetails.hasCoachingFeatures()) {
            settingsSyncTasks.add(Single.just(Integer.valueOf(0)).flatMap(new Func1() {
                @Override
                public Object call(Object o) {
                    return coachClientSyncTask.sync();
                }
            }));
            settingsSyncTasks.add(memberPermissionsSyncTask.sync());
        } else {
            settingsSyncTasks.add(achievementSyncTask.sync());
            settingsSyncTasks.add(notificationSyncTask.sync());
            settingsSyncTasks.add(deviceRegistrationSyncTask.createSyncObservable());
        }

        settingsSyncTasks.add(activityDefinitionSyncTask.createTask());
        settingsSyncTasks.add(planAndActivitiesSyncTask.sync());
        settingsSyncTasks.add(bodyMetricDefinitionSyncTask.createObservable());
        settingsSyncTasks.add(bodyMetricSyncTask.sync());
        settingsSyncTasks.add(foodPlanSyncTask.createSyncObservable());

        return singleSync.flatMap(new ZipSyncTasksAction(settingsSyncTasks));
    }

    // </editor-fold>

    @Override
    public Single<Number> bodymetricCount() {
        // Only the payment, user and club chain runs; the caller receives the club sync's
        // emission.
        return syncHighPriority();
    }

    @Override
    public Single<Number> unsyncedActivityCount() {
        // The plan and activities sync() is invoked inside the flatMap function, so it is called
        // only after the club sync emits and not at all if the high priority chain fails.
        return syncHighPriority()
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return planAndActivitiesSyncTask.sync();
                    }
                });
    }

    @Override
    public Single<Number> activityCount() {
        // Same deferred pattern as unsyncedActivityCount, with the body metric sync as the single
        // follow-up step.
        return syncHighPriority()
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return bodyMetricSyncTask.sync();
                    }
                });
    }

    @Override
    public Single<Number> coachClientCount() {
        // No high priority chain and no scheduler are applied; the caller gets the notification
        // sync's Single exactly as returned.
        return notificationSyncTask.sync();
    }

    @Override
    public Single<Number> deletedActivityCount() {
        // Achievement sync runs as the one step after the high priority chain, invoked only once
        // the club sync emits.
        return syncHighPriority()
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return achievementSyncTask.sync();
                    }
                });
    }

    @Override
    public Single<Number> iabPaymentCount() {
        // Deferring through flatMap means getCoachClientSyncTask() is read and sync() invoked only
        // at subscription, not when this method runs; no io scheduler is requested here, unlike
        // syncHighPriority.
        Single<Number> singleSync = Single.just(Integer.valueOf(0))
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return getCoachClientSyncTask().sync();
                    }
                });

        // These Singles are built now but zipped only after the coach client sync emits; with the
        // two send tasks at the end the list always holds eight Singles.
        List<Single<Number>> selectedCoachClientSyncTask = new ArrayList<>();
        selectedCoachClientSyncTask.add(coachClientActivitySyncTask.sync());
        selectedCoachClientSyncTask.add(coachClientBodyMetricSyncTask.getBodyMetrics());
        selectedCoachClientSyncTask.add(coachClientPlanInstanceSyncTask.createSyncObservable());
        // medical info is only synced when the user has coaching features
        Single<Number> medicalInfoSync;
        if (coachClientMedicalInfoSyncTask.dataSource.hasCoachingFeatures()) {
            medicalInfoSync = Single.create(new RunSyncTask(coachClientMedicalInfoSyncTask));
        } else {
            // The fixed 0L keeps the list at eight entries when the medical info sync is skipped.
            medicalInfoSync = Single.just(Long.valueOf(0L));
        }
        selectedCoachClientSyncTask.add(medicalInfoSync);
        selectedCoachClientSyncTask.add(coachClientMemberNoteSyncTask.startSync());
        // The food plan Single comes from an inner FoodPlanOnSubscribe of the food plan download
        // sync, so its work starts only on subscription.
        selectedCoachClientSyncTask.add(Single.create(coachClientFoodPlanSyncTask.new FoodPlanOnSubscribe()));
        selectedCoachClientSyncTask.add(sendPlanAndActivitySyncTask.sync());
        selectedCoachClientSyncTask.add(sendBodyMetricSyncTask.send());

        return singleSync.flatMap(new ZipSyncTasksAction(selectedCoachClientSyncTask));
    }

    // <editor-fold desc="----- OTHER -----">

    @Override
    public Single<Number> joinedGroupCount() {
        // Groups sync, deferred until subscription; it does not wait for the high priority chain
        // and sets no scheduler.
        return Single.just(Integer.valueOf(0))
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return joinedGroupsSyncTask.sync();
                    }
                });
    }

    @Override
    public Single<Number> achievementInstanceCount() {
        // Same deferred coach client sync that heads iabPaymentCount, with nothing zipped after
        // it.
        return Single.just(Integer.valueOf(0))
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return getCoachClientSyncTask().sync();
                    }
                });
    }

    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="Private helpers">

    public CoachClientSyncTask getCoachClientSyncTask() {
        // Called inside the deferred functions, so it returns whatever the field holds at
        // subscription time.
        return coachClientSyncTask;
    }

    /**
     * Runs the given sync tasks together once the preceding single has emitted.
     */
    public final class ZipSyncTasksAction implements Func1<Number, Single<Number>> {
        /**
         * Holds the caller's list itself, not a copy.
         */
        private final List<? extends Single<Number>> syncTasks;

        public ZipSyncTasksAction(List<? extends Single<Number>> mSyncTasks) {
            this.syncTasks = mSyncTasks;
        }

        @Override
        public Single<Number> call(Number aNumber) {
            // The incoming number, the preceding Single's result, is dropped; each call wraps the
            // same stored list in a new ZipSinglesAction, so a second subscription reuses the same
            // task Singles.
            return Single.create(new ZipSinglesAction(syncTasks));
        }
    }

    /**
     * Runs the IAB payment, user and club sync tasks one after another on the io scheduler.
     */
    private Single<Number> syncHighPriority() {
        // The three steps run in strict order because each flatMap function is called only on the
        // previous step's emission: payment, then user, then club; an error in one step skips the
        // later ones. subscribeOn and observeOn put the start and the flatMap calls onto io
        // threads.
        Single<Number> result = Single.just(Integer.valueOf(0))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        Logger.debug("Run iab payment sync task");
                        // Single.create with an inner SyncIABPayments of iabPaymentSyncTask, so
                        // the payment work begins only when this Single is subscribed.
                        return Single.create(iabPaymentSyncTask.new SyncIABPayments());
                    }
                })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // The value emitted by the payment step is ignored; only its arrival
                        // matters, as it triggers the user sync.
                        return userSyncTask.sync();
                    }
                })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // The club sync's emission becomes the result of syncHighPriority and is
                        // what callers' follow-up functions receive and ignore.
                        return clubSyncTask.sync();
                    }
                });
        return result;
    }
    // </editor-fold>
}
