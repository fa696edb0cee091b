/*
 * Wires the app-wide object graph by hand. Each inject method fills the fields of an object it is
 * given. Each private provider creates an instance with new, sets its public fields and gets those
 * values by calling further providers. Nothing is cached, so profileHelper(), apiRequest() and the
 * rest return a separate object on every call, and one inject can build many copies of one type.
 * Values the graph cannot create come from the ApplicationComponent, and each is checked against
 * null with Dagger's Preconditions. Instances come only from Builder, which refuses to build until
 * both inputs are set.
 */
package velrato.android.virtuagym.injection;

import dagger.internal.Preconditions;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.http.HttpClient;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType;
import velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceApiResponseMapper;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseClassProvider;
import velrato.android.common.structure.domain.api.activitydefinition.requester.ActivityDefinitionLoader;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionResponseType;
import velrato.android.common.structure.domain.api.activityheartratesession.fetcher.HeartRateSessionFetcher;
import velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseMapper;
import velrato.android.common.structure.domain.api.banner.fetch.BannerApiCall;
import velrato.android.common.structure.domain.api.banner.response.BannerResponseType;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseType;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.bodymetricdefinition.wrapper.BodyMetricDefinitionWrapper;
import velrato.android.common.structure.domain.api.club.response.ClubV0ApiResponseClassProvider;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.response.ClubMemberCoachesResponseParser;
import velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsApiResponseType;
import velrato.android.common.structure.domain.api.clubsettings.result.ClubSettingsResult;
import velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseConverter;
import velrato.android.common.structure.domain.api.foodplan.service.FoodPlanResultWrapper;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.group.response.GroupDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.iabverify.IabVerifyRequest;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.api.memberpermissions.sync.MemberPermissionsResult;
import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.api.planinstance.loader.PlanInstanceLoader;
import velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanAllActivityDefinitionsOnSubscribe;
import velrato.android.common.structure.domain.cleanup.bodymetric.CleanBodymetricDefinitions;
import velrato.android.common.structure.domain.cleanup.general.ClearFeatures;
import velrato.android.common.structure.domain.cleanup.general.ClearPrimaryClub;
import velrato.android.common.structure.domain.cleanup.permissions.ClearMemberPermissions;
import velrato.android.common.structure.domain.cleanup.user.CleanAchievementDefinitions;
import velrato.android.common.structure.domain.cleanup.user.CleanAchievementInstances;
import velrato.android.common.structure.domain.cleanup.user.CleanFoodPlans;
import velrato.android.common.structure.domain.cleanup.user.CleanPlanInstances;
import velrato.android.common.structure.domain.cleanup.user.CleanUser;
import velrato.android.common.structure.domain.cleanup.user.CleanUserActivities;
import velrato.android.common.structure.domain.cleanup.user.CleanUserBodymetrics;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTableHelper;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTableHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.activitydefinition.mapping.ActivityDefinitionListMapper;
import velrato.android.common.structure.domain.db.banner.BannerDatabaseTable;
import velrato.android.common.structure.domain.db.banner.sync.BannerSyncFunction;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.club.ClubSyncRecord;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStorage;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionReader;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionWriter;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStorage;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsHolder;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsSetup;
import velrato.android.common.structure.domain.db.memberpermissions.operation.MemberPermissionsReader;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemSchema;
import velrato.android.common.structure.domain.db.payment.store.PaymentRecorder;
import velrato.android.common.structure.domain.db.payment.store.PaymentTable;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceQuery;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.repository.FoodPlanQueries;
import velrato.android.common.structure.domain.db.repository.FoodPlanRepository;
import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoLoader;
import velrato.android.common.structure.domain.holder.database.DatabaseHolder;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.banner.BannerMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubDefaults;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.homescreen.HomeScreenMapper;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;
import velrato.android.common.structure.domain.model.payment.PaymentDataStore;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.bodymetric.BodyMetricDownloader;
import velrato.android.common.structure.domain.sync.bodymetric.SendBodyMetricsTask;
import velrato.android.common.structure.domain.sync.bodymetric.SendDeletedBodyMetrics;
import velrato.android.common.structure.domain.sync.bodymetric.SendUnsyncedBodyMetrics;
import velrato.android.common.structure.domain.sync.bodymetric.SyncBodyMetricsTask;
import velrato.android.common.structure.domain.sync.bodymetric2.BodyMetricDefinitionSyncAction;
import velrato.android.common.structure.domain.sync.bodymetric2.BodyMetricDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.club.ActivityDefinitionClubSyncAction;
import velrato.android.common.structure.domain.sync.club.ClubAppSettingsSyncAction;
import velrato.android.common.structure.domain.sync.club.ClubBannerSyncAction;
import velrato.android.common.structure.domain.sync.club.ClubNavigationSyncMapper;
import velrato.android.common.structure.domain.sync.club.ClubPlanDefinitionSyncAction;
import velrato.android.common.structure.domain.sync.club.ClubSyncBatch;
import velrato.android.common.structure.domain.sync.club.ClubSyncTask;
import velrato.android.common.structure.domain.sync.club.ClubsSyncAction;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDeleter;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceUploader;
import velrato.android.common.structure.domain.sync.task.achievement.AchievementDefinitionSync;
import velrato.android.common.structure.domain.sync.task.achievement.AchievementInstanceSync;
import velrato.android.common.structure.domain.sync.task.achievement.AchievementSyncTask;
import velrato.android.common.structure.domain.sync.task.activity.ActivityDownloader;
import velrato.android.common.structure.domain.sync.task.activity.ActivityForceDownloader;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySyncTask;
import velrato.android.common.structure.domain.sync.task.activity.DeletedActivitiesSender;
import velrato.android.common.structure.domain.sync.task.activity.UnsyncedActivitiesSync;
import velrato.android.common.structure.domain.sync.task.activity.UpdatedActivitiesSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.ActivityDefinitionDownloadSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.ActivityDefinitionSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.UserActivityDefinitionDownloadSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.video.ActivityDefinitionVideosSync;
import velrato.android.common.structure.domain.sync.task.activitydefinition.video.ActivityDefinitionVideosSyncFunc;
import velrato.android.common.structure.domain.sync.task.foodplan.FoodPlanDownloadTask;
import velrato.android.common.structure.domain.sync.task.foodplan.FoodPlanSyncTask;
import velrato.android.common.structure.domain.sync.task.foodplan.UnsyncedFoodPlanSyncTask;
import velrato.android.common.structure.domain.sync.task.heartrate.ActivityHeartRateSyncTask;
import velrato.android.common.structure.domain.sync.task.heartrate.ActivityHeartRateValuesSync;
import velrato.android.common.structure.domain.sync.task.iabpayment.IabPaymentSyncTask;
import velrato.android.common.structure.domain.sync.task.memberpermissions.MemberPermissionsSingleSyncTask;
import velrato.android.common.structure.domain.sync.task.memberpermissions.MemberPermissionsSyncTask;
import velrato.android.common.structure.domain.sync.task.planandactivities.PlanAndActivitiesSyncTask;
import velrato.android.common.structure.domain.sync.task.planandactivities.SendPlanAndActivitiesSyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.DownloadPlanDefinitionsSyncTask;
import velrato.android.common.structure.domain.sync.task.plandefinition.PlanDefinitionListMapper;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.PlatformPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.UserOwnPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.UserPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.download.UserUsedPlanDefinitionsDownloader;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.DeletedPlanDefinitionSender;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.PlanDefinitionSync;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.UnsyncedPlanDefinitionSender;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.UpdatedPlanDefinitionSender;
import velrato.android.common.structure.domain.sync.user.UserSyncTask;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.video.store.VideoFileStore;
import velrato.android.common.structure.domain.video2.VideoRequest;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailAdapter;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubServiceItem;
import velrato.android.virtuagym.injection.module.AppModule;
import velrato.android.virtuagym.injection.module.IntercomPushClientFactory;
import velrato.android.virtuagym.reminder.AlarmReceiver;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;
import velrato.android.virtuagym.structure.domain.api.club.repository.ClubListRequest;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientActivityInteractor;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientBodyMetricInteractor;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientFoodPlanData;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientInteractor;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientPlanInstanceFactory;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientApiResponseDescriptor;
import velrato.android.virtuagym.structure.domain.api.coach.note.requester.MemberNoteRequester;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseType;
import velrato.android.virtuagym.structure.domain.api.device.registration.response.DeviceRegistrationResult;
import velrato.android.virtuagym.structure.domain.api.login.auth.ClubRestrictedLoginRequest;
import velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMeta;
import velrato.android.virtuagym.structure.domain.api.notification.result.NotificationResult;
import velrato.android.virtuagym.structure.domain.cleanup.DataSyncInteractor;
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
import velrato.android.virtuagym.structure.domain.cleanup.misc.ActivityDefinitionsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.DevicePreferencesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.GoogleFitConnectionCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.HeartRateValuesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.NotificationsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.misc.UserPlanDefinitionsCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.notes.DeleteMemberNotesCleaner;
import velrato.android.virtuagym.structure.domain.cleanup.plans.PlanDefinitionsCleaner;
import velrato.android.virtuagym.structure.domain.coach.CoachSettings;
import velrato.android.virtuagym.structure.domain.coach.sync.CoachClientDownloader;
import velrato.android.virtuagym.structure.domain.coach.sync.CoachClientSyncTask;
import velrato.android.virtuagym.structure.domain.coach.sync.SendUnsyncedCoachClients;
import velrato.android.virtuagym.structure.domain.coach.sync.SendUpdatedCoachClients;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityDownloadSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivityForceInsertSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.activity.ActivitySync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricDownloadSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric.BodyMetricSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.foodplan.FoodPlanDownloadSync;
import velrato.android.virtuagym.structure.domain.coachclient.sync.foodplan.FoodPlanSync;
import velrato.android.virtuagym.structure.domain.coachnote.sync.CoachClientNoteDownload;
import velrato.android.virtuagym.structure.domain.coachnote.sync.MemberNoteSync;
import velrato.android.virtuagym.structure.domain.coachnote.sync.UnsyncedMemberNoteSync;
import velrato.android.virtuagym.structure.domain.coachplan.sync.CoachClientPlanSyncTask;
import velrato.android.virtuagym.structure.domain.database.DatabaseTable;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.deviceregistration.sync.DeviceRegistrationSyncTask;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;
import velrato.android.virtuagym.structure.domain.groups.sync.GroupsSyncTask;
import velrato.android.virtuagym.structure.domain.groups.sync.JoinedGroupsDownloader;
import velrato.android.virtuagym.structure.domain.logout.LogoutInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.DeletedMedicalInfoSender;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.MedicalInfoDownloader;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.MedicalInfoSync;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.MedicalInfoSyncTask;
import velrato.android.virtuagym.structure.domain.medicalinfo.sync.UnsyncedMedicalInfoSender;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.keyvalue.StringPairRequestFactory;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.notifications.sync.DirtyNotificationsSender;
import velrato.android.virtuagym.structure.domain.notifications.sync.NotificationDownloader;
import velrato.android.virtuagym.structure.domain.notifications.sync.NotificationSyncTask;
import velrato.android.virtuagym.structure.domain.notifications.sync.SendNotificationsSyncTask;
import velrato.android.virtuagym.structure.domain.sync.VirtuagymSyncManager;
import velrato.android.virtuagym.structure.notification.fcm.FcmMessagingService;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.ui.link.ActivityPreviewAdapter;

/**
 * Injector for the app-wide classes of AppInjector (the application, receivers, services and domain
 * classes). Like the other components it builds a new object graph on every call; values come from
 * the application component, the application context and the app module.
 */
