/*
 * Wipes locally stored user and club data through public cleaner fields, each wrapped in a
 * LongObservable and combined by TotalCleanOnSubscribe into one Single. getTotalCount runs the
 * widest set and then resets the shared preferences, keeping five values. getMaxCount runs a
 * smaller subset, and getAverageCount only resets SyncManager state for the definition and club
 * settings sync types. Every list is built from the fields at call time, so the fields need to be
 * assigned before any getter is called; subscription in particular is dereferenced directly.
 */
package velrato.android.virtuagym.structure.domain.cleanup;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.cleanup.permissions.ClearMemberPermissions;
import velrato.android.common.structure.domain.cleanup.user.CleanUser;
import velrato.android.common.structure.domain.cleanup.user.CleanUserActivities;
import velrato.android.common.structure.domain.cleanup.user.CleanUserBodymetrics;
import velrato.android.common.structure.domain.cleanup.user.CleanFoodPlans;
import velrato.android.common.structure.domain.cleanup.user.CleanAchievementInstances;
import velrato.android.common.structure.domain.cleanup.user.CleanAchievementDefinitions;
import velrato.android.common.structure.domain.cleanup.user.CleanPlanInstances;
import velrato.android.common.structure.domain.cleanup.general.ClearFeatures;
import velrato.android.common.structure.domain.cleanup.general.ClearPrimaryClub;
import velrato.android.common.structure.domain.cleanup.bodymetric.CleanBodymetricDefinitions;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.cleaner.LongObservable;
import velrato.android.common.structure.domain.cleaner.TotalCleanOnSubscribe;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanAllActivityDefinitionsOnSubscribe;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.structure.domain.cleanup.action.CleanCheckinBarcodes;
import velrato.android.virtuagym.structure.domain.cleanup.action.CleanGroups;
import velrato.android.virtuagym.structure.domain.cleanup.action.CleanSocialUpdates;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanBanners;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanClubActivityDefinitions;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanClubMembers;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanClubPlanDefinitions;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanCustomHomeScreenSettings;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.CleanNavigationItems;
import velrato.android.virtuagym.structure.domain.cleanup.action.coach.CleanCoachClients;
import velrato.android.virtuagym.structure.domain.cleanup.action.coach.medicalinfo.CleanMedicalInfo;
import velrato.android.virtuagym.structure.domain.cleanup.notes.DeleteMemberNotesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.plans.PlanDefinitionsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.ActivityDefinitionsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.DevicePreferencesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.GoogleFitConnectionCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.HeartRateValuesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.NotificationsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.UserPlanDefinitionsCleaner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Interactor for clearing the locally stored user and club data.
 */
public final class DataSyncInteractor implements ActivityStats {
    public CleanUser cleanUser;

    public CleanUserActivities cleanUserActivities;

    public HeartRateValuesCleaner heartRateValuesCleaner;

    public CleanUserBodymetrics cleanUserBodymetrics;

    public DevicePreferencesCleaner devicePreferencesCleaner;

    public UserPlanDefinitionsCleaner userPlanDefinitionsCleaner;

    public ActivityDefinitionsCleaner activityDefinitionsCleaner;

    public GoogleFitConnectionCleaner googleFitConnectionCleaner;

    public CleanBanners cleanBanners;

    public CleanClubPlanDefinitions cleanClubPlanDefinitions;

    public ClearPrimaryClub clearPrimaryClub;

    public ClearFeatures clearFeatures;

    public CleanNavigationItems cleanNavigationItems;

    public CleanClubActivityDefinitions cleanClubActivityDefinitions;

    public CleanCustomHomeScreenSettings cleanCustomHomeScreenSettings;

    public CleanClubMembers cleanClubMembers;

    public CleanGroups cleanGroups;

    public CleanSocialUpdates cleanSocialUpdates;

    public NotificationsCleaner notificationsCleaner;

    public CleanFoodPlans cleanFoodPlans;

    /**
     * Its hasCoachingFeatures result decides which cleaners are included: notificationsCleaner
     * without coaching features, the four premium fields with them.
     */
    public ProfileHelper subscription;

    public CleanAchievementDefinitions cleanAchievementDefinitions;

    public CleanAchievementInstances cleanAchievementInstances;

    public CleanBodymetricDefinitions cleanBodymetricDefinitions;

    public CleanCheckinBarcodes cleanCheckinBarcodes;

    public PlanDefinitionsCleaner planDefinitionsCleaner;

    public CleanPlanInstances cleanPlanInstances;

    /**
     * premiumPlans, premiumBodymetrics, premiumClubPlans and premiumActivities are only added when
     * hasCoachingFeatures is true: all four in getTotalCount, and premiumBodymetrics alone in
     * getMaxCount.
     */
    public DeleteMemberNotesCleaner premiumPlans;

    public CleanCoachClients premiumBodymetrics;

    public ClearMemberPermissions premiumClubPlans;

    public CleanMedicalInfo premiumActivities;

    public CleanAllActivityDefinitionsOnSubscribe cleanAllActivityDefinitionsOnSubscribe;

    @Override
    public final Single<Number> getTotalCount() {

        // syncs keeps the order in which entries are appended: the user group, the club group,
        // groups, social updates and food plans, the optional notifications cleaner, the
        // definition group, then the premium group.
        List<LongObservable> syncs = new ArrayList<>();

        // The user-level group has eleven cleaners, covering user data, activities, heart rate
        // values, body metrics, device preferences, plan instances, check-in barcodes and
        // achievement instances.
        List<LongObservable> tempSyncs = new ArrayList<>();
        tempSyncs.add(new LongObservable(cleanUser));
        tempSyncs.add(new LongObservable(cleanUserActivities));
        tempSyncs.add(new LongObservable(heartRateValuesCleaner));
        tempSyncs.add(new LongObservable(cleanUserBodymetrics));
        tempSyncs.add(new LongObservable(devicePreferencesCleaner));
        tempSyncs.add(new LongObservable(userPlanDefinitionsCleaner));
        tempSyncs.add(new LongObservable(activityDefinitionsCleaner));
        tempSyncs.add(new LongObservable(googleFitConnectionCleaner));
        tempSyncs.add(new LongObservable(cleanPlanInstances));
        tempSyncs.add(new LongObservable(cleanCheckinBarcodes));
        tempSyncs.add(new LongObservable(cleanAchievementInstances));
        syncs.addAll(tempSyncs);

        // A fresh list for the eight club-level cleaners; syncs.addAll has already copied the
        // previous references, so the earlier group stays in syncs.
        tempSyncs = new ArrayList<>();
        tempSyncs.add(new LongObservable(clearPrimaryClub));
        tempSyncs.add(new LongObservable(clearFeatures));
        tempSyncs.add(new LongObservable(cleanBanners));
        tempSyncs.add(new LongObservable(cleanNavigationItems));
        tempSyncs.add(new LongObservable(cleanCustomHomeScreenSettings));
        tempSyncs.add(new LongObservable(cleanClubPlanDefinitions));
        tempSyncs.add(new LongObservable(cleanClubActivityDefinitions));
        tempSyncs.add(new LongObservable(cleanClubMembers));
        syncs.addAll(tempSyncs);

        syncs.add(new LongObservable(cleanGroups));
        syncs.add(new LongObservable(cleanSocialUpdates));
        syncs.add(new LongObservable(cleanFoodPlans));

        // Without coaching features this adds notificationsCleaner and the premium group stays
        // empty, giving 11 + 8 + 3 + 1 + 6 = 29 entries; with them, the notifications cleaner is
        // left out and four premium cleaners are added, giving 11 + 8 + 3 + 6 + 4 = 32.
        if (!subscription.hasCoachingFeatures()) {
            syncs.add(new LongObservable(notificationsCleaner));
        }

        // The definition group is appended no matter what the coaching check returns.
        List<LongObservable> clubSyncs = new ArrayList<>();
        clubSyncs.add(new LongObservable(cleanAllActivityDefinitionsOnSubscribe));
        clubSyncs.add(new LongObservable(cleanBodymetricDefinitions));
        clubSyncs.add(new LongObservable(planDefinitionsCleaner));
        clubSyncs.add(new LongObservable(cleanClubPlanDefinitions));
        clubSyncs.add(new LongObservable(cleanNavigationItems));
        clubSyncs.add(new LongObservable(cleanAchievementDefinitions));

        List<LongObservable> premiumSyncs = new ArrayList<>();
        if (subscription.hasCoachingFeatures()) {
            premiumSyncs.add(new LongObservable(premiumBodymetrics));
            premiumSyncs.add(new LongObservable(premiumActivities));
            premiumSyncs.add(new LongObservable(premiumPlans));
            premiumSyncs.add(new LongObservable(premiumClubPlans));
        }

        // Appended last, so the premium cleaners, when present, come after every other entry.
        syncs.addAll(clubSyncs);
        syncs.addAll(premiumSyncs);

        // map only runs after the combined Single emits a value, so the preferences are wiped only
        // once the cleaners have finished; an error skips the wipe. The emitted Number is passed
        // through unchanged.
        return createSyncObservable(syncs).map(new Func1<Number, Number>() {
            @Override
            public Number call(Number number) {
                // Snapshot the five values that must survive the wipe. Reading them after the
                // clear would return the defaults, for example 0 for the table version and an
                // empty server id.
                int previousVersion = VelratoAppBase.prefs.getInt("database_tables_version", 0);
                String previousTestServerId = VelratoAppBase.prefs.getString("dev.test_server_id", "");
                boolean UsedTestServerPreviously = VelratoAppBase.prefs.isTestServer();
                long previousFirstLaunch = VelratoAppBase.prefs.getLong("app.first_launch");
                boolean previousRateDone = VelratoAppBase.prefs.getBoolean("app.rate_done", false);

                // Clears every key in the main preferences and in the last-sync store. apply
                // writes to disk asynchronously, but the in-memory values update at once, so the
                // puts that follow are not lost.
                VelratoAppBase.prefs.preferences.edit().clear().apply();
                VelratoAppBase.instance.getLastSyncEditor().clear().apply();

                // Restore the snapshot so the table version, test-server choice, test server id,
                // first-launch time and rating flag outlive the reset.
                VelratoAppBase.prefs.putInt("database_tables_version", previousVersion);
                VelratoAppBase.prefs.setUseTest(UsedTestServerPreviously);
                VelratoAppBase.prefs.putString("dev.test_server_id", previousTestServerId);
                VelratoAppBase.prefs.putLong("app.first_launch", previousFirstLaunch);
                VelratoAppBase.prefs.putBoolean("app.rate_done", previousRateDone);

                return number;
            }
        });
    }