public final class AppComponentImpl implements AppInjector {
    /**
     * Supplies the context, database, resource provider, unit settings, server URLs and other
     * objects created outside this graph. Every read goes through checkNotNull, so a null return
     * aborts the injection with a NullPointerException that carries the message shown.
     */
    private ApplicationComponent applicationComponent;

    private AppModule appModule;

    /**
     * Copies both references from the builder; build() has already rejected the case where either
     * is null.
     */
    private AppComponentImpl(Builder builder) {
        applicationComponent = builder.applicationComponent;
        appModule = builder.appModule;
    }

    /**
     * The only way to obtain an instance, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Activity-instance queries with their own ActivityMapper and ProfileHelper; both are new
     * objects and are not shared with any other query.
     */
    private ActInstQueries actInstQueries() {
        ActInstQueries result = new ActInstQueries();
        result.mapper = activityMapper();
        result.profileHelper = profileHelper();
        return result;
    }

    /**
     * All three unit fields come from the application component. If any getter returns null, the
     * NullPointerException is thrown before the mapper is returned, so no caller ever holds a
     * half-filled mapper.
     */
    private ActivityMapper activityMapper() {
        ActivityMapper result = new ActivityMapper();
        result.energyUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.weightUnit = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * ProfileHelper takes the resource provider through its constructor. It is the provider
     * requested most often here, and every request wraps whatever the component returns in a new
     * helper.
     */
    private ProfileHelper profileHelper() {
        ProfileHelper result = new ProfileHelper(Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        return result;
    }

    /**
     * Gives the plan-definition mapper its own ActivityMapper, so building one reads the three
     * unit getters of the application component again.
     */
    private PlanDefinitionMapper planDefinitionMapper() {
        PlanDefinitionMapper result = new PlanDefinitionMapper();
        result.activityMapper = activityMapper();
        return result;
    }

    /**
     * Feature lookup built from the application context, with a new ProfileHelper in its user
     * field.
     */
    private ClubFeatures clubFeatures() {
        ClubFeatures result = new ClubFeatures();
        result.context = Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        result.user = profileHelper();
        return result;
    }

    /**
     * Used only by inject(AlarmReceiver). The scheduler gets its own ProfileHelper and a
     * ClubFeatures that holds another one, so the scheduler and its features never share a helper
     * object.
     */
    private ReminderScheduler reminderScheduler() {
        ReminderScheduler result = new ReminderScheduler();
        result.userDetails = profileHelper();
        result.clubFeatures = clubFeatures();
        result.context = Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Base request helper for every API client in this graph. Each one gets a new ApiErrorHandler
     * and the resource provider as its string source, so no error-handler state is shared between
     * clients.
     */
    private ApiRequest apiRequest() {
        ApiRequest result = new ApiRequest();
        result.errorHandler = new ApiErrorHandler();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * UserMapper reads session data through the ProfileHelper set in its session field.
     */
    private UserMapper userMapper() {
        UserMapper result = new UserMapper();
        result.session = profileHelper();
        return result;
    }

    /**
     * ClubMapper with a new ClubFeatureMapper. It reads nothing from the application component, so
     * it cannot fail a null check.
     */
    private ClubMapper clubMapper() {
        ClubMapper result = new ClubMapper();
        result.clubFeatureMapper = new ClubFeatureMapper();
        return result;
    }

    /**
     * Body-metric API client. bodyMetricResponseMapper() builds another cursor mapper, so one call
     * here creates two BodyMetricCursorMapper instances and, through them, several definition
     * queries.
     */
    private BodyMetricFetchApi bodyMetricFetchApi() {
        BodyMetricFetchApi result = new BodyMetricFetchApi();
        result.apiRequest = apiRequest();
        result.model = bodyMetricCursorMapper();
        result.response = bodyMetricResponseMapper();
        return result;
    }

    /**
     * The cursor mapper needs definitions and unit conversion. unitConverter() builds a second
     * BodyMetricDefinitionQuery, so the mapper and its converter each hold their own query.
     */
    private BodyMetricCursorMapper bodyMetricCursorMapper() {
        BodyMetricCursorMapper result = new BodyMetricCursorMapper();
        result.definitionRepository = bodyMetricDefinitionQuery();
        result.unitConverter = unitConverter();
        return result;
    }

    /**
     * Definition query with a new BodyMetricDefinitionMapper; it reads nothing from the
     * application component.
     */
    private BodyMetricDefinitionQuery bodyMetricDefinitionQuery() {
        BodyMetricDefinitionQuery result = new BodyMetricDefinitionQuery();
        result.mapper = new BodyMetricDefinitionMapper();
        return result;
    }

    /**
     * Combines distance, length and weight conversion with the user's unit system. InchConverter
     * is created directly, while the distance and weight converters each get their own
     * ProfileHelper, so one call creates three ProfileHelper instances.
     */
    private UnitConverter unitConverter() {
        UnitConverter result = new UnitConverter();
        result.definitionRepository = bodyMetricDefinitionQuery();
        result.distanceConverter = distanceConverter();
        result.lengthConverter = new InchConverter();
        result.weightConverter = weightConverter();
        result.unitSystem = profileHelper();
        return result;
    }

    /**
     * Distance conversion reads the user's settings through a ProfileHelper in its settings field.
     */
    private DistanceConverter distanceConverter() {
        DistanceConverter result = new DistanceConverter();
        result.settings = profileHelper();
        return result;
    }

    /**
     * Same shape as distanceConverter(), with a separate ProfileHelper.
     */
    private WeightConverter weightConverter() {
        WeightConverter result = new WeightConverter();
        result.settings = profileHelper();
        return result;
    }

    /**
     * Pairs a new BodyMetricApiResponseType with a cursor mapper of its own.
     */
    private BodyMetricResponseMapper bodyMetricResponseMapper() {
        BodyMetricResponseMapper result = new BodyMetricResponseMapper();
        result.mapper = bodyMetricCursorMapper();
        result.responseType = new BodyMetricApiResponseType();
        return result;
    }

    /**
     * User cleaner whose repository is a new UserInfoCounter; userSyncTask() uses the same class
     * as its user writer.
     */
    private CleanUser cleanUser() {
        CleanUser result = new CleanUser();
        result.userRepository = new UserInfoCounter();
        return result;
    }

    /**
     * Activity cleaner backed by an ActInstRxQueries, which in turn builds its own mapper,
     * definition query and calorie calculator.
     */
    private CleanUserActivities cleanUserActivities() {
        CleanUserActivities result = new CleanUserActivities();
        result.userActivityRepository = actInstRxQueries();
        return result;
    }

    /**
     * Reactive activity-instance queries. The activity mapper and the calorie calculator are
     * separate instances, and each gets its unit values from the application component on its own.
     */
    private ActInstRxQueries actInstRxQueries() {
        ActInstRxQueries result = new ActInstRxQueries();
        result.mapper = activityMapper();
        result.activityDefinitionQuery = activityDefinitionQuery();
        result.calorieCalculator = calorieCalculator();
        return result;
    }

    /**
     * Activity-definition query with a new ActivityDefinitionMapper in its converter field.
     */
    private ActivityDefinitionQuery activityDefinitionQuery() {
        ActivityDefinitionQuery result = new ActivityDefinitionQuery();
        result.converter = new ActivityDefinitionMapper();
        return result;
    }

    /**
     * Calorie calculation takes the user's profile and a weight converter. The converter brings
     * its own ProfileHelper, so each calculator has two helpers.
     */
    private CalorieCalculator calorieCalculator() {
        CalorieCalculator result = new CalorieCalculator();
        result.profile = profileHelper();
        result.unitConverter = weightConverter();
        return result;
    }

    /**
     * Heart-rate cleaner that works through a HeartRateSessionWriter.
     */
    private HeartRateValuesCleaner heartRateValuesCleaner() {
        HeartRateValuesCleaner result = new HeartRateValuesCleaner();
        result.heartRateValues = heartRateSessionWriter();
        return result;
    }

    /**
     * The writer's session mapper holds a new HeartRateSerializer, so every writer has its own
     * serializer.
     */
    private HeartRateSessionWriter heartRateSessionWriter() {
        HeartRateSessionWriter result = new HeartRateSessionWriter();
        result.session = heartRateSessionMapper();
        return result;
    }

    private HeartRateSessionMapper heartRateSessionMapper() {
        HeartRateSessionMapper result = new HeartRateSessionMapper();
        result.serializer = new HeartRateSerializer();
        return result;
    }

    /**
     * Body-metric cleaner operating on a BodyMetricsRepository.
     */
    private CleanUserBodymetrics cleanUserBodymetrics() {
        CleanUserBodymetrics result = new CleanUserBodymetrics();
        result.userBodymetricRepository = bodyMetricsRepository();
        return result;
    }

    /**
     * Takes the database from the application component, so a null from getDatabase() stops
     * construction. Its mapper and user session are new objects.
     */
    private BodyMetricsRepository bodyMetricsRepository() {
        BodyMetricsRepository result = new BodyMetricsRepository();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.mapper = bodyMetricCursorMapper();
        result.userSession = profileHelper();
        return result;
    }

    /**
     * userPlanDefinitionsCleaner() and planDefinitionsCleaner() are wired the same way:
     * planDefinitionDb() goes into planDefinitionRepository and planDefinitionQueries() into
     * database.
     */
    private UserPlanDefinitionsCleaner userPlanDefinitionsCleaner() {
        UserPlanDefinitionsCleaner result = new UserPlanDefinitionsCleaner();
        result.planDefinitionRepository = planDefinitionDb();
        result.database = planDefinitionQueries();
        return result;
    }

    /**
     * Besides the database, it receives an ActInstRxQueries in dayTable, an ActivityMapper in
     * dayStore and a plan-definition mapper. Together these read the application component's unit
     * getters three times.
     */
    private PlanDefinitionDb planDefinitionDb() {
        PlanDefinitionDb result = new PlanDefinitionDb();
        result.dayTable = actInstRxQueries();
        result.dayStore = activityMapper();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.planDefinitionHelper = planDefinitionMapper();
        return result;
    }

    /**
     * Plan-definition queries holding activity-instance queries, a plan-definition mapper and club
     * features. inject(PlanDefinitionQueries) sets the same three fields on an existing object.
     */
    private PlanDefinitionQueries planDefinitionQueries() {
        PlanDefinitionQueries result = new PlanDefinitionQueries();
        result.activityRepository = actInstQueries();
        result.planDefinitionMapper = planDefinitionMapper();
        result.clubFeatures = clubFeatures();
        return result;
    }

    /**
     * Banner cleaner over a new BannerDatabaseTable; bannerSyncFunction() creates another table of
     * the same type.
     */
    private CleanBanners cleanBanners() {
        CleanBanners result = new CleanBanners();
        result.bannerTable = new BannerDatabaseTable();
        return result;
    }

    /**
     * Here the queries object goes into planDefinitionRepository and the PlanDefinitionDb into
     * planDefinitionMapper, the reverse of the pairing used by the two plan-definition cleaners.
     */
    private CleanClubPlanDefinitions cleanClubPlanDefinitions() {
        CleanClubPlanDefinitions result = new CleanClubPlanDefinitions();
        result.planDefinitionRepository = planDefinitionQueries();
        result.planDefinitionMapper = planDefinitionDb();
        return result;
    }

    /**
     * Clears the primary club through a ClubSyncRecord.
     */
    private ClearPrimaryClub clearPrimaryClub() {
        ClearPrimaryClub result = new ClearPrimaryClub();
        result.clubRepository = clubSyncRecord();
        return result;
    }

    /**
     * Club record store built from ClubDefaults, the club persister, the server URLs and an
     * ImageLoader. The server URLs are read twice: once here and once inside imageLoader().
     */
    private ClubSyncRecord clubSyncRecord() {
        ClubSyncRecord result = new ClubSyncRecord();
        result.clubRecord = new ClubDefaults();
        result.clubSettings = Preconditions.checkNotNull(applicationComponent.getClubPersister(), "Cannot return null from a non-@Nullable component method");
        result.clubDetails = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        result.clubAppearance = imageLoader();
        return result;
    }

    /**
     * ImageLoader takes the application context in its constructor and gets the server URL
     * provider as a field.
     */
    private ImageLoader imageLoader() {
        ImageLoader result = new ImageLoader(Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        result.serverUrlProvider = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Feature clearer over a new ClubFeatureTable, the same table type clubsSyncAction() uses as
     * its navigation store.
     */
    private ClearFeatures clearFeatures() {
        ClearFeatures result = new ClearFeatures();
        result.featureRepository = new ClubFeatureTable();
        return result;
    }

    /**
     * Navigation item cleaner over a new NavigationItemSchema.
     */
    private CleanNavigationItems cleanNavigationItems() {
        CleanNavigationItems result = new CleanNavigationItems();
        result.navigationItemTable = new NavigationItemSchema();
        return result;
    }

    /**
     * Club activity-definition cleaner: a query object with its own mapper, plus a second,
     * separate ActivityDefinitionMapper.
     */
    private CleanClubActivityDefinitions cleanClubActivityDefinitions() {
        CleanClubActivityDefinitions result = new CleanClubActivityDefinitions();
        result.activityDefinitionRepository = activityDefinitionQuery();
        result.activityDefinitionMapper = new ActivityDefinitionMapper();
        return result;
    }

    /**
     * Home-screen settings cleaner over a new HomeScreenTable.
     */
    private CleanCustomHomeScreenSettings cleanCustomHomeScreenSettings() {
        CleanCustomHomeScreenSettings result = new CleanCustomHomeScreenSettings();
        result.appSettingsTable = new HomeScreenTable();
        return result;
    }

    /**
     * Club member cleaner over a new ClubMemberTable.
     */
    private CleanClubMembers cleanClubMembers() {
        CleanClubMembers result = new CleanClubMembers();
        result.clubMembers = new ClubMemberTable();
        return result;
    }

    /**
     * Group cleaner over a new FitGroupStore, the same store type joinedGroupsDownloader() writes
     * to.
     */
    private CleanGroups cleanGroups() {
        CleanGroups result = new CleanGroups();
        result.groupsRepository = new FitGroupStore();
        return result;
    }

    /**
     * Social update cleaner over a new DatabaseTable.
     */
    private CleanSocialUpdates cleanSocialUpdates() {
        CleanSocialUpdates result = new CleanSocialUpdates();
        result.socialUpdatesRepository = new DatabaseTable();
        return result;
    }

    /**
     * Notification cleaner: a NotificationUpdater goes into notificationsStore and a
     * DeviceRegistration into notificationCache.
     */
    private NotificationsCleaner notificationsCleaner() {
        NotificationsCleaner result = new NotificationsCleaner();
        result.notificationsStore = new NotificationUpdater();
        result.notificationCache = new DeviceRegistration();
        return result;
    }

    /**
     * Food-plan cleaner over a new FoodPlanQueries.
     */
    private CleanFoodPlans cleanFoodPlans() {
        CleanFoodPlans result = new CleanFoodPlans();
        result.foodPlanRepository = new FoodPlanQueries();
        return result;
    }

    /**
     * Achievement-definition cleaner over a new AchievementDefinitionTableHelper, the table type
     * the achievement definition sync also writes to.
     */
    private CleanAchievementDefinitions cleanAchievementDefinitions() {
        CleanAchievementDefinitions result = new CleanAchievementDefinitions();
        result.achievementDefinitionRepository = new AchievementDefinitionTableHelper();
        return result;
    }

    /**
     * Achievement-instance cleaner over a new AchievementInstanceTableHelper.
     */
    private CleanAchievementInstances cleanAchievementInstances() {
        CleanAchievementInstances result = new CleanAchievementInstances();
        result.achievementInstanceRepository = new AchievementInstanceTableHelper();
        return result;
    }

    /**
     * Body-metric definition cleaner backed by a definition query.
     */
    private CleanBodymetricDefinitions cleanBodymetricDefinitions() {
        CleanBodymetricDefinitions result = new CleanBodymetricDefinitions();
        result.bodymetricDefinitionRepository = bodyMetricDefinitionQuery();
        return result;
    }

    /**
     * Check-in barcode cleaner over a new CheckInBarcodeWriter.
     */
    private CleanCheckinBarcodes cleanCheckinBarcodes() {
        CleanCheckinBarcodes result = new CleanCheckinBarcodes();
        result.checkinBarcodeTable = new CheckInBarcodeWriter();
        return result;
    }

    /**
     * Wired the same way as userPlanDefinitionsCleaner().
     */
    private PlanDefinitionsCleaner planDefinitionsCleaner() {
        PlanDefinitionsCleaner result = new PlanDefinitionsCleaner();
        result.planDefinitionRepository = planDefinitionDb();
        result.database = planDefinitionQueries();
        return result;
    }

    /**
     * Plan-instance cleaner over a new PlanInstanceWriter.
     */
    private CleanPlanInstances cleanPlanInstances() {
        CleanPlanInstances result = new CleanPlanInstances();
        result.planInstanceRepository = new PlanInstanceWriter();
        return result;
    }

    /**
     * Member-note cleaner whose deleter is a new MemberNotes.
     */
    private DeleteMemberNotesCleaner deleteMemberNotesCleaner() {
        DeleteMemberNotesCleaner result = new DeleteMemberNotesCleaner();
        result.notesDeleter = new MemberNotes();
        return result;
    }

    /**
     * Coach-client cleaner with stores for clients, plan instances, body metrics and food plans.
     * inject(CoachSettings) also calls this provider, so coach settings get a separate cleaner
     * graph of their own.
     */
    private CleanCoachClients cleanCoachClients() {
        CleanCoachClients result = new CleanCoachClients();
        result.coachClientStore = coachClientStore();
        result.planInstanceWriter = new PlanInstanceWriter();
        result.bodyMetricsRepository = bodyMetricsRepository();
        result.foodPlanQueries = new FoodPlanQueries();
        return result;
    }

    /**
     * CoachClientStore and CoachClientQuery both wrap a new CoachClientMapper in
     * coachClientRepository, but each call gives a different mapper instance.
     */
    private CoachClientStore coachClientStore() {
        CoachClientStore result = new CoachClientStore();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    /**
     * Member-permission clearer over a new MemberPermissionsSetup.
     */
    private ClearMemberPermissions clearMemberPermissions() {
        ClearMemberPermissions result = new ClearMemberPermissions();
        result.memberPermissionRepository = new MemberPermissionsSetup();
        return result;
    }

    /**
     * Medical-info cleaner that works through a MedicalInfoInteractor.
     */
    private CleanMedicalInfo cleanMedicalInfo() {
        CleanMedicalInfo result = new CleanMedicalInfo();
        result.medicalInfoRepository = medicalInfoInteractor();
        return result;
    }

    /**
     * The interactor reads coach clients through a CoachClientQuery; the medical sync providers
     * below reuse this provider as their data mapper.
     */
    private MedicalInfoInteractor medicalInfoInteractor() {
        MedicalInfoInteractor result = new MedicalInfoInteractor();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    private CoachClientQuery coachClientQuery() {
        CoachClientQuery result = new CoachClientQuery();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    /**
     * Uses a new ActivityDefinitionCount as repository, the same class
     * activityDefinitionListMapper() writes through.
     */
    private CleanAllActivityDefinitionsOnSubscribe cleanAllActivityDefinitionsOnSubscribe() {
        CleanAllActivityDefinitionsOnSubscribe result = new CleanAllActivityDefinitionsOnSubscribe();
        result.activityDefinitionRepository = new ActivityDefinitionCount();
        return result;
    }

    /**
     * Device registration task: a DeviceRegistration goes into registrationStore and a
     * DeviceRegistrationResult into registrationApi.
     */
    private DeviceRegistrationSyncTask deviceRegistrationSyncTask() {
        DeviceRegistrationSyncTask result = new DeviceRegistrationSyncTask();
        result.registrationStore = new DeviceRegistration();
        result.registrationApi = deviceRegistrationResult();
        return result;
    }

    /**
     * Registration client made from a request helper and a new StringPairRequestFactory.
     */
    private DeviceRegistrationResult deviceRegistrationResult() {
        DeviceRegistrationResult result = new DeviceRegistrationResult();
        result.apiRequest = apiRequest();
        result.deviceRegistration = new StringPairRequestFactory();
        return result;
    }

    /**
     * Send-only task that just wraps the dirty-notification sender. notificationSyncTask() builds
     * a separate sender of its own, alongside a downloader.
     */
    private SendNotificationsSyncTask sendNotificationsSyncTask() {
        SendNotificationsSyncTask result = new SendNotificationsSyncTask();
        result.sendDirtyNotifications = dirtyNotificationsSender();
        return result;
    }

    /**
     * Sender combining a NotificationUpdater, the notification API client and a
     * NotificationRepository, each created for this sender alone.
     */
    private DirtyNotificationsSender dirtyNotificationsSender() {
        DirtyNotificationsSender result = new DirtyNotificationsSender();
        result.notificationStore = new NotificationUpdater();
        result.notificationApi = notificationResult();
        result.dirtyStore = notificationRepository();
        return result;
    }

    /**
     * Notification API client: request helper, response metadata and a NotificationMapper.
     */
    private NotificationResult notificationResult() {
        NotificationResult result = new NotificationResult();
        result.apiRequest = apiRequest();
        result.response = new NotificationResponseMeta();
        result.notification = new NotificationMapper();
        return result;
    }

    /**
     * Repository with its own NotificationMapper, separate from the mapper inside
     * notificationResult().
     */
    private NotificationRepository notificationRepository() {
        NotificationRepository result = new NotificationRepository();
        result.notificationModel = new NotificationMapper();
        return result;
    }

    /**
     * Full notification sync: sends dirty notifications and downloads new ones, with separate API
     * clients for each part.
     */
    private NotificationSyncTask notificationSyncTask() {
        NotificationSyncTask result = new NotificationSyncTask();
        result.dirtySender = dirtyNotificationsSender();
        result.notificationDownloader = notificationDownloader();
        return result;
    }

    /**
     * Downloader pairing its own API client with a new NotificationUpdater.
     */
    private NotificationDownloader notificationDownloader() {
        NotificationDownloader result = new NotificationDownloader();
        result.notificationApi = notificationResult();
        result.notificationStore = new NotificationUpdater();
        return result;
    }

    /**
     * Group sync: a downloader for joined groups and a new SyncBus as updater. SyncBus is created
     * with new wherever it appears, so every task holds its own instance.
     */
    private GroupsSyncTask groupsSyncTask() {
        GroupsSyncTask result = new GroupsSyncTask();
        result.joinedGroupsDownloader = joinedGroupsDownloader();
        result.groupsUpdater = new SyncBus();
        return result;
    }

    /**
     * Downloads through the group search client and stores into a new FitGroupStore.
     */
    private JoinedGroupsDownloader joinedGroupsDownloader() {
        JoinedGroupsDownloader result = new JoinedGroupsDownloader();
        result.groupsApi = groupSearchInteractor();
        result.groupsStore = new FitGroupStore();
        return result;
    }

    /**
     * Group search client with list and detail response type providers, a GroupFactory and the
     * user's session.
     */
    private GroupSearchInteractor groupSearchInteractor() {
        GroupSearchInteractor result = new GroupSearchInteractor();
        result.apiRequest = apiRequest();
        result.groupResponseMapper = new GroupApiResponseTypeProvider();
        result.groupDetailMapper = new GroupDetailApiResponseTypeProvider();
        result.groupModelMapper = new GroupFactory();
        result.session = profileHelper();
        return result;
    }

    /**
     * Achievement sync runs a definition sync and an instance sync, each pairing an API client
     * with a table helper.
     */
    private AchievementSyncTask achievementSyncTask() {
        AchievementSyncTask result = new AchievementSyncTask();
        result.achievementDefinitionSync = achievementDefinitionSync();
        result.achievementInstanceSync = achievementInstanceSync();
        return result;
    }

    /**
     * The API client has the same simple name as this imported sync class, so
     * achievementDefinitionApi() names its type fully qualified.
     */
    private AchievementDefinitionSync achievementDefinitionSync() {
        AchievementDefinitionSync result = new AchievementDefinitionSync();
        result.definitionApi = achievementDefinitionApi();
        result.definitionDb = new AchievementDefinitionTableHelper();
        return result;
    }

    /**
     * API-side definition client: request helper, response type and AchievementDefinitionMapper.
     */
    private velrato.android.common.structure.domain.api.achievementdefinition.sync.AchievementDefinitionSync achievementDefinitionApi() {
        velrato.android.common.structure.domain.api.achievementdefinition.sync.AchievementDefinitionSync result = new velrato.android.common.structure.domain.api.achievementdefinition.sync.AchievementDefinitionSync();
        result.apiRequest = apiRequest();
        result.response = new AchievementDefinitionResponseType();
        result.model = new AchievementDefinitionMapper();
        return result;
    }

    /**
     * Instance sync, built the same way as the definition sync with instance types.
     */
    private AchievementInstanceSync achievementInstanceSync() {
        AchievementInstanceSync result = new AchievementInstanceSync();
        result.instanceApi = achievementInstanceApi();
        result.instanceDb = new AchievementInstanceTableHelper();
        return result;
    }

    /**
     * API-side instance client, fully qualified for the same name clash as
     * achievementDefinitionApi().
     */
    private velrato.android.common.structure.domain.api.achievementinstance.sync.AchievementInstanceSync achievementInstanceApi() {
        velrato.android.common.structure.domain.api.achievementinstance.sync.AchievementInstanceSync result = new velrato.android.common.structure.domain.api.achievementinstance.sync.AchievementInstanceSync();
        result.apiRequest = apiRequest();
        result.response = new AchievementInstanceApiResponseMapper();
        result.model = new AchievementInstanceMapper();
        return result;
    }

    /**
     * Full activity sync. One call builds six separate ActInstRxQueries (its own plus one for each
     * downloader and sender) and five ActivityListLoader instances, one per network step.
     */
    private ActivitySyncTask activitySyncTask() {
        ActivitySyncTask result = new ActivitySyncTask();
        result.mActivityDataMapper = actInstRxQueries();
        result.mDownloadForceInsertActivities = activityForceDownloader();
        result.downloadActivities = activityDownloader();
        result.sendDeletedActivities = deletedActivitiesSender();
        result.sendUnSyncedActivities = unsyncedActivitiesSync();
        result.mSendUpdatedActivities = updatedActivitiesSync();
        result.mSyncBus = new SyncBus();
        result.mUserDetails = profileHelper();
        return result;
    }

    /**
     * Force downloader: list loader plus reactive queries.
     */
    private ActivityForceDownloader activityForceDownloader() {
        ActivityForceDownloader result = new ActivityForceDownloader();
        result.activityApi = activityListLoader();
        result.activityDataMapper = actInstRxQueries();
        return result;
    }

    /**
     * Activity API client: request helper, response class provider and an ActivityMapper as model
     * mapper.
     */
    private ActivityListLoader activityListLoader() {
        ActivityListLoader result = new ActivityListLoader();
        result.apiRequest = apiRequest();
        result.responseMapper = new ActivityApiResponseClassProvider();
        result.modelMapper = activityMapper();
        return result;
    }

    /**
     * The normal downloader holds both the reactive queries and the plain ActInstQueries, unlike
     * the force downloader.
     */
    private ActivityDownloader activityDownloader() {
        ActivityDownloader result = new ActivityDownloader();
        result.activityApi = activityListLoader();
        result.activityDataMapper = actInstRxQueries();
        result.activityDao = actInstQueries();
        return result;
    }

    /**
     * Sender of deleted activities: plain queries as DAO, an API client and reactive queries.
     */
    private DeletedActivitiesSender deletedActivitiesSender() {
        DeletedActivitiesSender result = new DeletedActivitiesSender();
        result.activityDao = actInstQueries();
        result.activityApi = activityListLoader();
        result.activityDataMapper = actInstRxQueries();
        return result;
    }

    /**
     * unsyncedActivitiesSync() and updatedActivitiesSync() are built identically: an API client,
     * reactive queries as activityDbHelper and plain queries as activityDb.
     */
    private UnsyncedActivitiesSync unsyncedActivitiesSync() {
        UnsyncedActivitiesSync result = new UnsyncedActivitiesSync();
        result.activityApi = activityListLoader();
        result.activityDbHelper = actInstRxQueries();
        result.activityDb = actInstQueries();
        return result;
    }

    private UpdatedActivitiesSync updatedActivitiesSync() {
        UpdatedActivitiesSync result = new UpdatedActivitiesSync();
        result.activityApi = activityListLoader();
        result.activityDbHelper = actInstRxQueries();
        result.activityDb = actInstQueries();
        return result;
    }

    /**
     * Activity-definition sync runs a general downloader and a user-specific one; both are wired
     * with a loader and an ActivityDefinitionListMapper.
     */
    private ActivityDefinitionSync activityDefinitionSync() {
        ActivityDefinitionSync result = new ActivityDefinitionSync();
        result.definitionsDownloader = activityDefinitionDownloadSync();
        result.userDefinitionsDownloader = userActivityDefinitionDownloadSync();
        return result;
    }

    /**
     * General definition downloader with its own loader and list mapper.
     */
    private ActivityDefinitionDownloadSync activityDefinitionDownloadSync() {
        ActivityDefinitionDownloadSync result = new ActivityDefinitionDownloadSync();
        result.definitionApi = activityDefinitionLoader();
        result.definitionDb = activityDefinitionListMapper();
        return result;
    }

    /**
     * The loader has an ActivityDefinitionMapper in its query field and an
     * ActivityDefinitionResponseType in response.
     */
    private ActivityDefinitionLoader activityDefinitionLoader() {
        ActivityDefinitionLoader result = new ActivityDefinitionLoader();
        result.apiRequest = apiRequest();
        result.query = new ActivityDefinitionMapper();
        result.response = new ActivityDefinitionResponseType();
        return result;
    }

    /**
     * The list mapper writes through an ActivityDefinitionCount held in its mapper field.
     */
    private ActivityDefinitionListMapper activityDefinitionListMapper() {
        ActivityDefinitionListMapper result = new ActivityDefinitionListMapper();
        result.mapper = new ActivityDefinitionCount();
        return result;
    }

    /**
     * Same wiring as activityDefinitionDownloadSync(), but of the user-specific type.
     */
    private UserActivityDefinitionDownloadSync userActivityDefinitionDownloadSync() {
        UserActivityDefinitionDownloadSync result = new UserActivityDefinitionDownloadSync();
        result.definitionApi = activityDefinitionLoader();
        result.definitionDb = activityDefinitionListMapper();
        return result;
    }

    /**
     * Wrapper whose only dependency is the video sync.
     */
    private ActivityDefinitionVideosSyncFunc activityDefinitionVideosSyncFunc() {
        ActivityDefinitionVideosSyncFunc result = new ActivityDefinitionVideosSyncFunc();
        result.videoSync = activityDefinitionVideosSync();
        return result;
    }

    /**
     * Video sync gets a VideoFileStore in activityDefinitionMapper and an ActivityDefinitionQuery
     * in database.
     */
    private ActivityDefinitionVideosSync activityDefinitionVideosSync() {
        ActivityDefinitionVideosSync result = new ActivityDefinitionVideosSync();
        result.activityDefinitionMapper = videoFileStore();
        result.database = activityDefinitionQuery();
        return result;
    }

    /**
     * File store made from the application context and a VideoRequest; both read the application
     * component and can fail its null check.
     */
    private VideoFileStore videoFileStore() {
        VideoFileStore result = new VideoFileStore();
        result.videoRequest = videoRequest();
        result.context = Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * VideoRequest needs only the resource provider.
     */
    private VideoRequest videoRequest() {
        VideoRequest result = new VideoRequest();
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Plan-definition download task: a platform downloader, a user downloader and a
     * PlanDefinitionSync as sendAllUserPlanDefinitionsTask, so download and upload helpers are
     * built together.
     */
    private DownloadPlanDefinitionsSyncTask downloadPlanDefinitionsSyncTask() {
        DownloadPlanDefinitionsSyncTask result = new DownloadPlanDefinitionsSyncTask();
        result.platformPlanDefinitionDownloader = platformPlanDefinitionsDownloader();
        result.userUsedPlanDefinitionDownloader = userPlanDefinitionsDownloader();
        result.sendAllUserPlanDefinitionsTask = planDefinitionSync();
        return result;
    }

    /**
     * Platform downloader: API repository plus list mapper.
     */
    private PlatformPlanDefinitionsDownloader platformPlanDefinitionsDownloader() {
        PlatformPlanDefinitionsDownloader result = new PlatformPlanDefinitionsDownloader();
        result.planDefinitionApi = planDefinitionRepository();
        result.planDefinitionMapper = planDefinitionListMapper();
        return result;
    }

    /**
     * Plan-definition API client with a PlanDefinitionMapper as JSON mapper; that mapper brings
     * its own ActivityMapper.
     */
    private PlanDefinitionRepository planDefinitionRepository() {
        PlanDefinitionRepository result = new PlanDefinitionRepository();
        result.apiRequest = apiRequest();
        result.jsonMapper = planDefinitionMapper();
        result.responseMapper = new PlanDefinitionApiResponseType();
        return result;
    }

    /**
     * The list mapper writes through both a PlanDefinitionDb and a PlanDefinitionQueries.
     */
    private PlanDefinitionListMapper planDefinitionListMapper() {
        PlanDefinitionListMapper result = new PlanDefinitionListMapper();
        result.planDefinitionDatabase = planDefinitionDb();
        result.planDefinitionStore = planDefinitionQueries();
        return result;
    }

    /**
     * User downloader split into an own-definitions part and a used-definitions part.
     */
    private UserPlanDefinitionsDownloader userPlanDefinitionsDownloader() {
        UserPlanDefinitionsDownloader result = new UserPlanDefinitionsDownloader();
        result.downloadUserMinePlanDefinitions = userOwnPlanDefinitionsDownloader();
        result.downloadUserUsedPlanDefinitions = userUsedPlanDefinitionsDownloader();
        return result;
    }

    /**
     * Own-definitions downloader: list mapper plus API repository.
     */
    private UserOwnPlanDefinitionsDownloader userOwnPlanDefinitionsDownloader() {
        UserOwnPlanDefinitionsDownloader result = new UserOwnPlanDefinitionsDownloader();
        result.planDefinitionMapper = planDefinitionListMapper();
        result.planDefinitionApi = planDefinitionRepository();
        return result;
    }

    /**
     * Used-definitions downloader: API repository, the queries object and a PlanDefinitionDb, with
     * no list mapper.
     */
    private UserUsedPlanDefinitionsDownloader userUsedPlanDefinitionsDownloader() {
        UserUsedPlanDefinitionsDownloader result = new UserUsedPlanDefinitionsDownloader();
        result.planDefinitionApi = planDefinitionRepository();
        result.planDefinitionRepository = planDefinitionQueries();
        result.planDefinitionDatabase = planDefinitionDb();
        return result;
    }

    /**
     * Upload step split into deleted, unsynced and updated senders;
     * sendPlanAndActivitiesSyncTask() builds another copy of it.
     */
    private PlanDefinitionSync planDefinitionSync() {
        PlanDefinitionSync result = new PlanDefinitionSync();
        result.deletedSender = deletedPlanDefinitionSender();
        result.unsyncedSender = unsyncedPlanDefinitionSender();
        result.updatedSender = updatedPlanDefinitionSender();
        return result;
    }

    /**
     * Only the deleted sender receives an API client and a PlanDefinitionDb; the unsynced and
     * updated senders below get just the queries object.
     */
    private DeletedPlanDefinitionSender deletedPlanDefinitionSender() {
        DeletedPlanDefinitionSender result = new DeletedPlanDefinitionSender();
        result.planDefinitionDatabase = planDefinitionQueries();
        result.planDefinitionApi = planDefinitionRepository();
        result.planDefinitionDao = planDefinitionDb();
        return result;
    }

    private UnsyncedPlanDefinitionSender unsyncedPlanDefinitionSender() {
        UnsyncedPlanDefinitionSender result = new UnsyncedPlanDefinitionSender();
        result.planDefinitionDatabase = planDefinitionQueries();
        return result;
    }

    private UpdatedPlanDefinitionSender updatedPlanDefinitionSender() {
        UpdatedPlanDefinitionSender result = new UpdatedPlanDefinitionSender();
        result.planDefinitionDatabase = planDefinitionQueries();
        return result;
    }

    /**
     * Plan-instance sync: uploader, deleter, downloader and a ProfileHelper as settings. Each step
     * builds its own PlanInstanceLoader and PlanInstanceWriter.
     */
    private PlanInstanceSyncTask planInstanceSyncTask() {
        PlanInstanceSyncTask result = new PlanInstanceSyncTask();
        result.uploader = planInstanceUploader();
        result.deleter = planInstanceDeleter();
        result.downloader = planInstanceDownloader();
        result.settings = profileHelper();
        return result;
    }

    /**
     * Uploader: API client, writer, a local PlanInstanceQuery and reactive activity queries as
     * syncDb.
     */
    private PlanInstanceUploader planInstanceUploader() {
        PlanInstanceUploader result = new PlanInstanceUploader();
        result.planInstanceApi = planInstanceLoader();
        result.planInstanceDb = new PlanInstanceWriter();
        result.localDb = planInstanceQuery();
        result.syncDb = actInstRxQueries();
        return result;
    }

    /**
     * API client with request helper, response type and PlanInstanceMapper;
     * coachClientPlanInstanceFactory() fills the same three kinds of field.
     */
    private PlanInstanceLoader planInstanceLoader() {
        PlanInstanceLoader result = new PlanInstanceLoader();
        result.apiRequest = apiRequest();
        result.responseHandler = new PlanInstanceApiResponseType();
        result.jsonModelMapper = new PlanInstanceMapper();
        return result;
    }

    /**
     * Local query with its own PlanInstanceMapper.
     */
    private PlanInstanceQuery planInstanceQuery() {
        PlanInstanceQuery result = new PlanInstanceQuery();
        result.planInstanceMapper = new PlanInstanceMapper();
        return result;
    }

    /**
     * Deleter: like the uploader but without the activity queries.
     */
    private PlanInstanceDeleter planInstanceDeleter() {
        PlanInstanceDeleter result = new PlanInstanceDeleter();
        result.planInstanceApi = planInstanceLoader();
        result.planInstanceDb = new PlanInstanceWriter();
        result.localDb = planInstanceQuery();
        return result;
    }

    /**
     * Downloader: only an API client and a writer.
     */
    private PlanInstanceDownloader planInstanceDownloader() {
        PlanInstanceDownloader result = new PlanInstanceDownloader();
        result.planInstanceApi = planInstanceLoader();
        result.planInstanceDb = new PlanInstanceWriter();
        return result;
    }

    /**
     * Combined task nesting the plan-definition, plan-instance, activity and heart-rate tasks.
     * inject(VirtuagymSyncManager) also assigns the first three on their own, so the manager holds
     * two independent copies of each.
     */
    private PlanAndActivitiesSyncTask planAndActivitiesSyncTask() {
        PlanAndActivitiesSyncTask result = new PlanAndActivitiesSyncTask();
        result.mPlanDefinitionSyncTask = downloadPlanDefinitionsSyncTask();
        result.mPlanInstanceSyncTask = planInstanceSyncTask();
        result.mActivitySyncTask = activitySyncTask();
        result.mActivityHeartRateSessionSyncTask = activityHeartRateSyncTask();
        return result;
    }

    /**
     * Heart-rate task that only wraps the values sync.
     */
    private ActivityHeartRateSyncTask activityHeartRateSyncTask() {
        ActivityHeartRateSyncTask result = new ActivityHeartRateSyncTask();
        result.heartRateSync = activityHeartRateValuesSync();
        return result;
    }

    /**
     * Values sync: a fetcher for the API, plus a reader and a writer for local sessions, each with
     * its own HeartRateSessionMapper.
     */
    private ActivityHeartRateValuesSync activityHeartRateValuesSync() {
        ActivityHeartRateValuesSync result = new ActivityHeartRateValuesSync();
        result.apiHeartRateSessionClient = heartRateSessionFetcher();
        result.database = heartRateSessionReader();
        result.heartRateDao = heartRateSessionWriter();
        return result;
    }

    /**
     * Fetcher: request helper, response mapper and a HeartRateSerializer as parser.
     */
    private HeartRateSessionFetcher heartRateSessionFetcher() {
        HeartRateSessionFetcher result = new HeartRateSessionFetcher();
        result.apiRequest = apiRequest();
        result.response = new ActivityHeartRateApiResponseMapper();
        result.parser = new HeartRateSerializer();
        return result;
    }

    /**
     * Reader with a session mapper and a ProfileHelper in its activity field.
     */
    private HeartRateSessionReader heartRateSessionReader() {
        HeartRateSessionReader result = new HeartRateSessionReader();
        result.session = heartRateSessionMapper();
        result.activity = profileHelper();
        return result;
    }

    /**
     * Upload-only counterpart with seven senders, each built anew rather than taken from
     * planAndActivitiesSyncTask().
     */
    private SendPlanAndActivitiesSyncTask sendPlanAndActivitiesSyncTask() {
        SendPlanAndActivitiesSyncTask result = new SendPlanAndActivitiesSyncTask();
        result.sendAllUserPlanDefinitions = planDefinitionSync();
        result.sendUnsyncedPlanInstances = planInstanceUploader();
        result.sendUnSyncedActivities = unsyncedActivitiesSync();
        result.sendUpdatedActivities = updatedActivitiesSync();
        result.sendDeletedPlanInstances = planInstanceDeleter();
        result.mActivityHeartRateSessionSyncTask = activityHeartRateSyncTask();
        result.sendDeletedActivities = deletedActivitiesSender();
        return result;
    }

    /**
     * Body-metric definition task wrapping one sync action.
     */
    private BodyMetricDefinitionSyncTask bodyMetricDefinitionSyncTask() {
        BodyMetricDefinitionSyncTask result = new BodyMetricDefinitionSyncTask();
        result.syncAction = bodyMetricDefinitionSyncAction();
        return result;
    }

    /**
     * The action pairs an API wrapper with a definition query as DAO.
     */
    private BodyMetricDefinitionSyncAction bodyMetricDefinitionSyncAction() {
        BodyMetricDefinitionSyncAction result = new BodyMetricDefinitionSyncAction();
        result.api = bodyMetricDefinitionWrapper();
        result.dao = bodyMetricDefinitionQuery();
        return result;
    }

    /**
     * API wrapper: request helper, BodyMetricDefinitionMapper and response type.
     */
    private BodyMetricDefinitionWrapper bodyMetricDefinitionWrapper() {
        BodyMetricDefinitionWrapper result = new BodyMetricDefinitionWrapper();
        result.apiRequest = apiRequest();
        result.model = new BodyMetricDefinitionMapper();
        result.response = new BodyMetricDefinitionApiResponseType();
        return result;
    }

    /**
     * Body-metric sync: downloader, deleted and unsynced senders, settings and a SyncBus. The
     * three parts each build their own BodyMetricFetchApi, so one call creates three API clients.
     */
    private SyncBodyMetricsTask syncBodyMetricsTask() {
        SyncBodyMetricsTask result = new SyncBodyMetricsTask();
        result.downloader = bodyMetricDownloader();
        result.deletedSender = sendDeletedBodyMetrics();
        result.unsyncedSender = sendUnsyncedBodyMetrics();
        result.settings = profileHelper();
        result.syncHelper = new SyncBus();
        return result;
    }

    /**
     * Downloader: API client plus a repository that reads the database from the application
     * component.
     */
    private BodyMetricDownloader bodyMetricDownloader() {
        BodyMetricDownloader result = new BodyMetricDownloader();
        result.bodyMetricApi = bodyMetricFetchApi();
        result.database = bodyMetricsRepository();
        return result;
    }

    /**
     * sendDeletedBodyMetrics() and sendUnsyncedBodyMetrics() are wired identically: a
     * BodyMetricsQuery as table, an API client and a BodyMetricsRepository as store. Both the
     * query and the repository read the database from the application component.
     */
    private SendDeletedBodyMetrics sendDeletedBodyMetrics() {
        SendDeletedBodyMetrics result = new SendDeletedBodyMetrics();
        result.bodyMetricTable = bodyMetricsQuery();
        result.bodyMetricApi = bodyMetricFetchApi();
        result.store = bodyMetricsRepository();
        return result;
    }

    /**
     * Query built like bodyMetricsRepository(): database, cursor mapper and user session.
     */
    private BodyMetricsQuery bodyMetricsQuery() {
        BodyMetricsQuery result = new BodyMetricsQuery();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.mapper = bodyMetricCursorMapper();
        result.userSession = profileHelper();
        return result;
    }

    private SendUnsyncedBodyMetrics sendUnsyncedBodyMetrics() {
        SendUnsyncedBodyMetrics result = new SendUnsyncedBodyMetrics();
        result.bodyMetricTable = bodyMetricsQuery();
        result.bodyMetricApi = bodyMetricFetchApi();
        result.store = bodyMetricsRepository();
        return result;
    }

    /**
     * Upload-only body-metric task that calls the two sender providers again.
     */
    private SendBodyMetricsTask sendBodyMetricsTask() {
        SendBodyMetricsTask result = new SendBodyMetricsTask();
        result.deletedSender = sendDeletedBodyMetrics();
        result.unsyncedSender = sendUnsyncedBodyMetrics();
        return result;
    }

    /**
     * Coach-client sync: a ProfileHelper for user details, senders for new and updated clients,
     * and a downloader.
     */
    private CoachClientSyncTask coachClientSyncTask() {
        CoachClientSyncTask result = new CoachClientSyncTask();
        result.userDetails = profileHelper();
        result.sendUnsyncedCoachClients = sendUnsyncedCoachClients();
        result.sendUpdatedCoachClients = sendUpdatedCoachClients();
        result.downloadCoachClients = coachClientDownloader();
        return result;
    }

    /**
     * Sender of unsynced clients: a CoachClientQuery, a CoachClientInteractor and an
     * AddCoachClientRemoteInteractor, which holds clients for the club member and club member
     * coaches APIs.
     */
    private SendUnsyncedCoachClients sendUnsyncedCoachClients() {
        SendUnsyncedCoachClients result = new SendUnsyncedCoachClients();
        result.repository = coachClientQuery();
        result.requester = coachClientInteractor();
        result.addCoachClientRemoteInteractor = addCoachClientRemoteInteractor();
        return result;
    }

    /**
     * Coach-client API client: request helper, response descriptor and CoachClientMapper.
     */
    private CoachClientInteractor coachClientInteractor() {
        CoachClientInteractor result = new CoachClientInteractor();
        result.apiRequest = apiRequest();
        result.response = new CoachClientApiResponseDescriptor();
        result.clientModel = new CoachClientMapper();
        return result;
    }

    /**
     * Remote add interactor: a store, a mapper and the two club member API clients.
     */
    private AddCoachClientRemoteInteractor addCoachClientRemoteInteractor() {
        AddCoachClientRemoteInteractor result = new AddCoachClientRemoteInteractor();
        result.dataMapper = coachClientStore();
        result.mapper = new CoachClientMapper();
        result.clubMemberRequester = clubMemberApi();
        result.clubMemberCoachesRequester = clubMemberCoachesApi();
        return result;
    }

    /**
     * Club member API client needing only a request helper.
     */
    private ClubMemberApi clubMemberApi() {
        ClubMemberApi result = new ClubMemberApi();
        result.apiRequest = apiRequest();
        return result;
    }

    /**
     * Coaches API client with its own response parser.
     */
    private ClubMemberCoachesApi clubMemberCoachesApi() {
        ClubMemberCoachesApi result = new ClubMemberCoachesApi();
        result.apiRequest = apiRequest();
        result.responseParser = new ClubMemberCoachesResponseParser();
        return result;
    }

    /**
     * Sender of updated clients: uses the club member API as requester, not the coach-client
     * interactor.
     */
    private SendUpdatedCoachClients sendUpdatedCoachClients() {
        SendUpdatedCoachClients result = new SendUpdatedCoachClients();
        result.repository = coachClientQuery();
        result.requester = clubMemberApi();
        result.mapper = new CoachClientMapper();
        result.dataMapper = coachClientStore();
        return result;
    }

    /**
     * Downloader: coach-client API client, store and query.
     */
    private CoachClientDownloader coachClientDownloader() {
        CoachClientDownloader result = new CoachClientDownloader();
        result.requester = coachClientInteractor();
        result.dataMapper = coachClientStore();
        result.repository = coachClientQuery();
        return result;
    }

    /**
     * Single member-permissions task that wraps the download task.
     */
    private MemberPermissionsSingleSyncTask memberPermissionsSingleSyncTask() {
        MemberPermissionsSingleSyncTask result = new MemberPermissionsSingleSyncTask();
        result.downloadMemberPermissions = memberPermissionsSyncTask();
        return result;
    }

    /**
     * The download task stores results through a DatabaseHolder, whose database field is a
     * MemberPermissionsHolder built on a MemberPermissionsReader.
     */
    private MemberPermissionsSyncTask memberPermissionsSyncTask() {
        MemberPermissionsSyncTask result = new MemberPermissionsSyncTask();
        result.requester = memberPermissionsResult();
        result.dataMapper = databaseHolder();
        return result;
    }

    /**
     * API client: request helper, a MemberPermissionsReader as mapper and the response type.
     */
    private MemberPermissionsResult memberPermissionsResult() {
        MemberPermissionsResult result = new MemberPermissionsResult();
        result.apiRequest = apiRequest();
        result.mapper = new MemberPermissionsReader();
        result.responseType = new MemberPermissionsResponseType();
        return result;
    }

    private DatabaseHolder databaseHolder() {
        DatabaseHolder result = new DatabaseHolder();
        result.database = memberPermissionsHolder();
        return result;
    }

    private MemberPermissionsHolder memberPermissionsHolder() {
        MemberPermissionsHolder result = new MemberPermissionsHolder();
        result.reader = new MemberPermissionsReader();
        return result;
    }

    /**
     * Coach-client activity sync: download and force-insert syncs, plus a CoachClientQuery in
     * getActivities.
     */
    private ActivitySync activitySync() {
        ActivitySync result = new ActivitySync();
        result.activityDownloadSync = activityDownloadSync();
        result.forceInsertSync = activityForceInsertSync();
        result.getActivities = coachClientQuery();
        return result;
    }

    /**
     * Each coach-client activity step gets the user's ActivityListLoader and also a
     * CoachClientActivityInteractor as requester.
     */
    private ActivityDownloadSync activityDownloadSync() {
        ActivityDownloadSync result = new ActivityDownloadSync();
        result.activityApi = activityListLoader();
        result.activityDataMapper = actInstRxQueries();
        result.activityDao = actInstQueries();
        result.requester = coachClientActivityInteractor();
        return result;
    }

    /**
     * Built like activityListLoader(), but of a separate type.
     */
    private CoachClientActivityInteractor coachClientActivityInteractor() {
        CoachClientActivityInteractor result = new CoachClientActivityInteractor();
        result.apiRequest = apiRequest();
        result.responseMapper = new ActivityApiResponseClassProvider();
        result.modelMapper = activityMapper();
        return result;
    }

    /**
     * Force-insert sync: like the download sync, without the plain ActInstQueries.
     */
    private ActivityForceInsertSync activityForceInsertSync() {
        ActivityForceInsertSync result = new ActivityForceInsertSync();
        result.activityApi = activityListLoader();
        result.activityDataMapper = actInstRxQueries();
        result.requester = coachClientActivityInteractor();
        return result;
    }

    /**
     * Coach-client body-metric sync: a download sync plus a CoachClientQuery as repository.
     */
    private BodyMetricSync bodyMetricSync() {
        BodyMetricSync result = new BodyMetricSync();
        result.bodyMetricDownloadSync = bodyMetricDownloadSync();
        result.repository = coachClientQuery();
        return result;
    }

    /**
     * Download sync: the user's body-metric API, a repository and a coach-client requester.
     */
    private BodyMetricDownloadSync bodyMetricDownloadSync() {
        BodyMetricDownloadSync result = new BodyMetricDownloadSync();
        result.bodyMetricApi = bodyMetricFetchApi();
        result.database = bodyMetricsRepository();
        result.requester = coachClientBodyMetricInteractor();
        return result;
    }

    /**
     * Coach-client body-metric requester, built like bodyMetricFetchApi() but of its own type.
     */
    private CoachClientBodyMetricInteractor coachClientBodyMetricInteractor() {
        CoachClientBodyMetricInteractor result = new CoachClientBodyMetricInteractor();
        result.apiRequest = apiRequest();
        result.model = bodyMetricCursorMapper();
        result.response = bodyMetricResponseMapper();
        return result;
    }

    /**
     * Coach-client plan sync: a CoachClientQuery plus the coach plan-instance task.
     */
    private CoachClientPlanSyncTask coachClientPlanSyncTask() {
        CoachClientPlanSyncTask result = new CoachClientPlanSyncTask();
        result.planInstanceRepository = coachClientQuery();
        result.planInstanceSyncTask = coachPlanInstanceSyncTask();
        return result;
    }

    /**
     * This task has the same simple name as the imported user PlanInstanceSyncTask, hence the
     * fully qualified type. It gets the regular loader, a writer and a coach-client factory in
     * clientApi.
     */
    private velrato.android.virtuagym.structure.domain.coachplan.sync.PlanInstanceSyncTask coachPlanInstanceSyncTask() {
        velrato.android.virtuagym.structure.domain.coachplan.sync.PlanInstanceSyncTask result = new velrato.android.virtuagym.structure.domain.coachplan.sync.PlanInstanceSyncTask();
        result.planInstanceApi = planInstanceLoader();
        result.planInstanceDb = new PlanInstanceWriter();
        result.clientApi = coachClientPlanInstanceFactory();
        return result;
    }

    /**
     * Factory with the same three kinds of field as planInstanceLoader().
     */
    private CoachClientPlanInstanceFactory coachClientPlanInstanceFactory() {
        CoachClientPlanInstanceFactory result = new CoachClientPlanInstanceFactory();
        result.apiRequest = apiRequest();
        result.responseHandler = new PlanInstanceApiResponseType();
        result.jsonModelMapper = new PlanInstanceMapper();
        return result;
    }

    /**
     * Medical-info sync: delete, update and unsynced senders, a downloader and a ProfileHelper as
     * data source. Every part has its own MedicalInfoRepository and requester.
     */
    private MedicalInfoSyncTask medicalInfoSyncTask() {
        MedicalInfoSyncTask result = new MedicalInfoSyncTask();
        result.deleteSender = deletedMedicalInfoSender();
        result.updateSender = medicalInfoSync();
        result.unsyncedSender = unsyncedMedicalInfoSender();
        result.downloader = medicalInfoDownloader();
        result.dataSource = profileHelper();
        return result;
    }

    /**
     * Sender of deleted entries: repository, requester and interactor as data mapper.
     */
    private DeletedMedicalInfoSender deletedMedicalInfoSender() {
        DeletedMedicalInfoSender result = new DeletedMedicalInfoSender();
        result.repository = medicalInfoRepository();
        result.requester = medicalInfoRequester();
        result.dataMapper = medicalInfoInteractor();
        return result;
    }

    /**
     * Repository with a MedicalInfoMapper as cursor mapper and a CoachClientQuery.
     */
    private MedicalInfoRepository medicalInfoRepository() {
        MedicalInfoRepository result = new MedicalInfoRepository();
        result.cursorMapper = new MedicalInfoMapper();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * This requester type has the same simple name as the imported MedicalInfoInteractor, so it
     * and its response type are written fully qualified.
     */
    private velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor medicalInfoRequester() {
        velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor result = new velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor();
        result.apiRequest = apiRequest();
        result.response = new velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType();
        result.repository = new MedicalInfoMapper();
        return result;
    }

    /**
     * Update sender with the same three dependencies as the delete sender, assigned in a different
     * order.
     */
    private MedicalInfoSync medicalInfoSync() {
        MedicalInfoSync result = new MedicalInfoSync();
        result.dataMapper = medicalInfoInteractor();
        result.requester = medicalInfoRequester();
        result.repository = medicalInfoRepository();
        return result;
    }

    /**
     * Unsynced sender: like the delete sender plus a CoachClientQuery.
     */
    private UnsyncedMedicalInfoSender unsyncedMedicalInfoSender() {
        UnsyncedMedicalInfoSender result = new UnsyncedMedicalInfoSender();
        result.repository = medicalInfoRepository();
        result.requester = medicalInfoRequester();
        result.dataMapper = medicalInfoInteractor();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * Downloader with the same four dependencies as the unsynced sender.
     */
    private MedicalInfoDownloader medicalInfoDownloader() {
        MedicalInfoDownloader result = new MedicalInfoDownloader();
        result.repository = medicalInfoRepository();
        result.dataMapper = medicalInfoInteractor();
        result.requester = medicalInfoRequester();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * Member-note sync: a download part and an unsynced-upload part.
     */
    private MemberNoteSync memberNoteSync() {
        MemberNoteSync result = new MemberNoteSync();
        result.noteDownloadSync = coachClientNoteDownload();
        result.unsyncedNotesSync = unsyncedMemberNoteSync();
        return result;
    }

    /**
     * Download part: a CoachClientQuery, a new MemberNotes as data mapper and a note requester.
     */
    private CoachClientNoteDownload coachClientNoteDownload() {
        CoachClientNoteDownload result = new CoachClientNoteDownload();
        result.coachClientRepository = coachClientQuery();
        result.dataMapper = new MemberNotes();
        result.requester = memberNoteRequester();
        return result;
    }

    /**
     * Note requester: request helper, response parser and MemberNoteMapper.
     */
    private MemberNoteRequester memberNoteRequester() {
        MemberNoteRequester result = new MemberNoteRequester();
        result.apiRequest = apiRequest();
        result.responseParser = new MemberNoteResponseType();
        result.noteMapper = new MemberNoteMapper();
        return result;
    }

    /**
     * Upload part: a client query, MemberNotes, a requester and a MemberNoteQuery.
     */
    private UnsyncedMemberNoteSync unsyncedMemberNoteSync() {
        UnsyncedMemberNoteSync result = new UnsyncedMemberNoteSync();
        result.coachClientRepository = coachClientQuery();
        result.noteDataMapper = new MemberNotes();
        result.noteRequester = memberNoteRequester();
        result.noteRepository = memberNoteQuery();
        return result;
    }

    /**
     * Note query over a CoachClientQuery as source, with its own mapper.
     */
    private MemberNoteQuery memberNoteQuery() {
        MemberNoteQuery result = new MemberNoteQuery();
        result.source = coachClientQuery();
        result.mapper = new MemberNoteMapper();
        return result;
    }

    /**
     * Coach-client food-plan sync: a FoodPlanSync plus a CoachClientQuery.
     */
    private FoodPlanDownloadSync foodPlanDownloadSync() {
        FoodPlanDownloadSync result = new FoodPlanDownloadSync();
        result.foodPlanSync = foodPlanSync();
        result.repository = coachClientQuery();
        return result;
    }

    /**
     * Gets the user's FoodPlanResultWrapper and a CoachClientFoodPlanData. Both use
     * FoodPlanResponseConverter and FoodPlanMapper, but in fields with different names.
     */
    private FoodPlanSync foodPlanSync() {
        FoodPlanSync result = new FoodPlanSync();
        result.foodPlanRepository = new FoodPlanQueries();
        result.foodPlanRequester = foodPlanResultWrapper();
        result.requester = coachClientFoodPlanData();
        return result;
    }

    /**
     * User food-plan client: request helper, response converter and FoodPlanMapper as model.
     */
    private FoodPlanResultWrapper foodPlanResultWrapper() {
        FoodPlanResultWrapper result = new FoodPlanResultWrapper();
        result.apiRequest = apiRequest();
        result.response = new FoodPlanResponseConverter();
        result.model = new FoodPlanMapper();
        return result;
    }

    /**
     * Coach-client food-plan client: same types stored in foodPlan and member.
     */
    private CoachClientFoodPlanData coachClientFoodPlanData() {
        CoachClientFoodPlanData result = new CoachClientFoodPlanData();
        result.apiRequest = apiRequest();
        result.foodPlan = new FoodPlanResponseConverter();
        result.member = new FoodPlanMapper();
        return result;
    }

    /**
     * User food-plan sync: a download task and an unsynced task.
     */
    private FoodPlanSyncTask foodPlanSyncTask() {
        FoodPlanSyncTask result = new FoodPlanSyncTask();
        result.downloadTask = foodPlanDownloadTask();
        result.unsyncedTask = unsyncedFoodPlanSyncTask();
        return result;
    }

    /**
     * Download task: FoodPlanQueries as repository plus the API client.
     */
    private FoodPlanDownloadTask foodPlanDownloadTask() {
        FoodPlanDownloadTask result = new FoodPlanDownloadTask();
        result.foodPlanRepository = new FoodPlanQueries();
        result.foodPlanRequester = foodPlanResultWrapper();
        return result;
    }

    /**
     * Unsynced task: a FoodPlanRepository as repository and a FoodPlanQueries as data mapper.
     */
    private UnsyncedFoodPlanSyncTask unsyncedFoodPlanSyncTask() {
        UnsyncedFoodPlanSyncTask result = new UnsyncedFoodPlanSyncTask();
        result.foodPlanRepository = foodPlanRepository();
        result.foodPlanDataMapper = new FoodPlanQueries();
        result.foodPlanRequester = foodPlanResultWrapper();
        return result;
    }

    /**
     * Repository with a new FoodPlanMapper as data source.
     */
    private FoodPlanRepository foodPlanRepository() {
        FoodPlanRepository result = new FoodPlanRepository();
        result.dataSource = new FoodPlanMapper();
        return result;
    }

    /**
     * User sync that loads and writes user info and club data. The user store and activity stats
     * come straight from the application component, and the club loader and record read it too, so
     * a null from any of those getters fails the whole task.
     */
    private UserSyncTask userSyncTask() {
        UserSyncTask result = new UserSyncTask();
        result.userDb = userInfoLoader();
        result.userApi = Preconditions.checkNotNull(applicationComponent.getUserStore(), "Cannot return null from a non-@Nullable component method");
        result.userDbWriter = new UserInfoCounter();
        result.domainEvents = Preconditions.checkNotNull(applicationComponent.getActivityStats(), "Cannot return null from a non-@Nullable component method");
        result.clubApi = clubLoader();
        result.clubDb = clubQuery();
        result.clubDbWriter = clubSyncRecord();
        return result;
    }

    /**
     * Loader whose provider is a UserMapper.
     */
    private UserInfoLoader userInfoLoader() {
        UserInfoLoader result = new UserInfoLoader();
        result.provider = userMapper();
        return result;
    }

    /**
     * Club loader combining feature storage, club lookup, member query, home-screen storage and
     * the club persister from the application component.
     */
    private ClubLoader clubLoader() {
        ClubLoader result = new ClubLoader();
        result.clubRepository = clubFeatureStorage();
        result.clubLookupRepository = clubQuery();
        result.memberRepository = clubMemberQuery();
        result.clubSettingsRepository = homeScreenStorage();
        result.clubPersister = Preconditions.checkNotNull(applicationComponent.getClubPersister(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Feature storage with a new ClubFeatureMapper.
     */
    private ClubFeatureStorage clubFeatureStorage() {
        ClubFeatureStorage result = new ClubFeatureStorage();
        result.clubFeature = new ClubFeatureMapper();
        return result;
    }

    /**
     * Club query with a ClubMapper as source.
     */
    private ClubQuery clubQuery() {
        ClubQuery result = new ClubQuery();
        result.clubSource = clubMapper();
        return result;
    }

    /**
     * Member query: row mapper plus a ProfileHelper for user details.
     */
    private ClubMemberQuery clubMemberQuery() {
        ClubMemberQuery result = new ClubMemberQuery();
        result.mapper = new ClubMemberRowCursorMapper();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Home-screen storage with a ClubSettingsCursorMapper.
     */
    private HomeScreenStorage homeScreenStorage() {
        HomeScreenStorage result = new HomeScreenStorage();
        result.settings = new ClubSettingsCursorMapper();
        return result;
    }

    /**
     * In-app purchase sync: a verify request, a PaymentRecorder as data mapper and a PaymentTable
     * as repository.
     */
    private IabPaymentSyncTask iabPaymentSyncTask() {
        IabPaymentSyncTask result = new IabPaymentSyncTask();
        result.iabPaymentRequester = iabVerifyRequest();
        result.iabPaymentDataMapper = new PaymentRecorder();
        result.iabPaymentRepository = new PaymentTable();
        return result;
    }

    /**
     * Verify request: request helper plus a PaymentDataStore as purchase mapper.
     */
    private IabVerifyRequest iabVerifyRequest() {
        IabVerifyRequest result = new IabVerifyRequest();
        result.apiRequest = apiRequest();
        result.purchaseMapper = new PaymentDataStore();
        return result;
    }

    /**
     * Club sync: a club list action, a ClubSyncBatch as planSync, a ClubQuery store and a SyncBus
     * tracker.
     */
    private ClubSyncTask clubSyncTask() {
        ClubSyncTask result = new ClubSyncTask();
        result.clubSync = clubsSyncAction();
        result.planSync = clubSyncBatch();
        result.store = clubQuery();
        result.tracker = new SyncBus();
        return result;
    }

    /**
     * The club list action reads from the application component's club source and writes through a
     * ClubSyncRecord and a ClubFeatureTable.
     */
    private ClubsSyncAction clubsSyncAction() {
        ClubsSyncAction result = new ClubsSyncAction();
        result.navigationStore = new ClubFeatureTable();
        result.api = Preconditions.checkNotNull(applicationComponent.getClubSource(), "Cannot return null from a non-@Nullable component method");
        result.store = clubSyncRecord();
        return result;
    }

    /**
     * Batch of per-club syncs: activity definitions, banners, app settings and plan definitions.
     */
    private ClubSyncBatch clubSyncBatch() {
        ClubSyncBatch result = new ClubSyncBatch();
        result.activitySync = activityDefinitionClubSyncAction();
        result.bannerSync = clubBannerSyncAction();
        result.clubSettingsSync = clubAppSettingsSyncAction();
        result.planSync = clubPlanDefinitionSyncAction();
        return result;
    }

    /**
     * Club activity-definition action with the same loader and list mapper as the user definition
     * sync.
     */
    private ActivityDefinitionClubSyncAction activityDefinitionClubSyncAction() {
        ActivityDefinitionClubSyncAction result = new ActivityDefinitionClubSyncAction();
        result.api = activityDefinitionLoader();
        result.dao = activityDefinitionListMapper();
        return result;
    }

    /**
     * Banner action: a sync function as DAO and an API call.
     */
    private ClubBannerSyncAction clubBannerSyncAction() {
        ClubBannerSyncAction result = new ClubBannerSyncAction();
        result.dao = bannerSyncFunction();
        result.api = bannerApiCall();
        return result;
    }

    /**
     * Sync function over a new BannerDatabaseTable.
     */
    private BannerSyncFunction bannerSyncFunction() {
        BannerSyncFunction result = new BannerSyncFunction();
        result.bannerTable = new BannerDatabaseTable();
        return result;
    }

    /**
     * Banner API call: request helper, response type and BannerMapper.
     */
    private BannerApiCall bannerApiCall() {
        BannerApiCall result = new BannerApiCall();
        result.apiRequest = apiRequest();
        result.response = new BannerResponseType();
        result.model = new BannerMapper();
        return result;
    }

    /**
     * App-settings action with a ClubQuery as DAO, a ClubSettingsResult as API and a navigation
     * sync mapper. The mapper builds another ClubSettingsResult, so each action has two settings
     * clients.
     */
    private ClubAppSettingsSyncAction clubAppSettingsSyncAction() {
        ClubAppSettingsSyncAction result = new ClubAppSettingsSyncAction();
        result.dao = clubQuery();
        result.api = clubSettingsResult();
        result.settingsSync = clubNavigationSyncMapper();
        return result;
    }

    /**
     * Settings client whose club field holds a HomeScreenMapper.
     */
    private ClubSettingsResult clubSettingsResult() {
        ClubSettingsResult result = new ClubSettingsResult();
        result.apiRequest = apiRequest();
        result.settingsResponse = new ClubAppSettingsApiResponseType();
        result.club = homeScreenMapper();
        return result;
    }

    /**
     * Home-screen mapper made from a settings cursor mapper and a NavigationItemMapper.
     */
    private HomeScreenMapper homeScreenMapper() {
        HomeScreenMapper result = new HomeScreenMapper();
        result.clubSettingsMapper = new ClubSettingsCursorMapper();
        result.navigationItemMapper = new NavigationItemMapper();
        return result;
    }

    /**
     * Navigation sync: a HomeScreenTable as store, a NavigationItemSchema as settings store, its
     * own settings client and a ClubPrefsWriter as tracker.
     */
    private ClubNavigationSyncMapper clubNavigationSyncMapper() {
        ClubNavigationSyncMapper result = new ClubNavigationSyncMapper();
        result.store = new HomeScreenTable();
        result.settingsStore = new NavigationItemSchema();
        result.api = clubSettingsResult();
        result.tracker = new ClubPrefsWriter();
        return result;
    }

    /**
     * Club plan-definition action with the same repository and list mapper as the platform
     * downloader.
     */
    private ClubPlanDefinitionSyncAction clubPlanDefinitionSyncAction() {
        ClubPlanDefinitionSyncAction result = new ClubPlanDefinitionSyncAction();
        result.api = planDefinitionRepository();
        result.dao = planDefinitionListMapper();
        return result;
    }

    /**
     * AnalyticsTracker takes the application context in its constructor, and its Intercom helper
     * and user manager are set afterwards. Only inject(FcmMessagingService) uses it.
     */
    private AnalyticsTracker analyticsTracker() {
        AnalyticsTracker result = new AnalyticsTracker(Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        result.intercomHelper = new IntercomInteractor();
        result.userManager = profileHelper();
        return result;
    }

    /**
     * Member injection for a PlanDefinitionQueries created elsewhere; it sets the same three
     * fields as planDefinitionQueries().
     */
    @Override
    public final void inject(PlanDefinitionQueries planDefinitionQueries) {
        planDefinitionQueries.activityRepository = actInstQueries();
        planDefinitionQueries.planDefinitionMapper = planDefinitionMapper();
        planDefinitionQueries.clubFeatures = clubFeatures();
    }

    /**
     * The application object gets the server URL provider in its sessionManager field.
     */
    @Override
    public final void inject(Virtuagym virtuagym) {
        virtuagym.sessionManager = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The club detail adapter gets the server URL provider as sessionStore.
     */
    @Override
    public final void inject(ClubDetailAdapter clubDetailAdapter) {
        clubDetailAdapter.sessionStore = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The club service item gets the server URL provider as serverConfig.
     */
    @Override
    public final void inject(ClubServiceItem clubServiceItem) {
        clubServiceItem.serverConfig = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The alarm receiver gets a newly built ReminderScheduler on each inject call.
     */
    @Override
    public final void inject(AlarmReceiver alarmReceiver) {
        alarmReceiver.reminderScheduler = reminderScheduler();
    }

    /**
     * Logout interactor: activity stats from the component, a new SyncBus and a new
     * IntercomInteractor as user cache.
     */
    @Override
    public final void inject(LogoutInteractor logoutInteractor) {
        logoutInteractor.interactor = Preconditions.checkNotNull(applicationComponent.getActivityStats(), "Cannot return null from a non-@Nullable component method");
        logoutInteractor.syncManager = new SyncBus();
        logoutInteractor.userCache = new IntercomInteractor();
    }

    /**
     * The login request gets two separate ApiRequest instances, one for each field.
     */
    @Override
    public final void inject(ClubRestrictedLoginRequest request) {
        request.apiRequest = apiRequest();
        request.apiClient2 = apiRequest();
        request.userResponseHelper = new UserCurrentApiResponseClassProvider();
        request.userModelMapper = userMapper();
        request.dataStore = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
        request.ipClient = new HttpClient();
        // The HTTP client is initialized right after it is created, so the request never holds an
        // uninitialized client. If initialize throws, the fields after this line stay unset.
        request.ipClient.initialize();
        // dataStore and context are both filled from getStringWrapper(), which is called once for
        // each.
        request.context = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
        request.featureFlags = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Club list request: request helper, ClubMapper, V0 response provider and the resource
     * provider as feature flags.
     */
    @Override
    public final void inject(ClubListRequest request) {
        request.apiRequest = apiRequest();
        request.mapper = clubMapper();
        request.response = new ClubV0ApiResponseClassProvider();
        request.featureFlags = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Branded club user API. The body-metric API and the cursor mapper each build their own
     * definition queries and converters, and localStore and storage both come from
     * getStringWrapper().
     */
    @Override
    public final void inject(BrandedClubUserApi brandedClubUserApi) {
        brandedClubUserApi.apiRequest = apiRequest();
        brandedClubUserApi.responseMapper = new UserCurrentApiResponseClassProvider();
        brandedClubUserApi.userConverter = userMapper();
        brandedClubUserApi.bodyMetricStore = bodyMetricFetchApi();
        brandedClubUserApi.settings = bodyMetricCursorMapper();
        brandedClubUserApi.localStore = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
        brandedClubUserApi.storage = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
        brandedClubUserApi.featureFlags = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Fills every cleaner field with a new object, so the cleaners share nothing.
     * devicePreferencesCleaner, activityDefinitionsCleaner and googleFitConnectionCleaner are
     * created with new and have no dependencies.
     */
    @Override
    public final void inject(DataSyncInteractor dataSyncInteractor) {
        dataSyncInteractor.cleanUser = cleanUser();
        dataSyncInteractor.cleanUserActivities = cleanUserActivities();
        dataSyncInteractor.heartRateValuesCleaner = heartRateValuesCleaner();
        dataSyncInteractor.cleanUserBodymetrics = cleanUserBodymetrics();
        dataSyncInteractor.devicePreferencesCleaner = new DevicePreferencesCleaner();
        dataSyncInteractor.userPlanDefinitionsCleaner = userPlanDefinitionsCleaner();
        dataSyncInteractor.activityDefinitionsCleaner = new ActivityDefinitionsCleaner();
        dataSyncInteractor.googleFitConnectionCleaner = new GoogleFitConnectionCleaner();
        dataSyncInteractor.cleanBanners = cleanBanners();
        dataSyncInteractor.cleanClubPlanDefinitions = cleanClubPlanDefinitions();
        dataSyncInteractor.clearPrimaryClub = clearPrimaryClub();
        dataSyncInteractor.clearFeatures = clearFeatures();
        dataSyncInteractor.cleanNavigationItems = cleanNavigationItems();
        dataSyncInteractor.cleanClubActivityDefinitions = cleanClubActivityDefinitions();
        dataSyncInteractor.cleanCustomHomeScreenSettings = cleanCustomHomeScreenSettings();
        dataSyncInteractor.cleanClubMembers = cleanClubMembers();
        dataSyncInteractor.cleanGroups = cleanGroups();
        dataSyncInteractor.cleanSocialUpdates = cleanSocialUpdates();
        dataSyncInteractor.notificationsCleaner = notificationsCleaner();
        dataSyncInteractor.cleanFoodPlans = cleanFoodPlans();
        dataSyncInteractor.subscription = profileHelper();
        dataSyncInteractor.cleanAchievementDefinitions = cleanAchievementDefinitions();
        dataSyncInteractor.cleanAchievementInstances = cleanAchievementInstances();
        dataSyncInteractor.cleanBodymetricDefinitions = cleanBodymetricDefinitions();
        dataSyncInteractor.cleanCheckinBarcodes = cleanCheckinBarcodes();
        dataSyncInteractor.planDefinitionsCleaner = planDefinitionsCleaner();
        dataSyncInteractor.cleanPlanInstances = cleanPlanInstances();
        // premiumPlans, premiumBodymetrics, premiumClubPlans and premiumActivities get, in that
        // order, the member-note, coach-client, member-permission and medical-info cleaners.
        dataSyncInteractor.premiumPlans = deleteMemberNotesCleaner();
        dataSyncInteractor.premiumBodymetrics = cleanCoachClients();
        dataSyncInteractor.premiumClubPlans = clearMemberPermissions();
        dataSyncInteractor.premiumActivities = cleanMedicalInfo();
        dataSyncInteractor.cleanAllActivityDefinitionsOnSubscribe = cleanAllActivityDefinitionsOnSubscribe();
    }

    /**
     * Coach settings: a coach-client cleaner, the resource provider as presenter preferences and
     * ClubFeatures as club settings.
     */
    @Override
    public final void inject(CoachSettings coachSettings) {
        coachSettings.coachClientsInteractor = cleanCoachClients();
        coachSettings.presenterPreferences = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        coachSettings.clubSettings = clubFeatures();
    }

    /**
     * Gives the sync manager every sync task, each with its own object graph. User and
     * coach-client variants of the same step, such as activitySyncTask and
     * coachClientActivitySyncTask, never share an API client or a store.
     */
    @Override
    public final void inject(VirtuagymSyncManager virtuagymSyncManager) {
        virtuagymSyncManager.userDetails = profileHelper();
        virtuagymSyncManager.deviceRegistrationSyncTask = deviceRegistrationSyncTask();
        virtuagymSyncManager.sendNotificationsSyncTask = sendNotificationsSyncTask();
        virtuagymSyncManager.notificationSyncTask = notificationSyncTask();
        virtuagymSyncManager.joinedGroupsSyncTask = groupsSyncTask();
        virtuagymSyncManager.achievementSyncTask = achievementSyncTask();
        virtuagymSyncManager.activitySyncTask = activitySyncTask();
        virtuagymSyncManager.activityDefinitionSyncTask = activityDefinitionSync();
        virtuagymSyncManager.activityDefinitionVideoSyncTask = activityDefinitionVideosSyncFunc();
        virtuagymSyncManager.planDefinitionSyncTask = downloadPlanDefinitionsSyncTask();
        virtuagymSyncManager.planInstanceSyncTask = planInstanceSyncTask();
        virtuagymSyncManager.planAndActivitiesSyncTask = planAndActivitiesSyncTask();
        virtuagymSyncManager.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask();
        virtuagymSyncManager.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask();
        virtuagymSyncManager.bodyMetricSyncTask = syncBodyMetricsTask();
        virtuagymSyncManager.sendBodyMetricSyncTask = sendBodyMetricsTask();
        virtuagymSyncManager.coachClientSyncTask = coachClientSyncTask();
        virtuagymSyncManager.memberPermissionsSyncTask = memberPermissionsSingleSyncTask();
        virtuagymSyncManager.coachClientActivitySyncTask = activitySync();
        virtuagymSyncManager.coachClientBodyMetricSyncTask = bodyMetricSync();
        virtuagymSyncManager.coachClientPlanInstanceSyncTask = coachClientPlanSyncTask();
        virtuagymSyncManager.coachClientMedicalInfoSyncTask = medicalInfoSyncTask();
        virtuagymSyncManager.coachClientMemberNoteSyncTask = memberNoteSync();
        virtuagymSyncManager.coachClientFoodPlanSyncTask = foodPlanDownloadSync();
        virtuagymSyncManager.foodPlanSyncTask = foodPlanSyncTask();
        virtuagymSyncManager.userSyncTask = userSyncTask();
        virtuagymSyncManager.iabPaymentSyncTask = iabPaymentSyncTask();
        virtuagymSyncManager.clubSyncTask = clubSyncTask();
    }

    @Override
    public final void inject(FcmMessagingService fcmMessagingService) {
        // The Intercom push client comes from IntercomPushClientFactory's static method rather
        // than from the application component; the image loader and analytics tracker are built
        // fresh.
        fcmMessagingService.intercomClient = IntercomPushClientFactory.proxyProvideIntercomPushClient();
        fcmMessagingService.imageUrlProvider = imageLoader();
        fcmMessagingService.analyticsTracker = analyticsTracker();
    }

    @Override
    public final void inject(ActivityPreviewAdapter activityPreviewAdapter) {
        // The preview adapter gets its own ImageLoader, which reads the context and server URLs
        // from the application component.
        activityPreviewAdapter.imageLoader = imageLoader();
    }

    /**
     * Both the application component and the app module must be set before build().
     */
    public static final class Builder {
        /**
         * Package-visible and null until the matching setter is called.
         */
        ApplicationComponent applicationComponent;

        AppModule appModule;

        private Builder() {
        }

        /**
         * Rejects null at once through checkNotNull, so a null argument fails here rather than
         * later; build() still catches setters that were never called.
         */
        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public final Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming the first missing input, checking the application
         * component before the app module; on success the new component copies both references.
         */
        public final AppInjector build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }
}