    /**
     * Single.create defers to TotalCleanOnSubscribe, so the cleaners only run when the returned
     * Single is subscribed, and again on every new subscription.
     */
    private static Single<Number> createSyncObservable(List<LongObservable> longObservables) {
        return Single.create(new TotalCleanOnSubscribe(longObservables));
    }

    @Override
    public final Single<Number> getAverageCount() {
        // The resets run on subscription, not when this method is called; each subscribe resets
        // all seven sync types again.
        return Single.create(new Single.OnSubscribe<Number>() {
            @Override
            public void call(SingleSubscriber<? super Number> subscriber) {
                SyncManager.reset(SyncManager.SyncType.BODYMETRIC_DEFINITION);
                SyncManager.reset(SyncManager.SyncType.ACTIVITY_DEFINITION);
                SyncManager.reset(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
                SyncManager.reset(SyncManager.SyncType.PLAN_DEFINITION);
                SyncManager.reset(SyncManager.SyncType.PLAN_DEFINITION_CLUB);
                SyncManager.reset(SyncManager.SyncType.CLUB_APP_SETTINGS);
                SyncManager.reset(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                // Always emits 0, because no records are counted here.
                subscriber.onSuccess(0);
            }
        });
    }

    @Override
    public final Single<Number> getMaxCount() {

        List<LongObservable> list = new ArrayList<>();

        // With coaching features premiumBodymetrics goes first, giving five cleaners instead of
        // four.
        if (subscription.hasCoachingFeatures()) {
            list.add(new LongObservable(premiumBodymetrics));
        }
        list.add(new LongObservable(cleanUserActivities));
        list.add(new LongObservable(planDefinitionsCleaner));
        list.add(new LongObservable(cleanClubPlanDefinitions));
        list.add(new LongObservable(userPlanDefinitionsCleaner));

        return createSyncObservable(new ArrayList<>(list));
    }
}
