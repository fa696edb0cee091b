/*
 * Wires dependencies by hand into a fixed set of screens, mostly fragments, and exposes the result
 * as a FragmentInjector. A Builder collects an ActivityModule and an ApplicationComponent, both
 * required, and the private constructor stores them for later reads. Each inject method builds a
 * tree of presenters, interactors, queries and mappers, using the private provide helpers and
 * plain constructors, then writes the pieces into the target's fields. The helpers read app-wide
 * values from the ApplicationComponent, each through a non-null check, and activity values from
 * the ActivityModule through factory proxies. Objects created here with new are never reused
 * between fields or between calls, apart from the INSTANCE singletons and the DoubleCheck-wrapped
 * context provider.
 */
package velrato.android.virtuagym.injection;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.AnalyticsTrackerFactory;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.contact.ContactRetriever;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.member.MemberEntity;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.api.following.response.FollowingPageResult;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.group.response.GroupDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.api.search.response.SearchUsersResult;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateListTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStorage;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStorage;
import velrato.android.common.structure.domain.db.instructions.InstructionCursorMapper;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoLoader;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.activitydetails.SetRecalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.structure.domain.model.user.UserProfileMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoaderFactory;
import velrato.android.common.structure.presentation.image.ImageUploader;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceMarker;
import velrato.android.ui.activity.presentation.screen.activity.player.ActivityPlayerPresenter;
import velrato.android.ui.activity.presentation.screen.diary.model.DiaryScreenData;
import velrato.android.ui.activity.presentation.screen.plandetail.ActivityScheduler;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemDependencies;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubWebSchedule;
import velrato.android.virtuagym.injection.module.ActivityFactory;
import velrato.android.virtuagym.injection.module.ActivityModule;
import velrato.android.virtuagym.injection.module.AppCompatActivityFactory;
import velrato.android.virtuagym.injection.module.ContextFactory;
import velrato.android.virtuagym.injection.module.FragmentActivityFactory;
import velrato.android.virtuagym.structure.barcode.BarcodeGenerator;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleResponseSpec;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthQuery;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPagePresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.model.ActivityDetailModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view2.ActivityDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityGrouper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.DiarySelector;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityReorderer;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.DiarySelectionHelper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityDayPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.DividerHelper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ItemMover;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.ActivityListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyActionModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyActionModeController;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.PageInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.PagePresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.playback.ActivityPlayerFragment;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeActivityFragment;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeFeedLoader;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeActivityPresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.di.ItemDependencies;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view.CheckinBarcodeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientUpdater;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.basicinfo.AddClientPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.ClientCoachingFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.ClientNoteMapper;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteListLoader;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list.NoteListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.ClientNotesFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.PlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipContract;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment_MembersInjector;
import velrato.android.virtuagym.structure.presentation.screen.coach.profileimage.CoachProfileImagePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.account.home.AccountHomeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.list.presenter.ClientListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.clientlist.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.library.presenter.ClientLimitPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.library.CoachLibraryFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.view.RegisterCoachBasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.view.SurveyFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.GraphPresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulsePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.HomeBannerBus;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBannerMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBannerQuery;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBannerRepository;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeItemsCombiner;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeTilesBuilder;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.TileCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.TileTable;
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.HomeTilesContract;
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.HomeTilesPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.BannerFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.CustomHomeScreenFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.SocialUpdateStream;
import velrato.android.virtuagym.structure.presentation.screen.home.community.loader.SocialUpdateLoader;
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.CommunityGroupsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupListLoader;
import velrato.android.virtuagym.structure.presentation.screen.home.me.presenter.MeHeaderPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.PlanSyncPresenter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationAdapter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.ScheduleOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store.ScheduleOverviewInteractor;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.ScheduleDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.GroupSearchPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.CompactWorkoutListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.presenter.WorkoutBrowserPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.interactor.SearchResultInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.presenter.SearchResultPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.WorkoutSearchResultFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data.WorkoutDetailState;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.WorkoutDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.SelectionUtils;
import velrato.android.virtuagym.structure.presentation.widget.dialog.membership.UpgradeMembershipDialog;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

/**
 * Builds the object graph for the app's fragments from the application component
 * and the activity module, and injects it into them.
 */
public final class DaggerAppComponent implements FragmentInjector {
    /**
     * Source of app-wide values such as context, resources, units, database and club persister.
     * Every read in this class goes through Preconditions.checkNotNull, so a getter that returns
     * null makes the inject call fail with a NullPointerException carrying the shown message,
     * instead of leaving a null field in the target. Set once in the constructor from the Builder,
     * whose build method refuses to run without it.
     */
    private ApplicationComponent commonModule;
    /**
     * Wrapped in DoubleCheck, so the first get() runs ContextFactory against the activity module
     * and every later get() returns that same Context. It is the only value in this class cached
     * across calls; everything else is rebuilt on demand.
     */
    private Provider<Context> contextProvider;
    /**
     * Supplies activity-level objects through ActivityFactory, FragmentActivityFactory and
     * AppCompatActivityFactory proxies. It is read anew at each use rather than having its results
     * stored, so any helper that touches it, such as the Navigator or DialogFactory builders,
     * depends on a built component holding a non-null module.
     */
    private ActivityModule virtuagymModule;

    /**
     * Builds an ImageLoader through its factory from the checked context, then sets the server URL
     * provider as a field after creation. Each call yields a new loader, so one injection can hand
     * out several. For example, CustomHomeScreenFragment gets one loader for its tile mapper and a
     * second one for the fragment itself.
     */
    private ImageLoader provideDialogPresenter() {
        ImageLoader imageLoader = ImageLoaderFactory.create(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));
        imageLoader.serverUrlProvider = Preconditions.checkNotNull(this.commonModule.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        return imageLoader;
    }

    /**
     * Builds a ProfileHelper from the resource provider; it is by far the most used helper here.
     * Because nothing is cached, each field it fills gets its own instance, and nested helpers
     * multiply them: provideActivityDomain alone creates two, one for its own profile field and
     * one inside the WeightConverter.
     */
    private ProfileHelper provideSyncDomain() {
        return new ProfileHelper(Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds an AnalyticsTracker through its factory from the checked context, then fills the
     * Intercom interactor and a ProfileHelper as fields after creation. Every tracker gets a fresh
     * IntercomInteractor and its own ProfileHelper, so two screens injected separately do not
     * share these collaborators.
     */
    private AnalyticsTracker provideDataRepository() {
        AnalyticsTracker analyticsTracker = AnalyticsTrackerFactory.newInstance(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));
        analyticsTracker.intercomHelper = new IntercomInteractor();
        analyticsTracker.userManager = provideSyncDomain();
        return analyticsTracker;
    }

    /**
     * Builds a SyncServiceStarter from getApplicationContext rather than getContext, which most
     * other helpers here use. Each call returns a new starter, and the many presenters that take
     * one as syncCommander or syncManager each hold their own.
     */
    private SyncServiceStarter provideSyncHandler() {
        return new SyncServiceStarter(Preconditions.checkNotNull(this.commonModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds an ExternalIntentLauncher with no constructor arguments, then sets its context field
     * from the checked component context. Screens such as CustomHomeScreenFragment call it several
     * times, three times there, and get three separate launchers.
     */
    private ExternalIntentLauncher provideVirtuagymPresenter() {
        ExternalIntentLauncher contactInfoHelper = new ExternalIntentLauncher();
        contactInfoHelper.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        return contactInfoHelper;
    }

    /**
     * Builds an ActivityMapper and fills its three unit fields from the component's unit getters.
     * Each getter is checked, so a missing unit fails here during injection rather than later
     * during mapping. Both activity query helpers and the plan mapper call this, each getting a
     * mapper of its own.
     */
    private ActivityMapper provideUserModel() {
        ActivityMapper activityModelMapper = new ActivityMapper();
        activityModelMapper.energyUnit = Preconditions.checkNotNull(this.commonModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        activityModelMapper.distanceUnit = Preconditions.checkNotNull(this.commonModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        activityModelMapper.weightUnit = Preconditions.checkNotNull(this.commonModule.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return activityModelMapper;
    }

    /**
     * Static because it reads no component state; each call pairs a new query with a new
     * ActivityDefinitionMapper. It is also used as the heart rate database of the activity saver
     * and loader and by the schedule event mapper, and each of those gets a distinct query object.
     */
    private static ActivityDefinitionQuery provideActivityDefinitionModel() {
        ActivityDefinitionQuery activityDefinitionQuery = new ActivityDefinitionQuery();
        activityDefinitionQuery.converter = new ActivityDefinitionMapper();
        return activityDefinitionQuery;
    }

    /**
     * Builds a WeightConverter whose settings field is a fresh ProfileHelper. It is used by
     * CalorieCalculator and by UnitConverter, so each of those ends up with a separate converter
     * and a separate ProfileHelper inside it.
     */
    private WeightConverter provideHeartRateDomain() {
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = provideSyncDomain();
        return weightConverter;
    }

    /**
     * Builds a CalorieCalculator from two helpers that each construct their own ProfileHelper, so
     * one calculator holds two distinct ProfileHelper objects: one directly as profile and one
     * inside the WeightConverter used as unitConverter.
     */
    private CalorieCalculator provideActivityDomain() {
        CalorieCalculator calorieCalculator = new CalorieCalculator();
        calorieCalculator.profile = provideSyncDomain();
        calorieCalculator.unitConverter = provideHeartRateDomain();
        return calorieCalculator;
    }

    /**
     * Builds the Rx activity queries from a new ActivityMapper, a new ActivityDefinitionQuery and
     * a new CalorieCalculator. Traced through the helpers, one call creates one ActivityMapper,
     * one ActivityDefinitionMapper and two ProfileHelpers, all reachable only through the returned
     * object.
     */
    private ActInstRxQueries provideActivityDbModel() {
        ActInstRxQueries actInstRxQueries = new ActInstRxQueries();
        actInstRxQueries.mapper = provideUserModel();
        actInstRxQueries.activityDefinitionQuery = provideActivityDefinitionModel();
        actInstRxQueries.calorieCalculator = provideActivityDomain();
        return actInstRxQueries;
    }

    /**
     * Builds the plain activity queries from a new ActivityMapper and a new ProfileHelper. Unlike
     * the Rx variant it carries no definition query and no calorie calculator, so a caller that
     * needs calories must take provideActivityDbModel instead.
     */
    private ActInstQueries provideActivityDbModelTwo() {
        ActInstQueries actInstQueries = new ActInstQueries();
        actInstQueries.mapper = provideUserModel();
        actInstQueries.profileHelper = provideSyncDomain();
        return actInstQueries;
    }

    /**
     * Builds ClubFeatures from the checked component context and a fresh ProfileHelper. Screens
     * such as CustomHomeScreenFragment call it three times, so the deep link handler, the tile
     * builder and the presenter each read club features through a separate object.
     */
    private ClubFeatures provideClubModel() {
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.user = provideSyncDomain();
        return clubFeatures;
    }

    /**
     * The plan mapper and the activity queries each build their own ActivityMapper, so the
     * two do not share one.
     */
    private PlanDefinitionQueries providePlanModel() {
        PlanDefinitionQueries planDefinitionQueries = new PlanDefinitionQueries();
        PlanDefinitionMapper planDefinitionMapper = new PlanDefinitionMapper();
        planDefinitionMapper.activityMapper = provideUserModel();
        planDefinitionQueries.planDefinitionMapper = planDefinitionMapper;
        // The plan queries take the plain, non-Rx activity queries, which bring a second
        // ActivityMapper and another ProfileHelper into this object graph.
        planDefinitionQueries.activityRepository = provideActivityDbModelTwo();
        // ClubFeatures is built last; it reads the component context, so a null context aborts the
        // whole plan query build at this point.
        planDefinitionQueries.clubFeatures = provideClubModel();
        return planDefinitionQueries;
    }

    /**
     * Builds a Navigator that needs the activity from the module, a ProfileHelper, an
     * ExternalIntentLauncher and the session counter from the component. Many screens call this
     * more than once; CustomHomeScreenFragment calls it three times, once each for the deep link
     * handler, the nutrition prompter and the tiles presenter, and gets three navigators.
     */
    private Navigator providePresenterOne() {
        Navigator navigator = new Navigator();
        navigator.activity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        navigator.userDetails = provideSyncDomain();
        navigator.router = provideVirtuagymPresenter();
        navigator.settings = Preconditions.checkNotNull(this.commonModule.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * Builds an ExerciseSetProvider that reads the same three unit getters as the ActivityMapper
     * and also holds a CalorieCalculator. Traced through the helpers, one call creates four
     * ProfileHelpers: one in the plain queries, one as clock and two inside the calculator.
     */
    private ExerciseSetProvider providePresenterTwo() {
        ExerciseSetProvider exerciseSetProvider = new ExerciseSetProvider();
        exerciseSetProvider.setDataSource = provideActivityDefinitionModel();
        exerciseSetProvider.setRepository = provideActivityDbModelTwo();
        exerciseSetProvider.defaultLoad = Preconditions.checkNotNull(this.commonModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        exerciseSetProvider.defaultDistance = Preconditions.checkNotNull(this.commonModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        exerciseSetProvider.defaultWeight = Preconditions.checkNotNull(this.commonModule.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        exerciseSetProvider.clock = provideSyncDomain();
        exerciseSetProvider.workoutStore = provideActivityDomain();
        return exerciseSetProvider;
    }

    /**
     * Builds an ActivitySaver that uses both the plain and the Rx activity queries plus its own
     * calculator. Counting through the helpers, one saver holds six ProfileHelpers (one, one, two,
     * two) and two ActivityMappers, one per query object.
     */
    private ActivitySaver provideActivityDiaryModel() {
        ActivitySaver activitySaver = new ActivitySaver();
        activitySaver.activityDatabase = provideActivityDbModelTwo();
        activitySaver.heartRateDatabase = provideActivityDefinitionModel();
        activitySaver.profile = provideSyncDomain();
        activitySaver.workoutDatabase = provideActivityDbModel();
        activitySaver.calorieCalculator = provideActivityDomain();
        return activitySaver;
    }

    /**
     * Builds a PermissionRequester whose only dependency is the activity from the module.
     * ImagePicker and ClientListPresenter each get their own requester through this helper.
     */
    private PermissionRequester provideWidgetPresenter() {
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.mActivity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        return permissionRequester;
    }

    /**
     * Builds an ImagePicker from the application context, the FragmentActivity proxy of the module
     * and a new PermissionRequester. It therefore needs both the component and the module, and the
     * module must be able to yield a FragmentActivity.
     */
    private ImagePicker provideHomeWidgetPresenter() {
        ImagePicker imagePicker = new ImagePicker();
        imagePicker.context = Preconditions.checkNotNull(this.commonModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        imagePicker.activity = FragmentActivityFactory.proxyProvideFragmentActivity(this.virtuagymModule);
        imagePicker.permissions = provideWidgetPresenter();
        return imagePicker;
    }

    /**
     * Builds an ApiRequest from the resource provider and a fresh ApiErrorHandler. Each API-facing
     * object built in this class, such as ClubMemberApi, ImageUploadApi, SocialUpdateService and
     * ScheduleQuery, gets its own ApiRequest and error handler.
     */
    private ApiRequest provideApiService() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.stringProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        apiRequest.errorHandler = new ApiErrorHandler();
        return apiRequest;
    }

    /**
     * Builds a DialogFactory from the module's activity and four component getters, each checked.
     * A screen that needs dialogs, such as AccountHomeFragment, gets a new factory each time it is
     * injected.
     */
    private DialogFactory provideUiPresenter() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.activity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        dialogFactory.accentColor = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.resourceProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.speedUnit = Preconditions.checkNotNull(this.commonModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = Preconditions.checkNotNull(this.commonModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return dialogFactory;
    }

    /**
     * Static because it reads no component state; each call pairs a new query with a new
     * BodyMetricDefinitionMapper. UserDetailsPage reaches it three times, directly and through the
     * unit converters, and gets three separate queries.
     */
    private static BodyMetricDefinitionQuery provideBodyMetricModel() {
        BodyMetricDefinitionQuery bodyMetricDefinitionQuery = new BodyMetricDefinitionQuery();
        bodyMetricDefinitionQuery.mapper = new BodyMetricDefinitionMapper();
        return bodyMetricDefinitionQuery;
    }

    /**
     * Builds a UnitConverter with separate weight, length and distance converters plus a
     * definition query. No helper exists for DistanceConverter, so it is assembled inline. Traced
     * through, one call creates three ProfileHelpers: one in the WeightConverter, one in the
     * DistanceConverter and one as unitSystem.
     */
    private UnitConverter provideUserDetailsDomain() {
        UnitConverter unitConverter = new UnitConverter();
        unitConverter.weightConverter = provideHeartRateDomain();
        unitConverter.lengthConverter = new InchConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.settings = provideSyncDomain();
        unitConverter.distanceConverter = distanceConverter;
        unitConverter.definitionRepository = provideBodyMetricModel();
        unitConverter.unitSystem = provideSyncDomain();
        return unitConverter;
    }

    /**
     * Builds an ActivityLoader whose profileDatabase is an InstructionReader with a new
     * InstructionCursorMapper, assembled inline because no helper exists for it. Its plain queries
     * and calculator add three ProfileHelpers in all.
     */
    private ActivityLoader provideActivityDiaryDomain() {
        ActivityLoader activityLoader = new ActivityLoader();
        activityLoader.activityDatabase = provideActivityDbModelTwo();
        activityLoader.heartRateDatabase = provideActivityDefinitionModel();
        InstructionReader instructionReader = new InstructionReader();
        instructionReader.mapper = new InstructionCursorMapper();
        activityLoader.profileDatabase = instructionReader;
        activityLoader.calorieCalculator = provideActivityDomain();
        return activityLoader;
    }

    /**
     * Static; each call gives the query its own CoachClientMapper, which is stored in the field
     * named coachClientRepository.
     */
    private static CoachClientQuery provideCoachModel() {
        CoachClientQuery coachClientQuery = new CoachClientQuery();
        coachClientQuery.coachClientRepository = new CoachClientMapper();
        return coachClientQuery;
    }

    /**
     * Static; each call gives the store its own CoachClientMapper as well, so the query and the
     * store never share a mapper.
     */
    private static CoachClientStore provideCoachDomain() {
        CoachClientStore coachClientStore = new CoachClientStore();
        coachClientStore.coachClientRepository = new CoachClientMapper();
        return coachClientStore;
    }

    /**
     * Static; combines a new query and a new store, which means two CoachClientMapper instances
     * per interactor.
     */
    private static ClientsInteractor provideCoachPresenter() {
        ClientsInteractor clientsInteractor = new ClientsInteractor();
        clientsInteractor.repository = provideCoachModel();
        clientsInteractor.clientRepository = provideCoachDomain();
        return clientsInteractor;
    }

    /**
     * Builds a CoachClientUpdater from a new coach client query, a ClubMemberApi assembled inline
     * with its own ApiRequest, and a new coach client store. Both the client list and the client
     * account screens take their updater from here.
     */
    private CoachClientUpdater provideCoachAccountDomain() {
        CoachClientUpdater coachClientUpdater = new CoachClientUpdater();
        coachClientUpdater.coachClientRequester = provideCoachModel();
        ClubMemberApi clubMemberApi = new ClubMemberApi();
        clubMemberApi.apiRequest = provideApiService();
        coachClientUpdater.clubMemberRequester = clubMemberApi;
        coachClientUpdater.coachClientDataMapper = provideCoachDomain();
        return coachClientUpdater;
    }

    /**
     * Builds a HomeBannerQuery around an inline HomeBannerRepository. The repository and the query
     * each get their own ProfileHelper, so one call creates two.
     */
    private HomeBannerQuery provideHomeDomain() {
        HomeBannerQuery homeBannerQuery = new HomeBannerQuery();
        HomeBannerRepository homeBannerRepository = new HomeBannerRepository();
        homeBannerRepository.mapper = new HomeBannerMapper();
        homeBannerRepository.userDetails = provideSyncDomain();
        homeBannerQuery.repository = homeBannerRepository;
        homeBannerQuery.userdetails = provideSyncDomain();
        return homeBannerQuery;
    }

    /**
     * Builds a UserMapper whose session field is a fresh ProfileHelper. It feeds the
     * UserInfoLoader inside the profile image updater and also serves as the tiles presenter's
     * userManager.
     */
    private UserMapper providePlanPresenter() {
        UserMapper userMapper = new UserMapper();
        userMapper.session = provideSyncDomain();
        return userMapper;
    }

    /**
     * Builds a ProfileImageUpdater from four parts: a UserInfoLoader around a new UserMapper, a
     * UserInfoCounter, an ImageUploader that wraps an ImageUploadApi with its own ApiRequest, and
     * a SyncServiceStarter. HomeMeFragment and AccountHomeFragment each get their own chain.
     */
    private ProfileImageUpdater provideProfileDomain() {
        ProfileImageUpdater profileImageUpdater = new ProfileImageUpdater();
        UserInfoLoader userInfoLoader = new UserInfoLoader();
        userInfoLoader.provider = providePlanPresenter();
        profileImageUpdater.userRepository = userInfoLoader;
        profileImageUpdater.userDataMapper = new UserInfoCounter();
        ImageUploader imageUploader = new ImageUploader();
        ImageUploadApi imageUploadApi = new ImageUploadApi();
        imageUploadApi.apiRequest = provideApiService();
        imageUploader.requester = imageUploadApi;
        profileImageUpdater.imageUploaderInteractor = imageUploader;
        profileImageUpdater.syncCommander = provideSyncHandler();
        return profileImageUpdater;
    }

    /**
     * Builds a SocialUpdateService from one ApiRequest and five new mappers and type providers for
     * update lists, comments, database rows and compact users. Community groups and challenge
     * feeds each get a separate service.
     */
    private SocialUpdateService provideSocialUpdateDomain() {
        SocialUpdateService socialUpdateService = new SocialUpdateService();
        socialUpdateService.apiRequest = provideApiService();
        socialUpdateService.updatesResponseMapper = new SocialUpdateListTypeProvider();
        socialUpdateService.commentsResponseMapper = new SocialUpdateDetailTypeProvider();
        socialUpdateService.updatesModelMapper = new SocialUpdateDbMapper();
        socialUpdateService.userCompactMapper = new UserCompactApiResponseClassProvider();
        socialUpdateService.userModelMapper = new UserCompactMapper();
        return socialUpdateService;
    }

    /**
     * Builds a NetworkDetector with no constructor arguments, then sets its context field from the
     * checked component context.
     */
    private NetworkDetector provideDataDomain() {
        NetworkDetector networkDetector = new NetworkDetector();
        networkDetector.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        return networkDetector;
    }

    /**
     * Builds a ScheduleOverviewInteractor from a ScheduleEventMapper with its own definition
     * query, a ScheduleQuery with its own ApiRequest and three response specs, and a
     * ProfileHelper. The day and overview schedule screens each call it, so they do not share an
     * interactor.
     */
    private ScheduleOverviewInteractor provideScheduleDomain() {
        ScheduleOverviewInteractor scheduleOverviewInteractor = new ScheduleOverviewInteractor();
        ScheduleEventMapper scheduleEventMapper = new ScheduleEventMapper();
        scheduleEventMapper.activityDefinitionRepository = provideActivityDefinitionModel();
        scheduleOverviewInteractor.scheduleEventMapper = scheduleEventMapper;
        ScheduleQuery scheduleQuery = new ScheduleQuery();
        scheduleQuery.apiRequest = provideApiService();
        scheduleQuery.scheduleResponse = new ScheduleResponseSpec();
        scheduleQuery.eventResponse = new ScheduleEventResponseSpec();
        scheduleQuery.eventDetailResponse = new ScheduleEventDetailResponseSpec();
        scheduleOverviewInteractor.scheduleRequester = scheduleQuery;
        scheduleOverviewInteractor.userDetails = provideSyncDomain();
        return scheduleOverviewInteractor;
    }

    /**
     * Implements the FragmentInjector methods from here on. Each one overwrites the target's
     * fields with a newly built graph, so injecting the same object twice replaces every
     * collaborator rather than reusing the earlier ones.
     */
    @Override
    public final void inject(ClubFinderClubDetail clubFinderClubDetail) {
        // Fills the club detail screen with analytics, a sync starter, a new SyncBus, an inline
        // ClubLoader, an image loader, a ProfileHelper and an intent launcher.
        clubFinderClubDetail.analyticsTracker = provideDataRepository();
        clubFinderClubDetail.syncServiceStarter = provideSyncHandler();
        clubFinderClubDetail.syncBus = new SyncBus();
        // ClubLoader has no helper, so its four repositories are assembled here before the loader
        // is handed to the screen. ClubFeatureMapper is created twice below, once for feature
        // storage and once inside ClubMapper, and the two are separate objects.
        ClubLoader clubLoader = new ClubLoader();
        ClubFeatureStorage clubFeatureStorage = new ClubFeatureStorage();
        clubFeatureStorage.clubFeature = new ClubFeatureMapper();
        clubLoader.clubRepository = clubFeatureStorage;
        ClubQuery clubQuery = new ClubQuery();
        ClubMapper clubMapper = new ClubMapper();
        clubMapper.clubFeatureMapper = new ClubFeatureMapper();
        clubQuery.clubSource = clubMapper;
        clubLoader.clubLookupRepository = clubQuery;
        HomeScreenStorage homeScreenStorage = new HomeScreenStorage();
        homeScreenStorage.settings = new ClubSettingsCursorMapper();
        clubLoader.clubSettingsRepository = homeScreenStorage;
        // The club persister is the only ClubLoader part taken from the component; a null value
        // stops the injection here with a NullPointerException.
        clubLoader.clubPersister = Preconditions.checkNotNull(this.commonModule.getClubPersister(), "Cannot return null from a non-@Nullable component method");
        ClubMemberQuery clubMemberQuery = new ClubMemberQuery();
        clubMemberQuery.userDetails = provideSyncDomain();
        clubMemberQuery.mapper = new ClubMemberRowCursorMapper();
        clubLoader.memberRepository = clubMemberQuery;
        clubFinderClubDetail.clubLoader = clubLoader;
        clubFinderClubDetail.imageLoader = provideDialogPresenter();
        clubFinderClubDetail.profileHelper = provideSyncDomain();
        clubFinderClubDetail.contactInfoHelper = provideVirtuagymPresenter();
    }

    @Override
    public final void inject(ClubWebSchedule clubWebSchedule) {
        // Only the analytics tracker is injected; nothing else on this screen is filled by the
        // component.
        clubWebSchedule.analyticsBus = provideDataRepository();
    }

    @Override
    public final void inject(UserDetailsPage userDetailsPage) {
        // Builds the body metric stack for the user details page. The unit converter is built
        // twice, at 567 and 573, so the cursor mapper and the metric factory convert through
        // separate objects, each holding three ProfileHelpers.
        userDetailsPage.profileManager = provideSyncDomain();
        BodyMetricsRepository bodyMetricsRepository = new BodyMetricsRepository();
        BodyMetricCursorMapper bodyMetricCursorMapper = new BodyMetricCursorMapper();
        bodyMetricCursorMapper.definitionRepository = provideBodyMetricModel();
        bodyMetricCursorMapper.unitConverter = provideUserDetailsDomain();
        bodyMetricsRepository.mapper = bodyMetricCursorMapper;
        // The database is read from the component here and again at 578; each read is checked, and
        // whether both return the same database depends on the component.
        bodyMetricsRepository.database = Preconditions.checkNotNull(this.commonModule.getDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricsRepository.userSession = provideSyncDomain();
        userDetailsPage.dataRepository = bodyMetricsRepository;
        BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
        bodyMetricFactory.unitConverter = provideUserDetailsDomain();
        bodyMetricFactory.userPreferences = provideSyncDomain();
        bodyMetricFactory.definitionRepository = provideBodyMetricModel();
        userDetailsPage.userModel = bodyMetricFactory;
        // The definition reader gets its own BodyMetricDefinitionMapper, separate from the mappers
        // inside the three definition queries built above.
        BodyMetricDefinitionReader bodyMetricDefinitionReader = new BodyMetricDefinitionReader();
        bodyMetricDefinitionReader.database = Preconditions.checkNotNull(this.commonModule.getDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricDefinitionReader.mapper = new BodyMetricDefinitionMapper();
        userDetailsPage.weightDataFactory = bodyMetricDefinitionReader;
        userDetailsPage.eventTracker = provideDataRepository();
    }

    @Override
    public final void inject(BannerFragment bannerFragment) {
        // Builds the banner screen's presenter from a new analytics tracker and a new Navigator.
        // The fragment's image loader is separate from anything the presenter holds.
        bannerFragment.imageLoader = provideDialogPresenter();
        HomeTilesContract homeTilesContract = new HomeTilesContract();
        homeTilesContract.analyticsBus = provideDataRepository();
        homeTilesContract.navigator = providePresenterOne();
        bannerFragment.presenter = homeTilesContract;
    }

    @Override
    public final void inject(ActivityDiaryDayFragment activityDiaryDayFragment) {
        // Builds the diary day presenter, the largest graph in this class. Sub-objects are built
        // bottom-up and attached to the presenter one by one, and the presenter reaches the
        // fragment only once it is complete, at 640.
        ActivityListPresenter activityListPresenter = new ActivityListPresenter();
        activityListPresenter.diaryDay = new DayEvents();
        // The action mode controller wraps a callback built with the module's AppCompatActivity,
        // so this injection needs a module that can yield an AppCompatActivity, not just an
        // Activity.
        activityListPresenter.viewHolder = new ModifyActionModeController(new ModifyActionModeCallback(AppCompatActivityFactory.proxyProvideAppCompatActivity(this.virtuagymModule)));
        activityListPresenter.dialogBuilder = provideUiPresenter();
        activityListPresenter.analytics = new TooltipManager();
        activityListPresenter.syncManager = provideSyncHandler();
        activityListPresenter.syncListener = new SyncBus();
        ActivityReorderer activityReorderer = new ActivityReorderer();
        activityReorderer.activityInfoDataMapper = provideActivityDiaryModel();
        activityReorderer.mover = new ItemMover();
        // This DividerHelper belongs to the reorderer alone; the activity store at 621 and the
        // selection helper at 629 each get another, so divider state is not shared among the three
        // unless one instance is passed to all.
        activityReorderer.dividerVisibilityUpdater = new DividerHelper();
        activityListPresenter.itemStore = activityReorderer;
        ActivityDayPresenter activityStore = new ActivityDayPresenter();
        // Written with its full package name because ActivityLoader is already imported from the
        // common domain package, and that other class is the type returned by
        // provideActivityDiaryDomain.
        velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityLoader activityLoaderItems = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityLoader();
        ActivityItemMapper activityItemMapper = new ActivityItemMapper();
        // The item mapper takes the resource provider twice, once under each field name; both
        // reads are checked separately.
        activityItemMapper.resourceProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityItemMapper.resourceRetriever = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityItemMapper.imageLoader = provideDialogPresenter();
        activityItemMapper.planInstanceMapper = provideUserModel();
        activityLoaderItems.activityMapper = activityItemMapper;
        activityLoaderItems.userSession = provideSyncDomain();
        activityStore.repository = activityLoaderItems;
        ActivityGrouper activityGrouper = new ActivityGrouper();
        activityGrouper.resourceProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityStore.planGrouper = activityGrouper;
        activityStore.linkedActivitiesListItemGrouper = new ActivityItemGrouper();
        activityStore.dividerVisibilityUpdater = new DividerHelper();
        activityListPresenter.activityStore = activityStore;
        // The selection helper uses four data helpers: saver, loader, plain queries and Rx
        // queries. Each brings its own mappers and ProfileHelpers, for well over a dozen
        // ProfileHelper instances in this one helper.
        DiarySelectionHelper activitySelection = new DiarySelectionHelper();
        activitySelection.activityInfoDataMapper = provideActivityDiaryModel();
        activitySelection.activityInfoRepository = provideActivityDiaryDomain();
        activitySelection.activityRepository = provideActivityDbModelTwo();
        activitySelection.activityDataMapper = provideActivityDbModel();
        activitySelection.selector = new DiarySelector();
        activitySelection.dividerHelper = new DividerHelper();
        activitySelection.selectionLinkableValidator = new SelectionUtils();
        activityListPresenter.selection = activitySelection;
        ListItemDependencies listItemDependencies = new ListItemDependencies();
        listItemDependencies.actInstQueries = provideActivityDbModelTwo();
        listItemDependencies.actInstRxQueries = provideActivityDbModel();
        activityListPresenter.itemMapper = listItemDependencies;
        // MemberEntity serves as the presenter's activity repository and combines a new
        // ActivityLoader with new Rx queries.
        MemberEntity memberEntity = new MemberEntity();
        memberEntity.activityLoader = provideActivityDiaryDomain();
        memberEntity.actInstRxQueries = provideActivityDbModel();
        activityListPresenter.activityRepository = memberEntity;
        activityDiaryDayFragment.presenter = activityListPresenter;
        activityDiaryDayFragment.navigator = providePresenterOne();
    }

    @Override
    public final void inject(ActivityPlannerPageFragment activityPlannerPageFragment) {
        // Builds the planner page presenter from a PageInteractor that joins the exercise set
        // provider, the Rx queries and a ProfileHelper, plus analytics and a new
        // ActivityStrengthBus.
        PagePresenter pagePresenter = new PagePresenter();
        PageInteractor pageInteractor = new PageInteractor();
        pageInteractor.activityRepository = providePresenterTwo();
        pageInteractor.dbRepository = provideActivityDbModel();
        pageInteractor.eventBus = provideSyncDomain();
        pagePresenter.interactor = pageInteractor;
        pagePresenter.tracker = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        pagePresenter.dataBus = provideDataRepository();
        pagePresenter.domain = provideSyncDomain();
        pagePresenter.activityStrengthBus = new ActivityStrengthBus();
        activityPlannerPageFragment.mPresenter = pagePresenter;
        // The fragment's sessionStore and mUserDetails come from the same helpers that feed the
        // presenter, yet they are separate instances.
        activityPlannerPageFragment.sessionStore = provideDialogPresenter();
        activityPlannerPageFragment.mNavigator = providePresenterOne();
        activityPlannerPageFragment.mUserDetails = provideSyncDomain();
    }

    @Override
    public final void inject(ActivityDetailFragment activityDetailFragment) {
        // Builds the activity detail presenter from a model that combines a loader and Rx queries,
        // plus fresh cardio and strength event objects.
        ActivityDetailPresenter activityDetailPresenter = new ActivityDetailPresenter();
        ActivityDetailModel activityDetailModel = new ActivityDetailModel();
        activityDetailModel.activityInfo = provideActivityDiaryDomain();
        activityDetailModel.activityStore = provideActivityDbModel();
        activityDetailPresenter.model = activityDetailModel;
        activityDetailPresenter.cardioPresenter = new CardioActivityEvents();
        activityDetailPresenter.strengthPresenter = new ActivityStrengthBus();
        activityDetailFragment.presenter = activityDetailPresenter;
        activityDetailFragment.tracker = provideDialogPresenter();
        activityDetailFragment.navigator = providePresenterOne();
    }

    @Override
    public final void inject(ActivityPlayerFragment activityPlayerFragment) {
        // Builds the player presenter around a PlanInstanceLoader, whose SetRecalculator gets its
        // own plain queries, along with widgets, tooltip, playlist bus and dialog helpers.
        ActivityPlayerPresenter activityPlayerPresenter = new ActivityPlayerPresenter();
        PlanInstanceLoader planInstanceLoader = new PlanInstanceLoader();
        planInstanceLoader.planInstanceRepository = provideActivityDiaryDomain();
        planInstanceLoader.planInstanceDao = provideActivityDbModel();
        SetRecalculator setRecalculator = new SetRecalculator();
        setRecalculator.activityDatabase = provideActivityDbModelTwo();
        planInstanceLoader.dataHelper = setRecalculator;
        activityPlayerPresenter.model = planInstanceLoader;
        activityPlayerPresenter.cardioWidget = new CardioActivityEvents();
        activityPlayerPresenter.strengthWidget = new ActivityStrengthBus();
        activityPlayerPresenter.router = new ActivityRefresher();
        activityPlayerPresenter.tooltipPresenter = new TooltipManager();
        activityPlayerPresenter.activityPlayerBus = new PlaylistEventBus();
        activityPlayerPresenter.resourceRetriever = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        // The weight unit and the activity counter are read straight from the component here, each
        // checked; they are not taken from the dialog factory that holds similar values.
        activityPlayerPresenter.weightUnit = Preconditions.checkNotNull(this.commonModule.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        activityPlayerPresenter.displayHelper = provideUiPresenter();
        activityPlayerPresenter.domainHelper = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        activityPlayerPresenter.playerRestPeriodInteractor = new PlanInstanceMarker();
        activityPlayerFragment.mPresenter = activityPlayerPresenter;
        activityPlayerFragment.imageLoader = provideDialogPresenter();
        activityPlayerFragment.mNavigator = providePresenterOne();
    }

    @Override
    public final void inject(WorkoutDetailFragment workoutDetailFragment) {
        // Builds the workout detail presenter. providePlanModel runs twice, at 707 and 712, and
        // the Rx queries twice, at 706 and 709, so the state and the scheduler read plans and
        // activities through separate objects.
        WorkoutDetailPresenter workoutDetailPresenter = new WorkoutDetailPresenter();
        WorkoutDetailState workoutDetailState = new WorkoutDetailState();
        workoutDetailState.planDefinitionState = provideActivityDiaryDomain();
        workoutDetailState.activityRepository = provideActivityDbModel();
        workoutDetailState.planDefinitionRepository = providePlanModel();
        ActivityScheduler activityScheduler = new ActivityScheduler();
        activityScheduler.actInstRxQueries = provideActivityDbModel();
        activityScheduler.activityFactory = providePresenterTwo();
        // The scheduler writes plan instances through a new PlanInstanceWriter, the only writer
        // built for it.
        activityScheduler.planInstanceDataMapper = new PlanInstanceWriter();
        activityScheduler.planDefinitionRepository = providePlanModel();
        workoutDetailState.scheduleWorkout = activityScheduler;
        workoutDetailState.userDetails = provideSyncDomain();
        workoutDetailPresenter.model = workoutDetailState;
        workoutDetailPresenter.userPermissions = providePresenterOne();
        workoutDetailPresenter.analytics = provideDataRepository();
        workoutDetailPresenter.userSession = provideSyncDomain();
        workoutDetailFragment.presenter = workoutDetailPresenter;
        workoutDetailFragment.tracker = provideDialogPresenter();
        workoutDetailFragment.navigator = providePresenterOne();
    }

    @Override
    public final void inject(CoachClientListFragment coachClientListFragment) {
        // Builds the coach client list presenter. MemberPermissions.INSTANCE is the one
        // collaborator shared across injections; every other field gets a new object.
        ClientListPresenter clientListPresenter = new ClientListPresenter();
        clientListPresenter.model = provideCoachPresenter();
        clientListPresenter.navigator = providePresenterOne();
        clientListPresenter.syncManager = new SyncBus();
        clientListPresenter.memberPermissionsRepository = MemberPermissions.INSTANCE;
        clientListPresenter.clubFeatures = provideClubModel();
        clientListPresenter.intercomInteractor = new IntercomInteractor();
        clientListPresenter.userDetails = provideSyncDomain();
        // This CoachMembershipInteractor and the one built for the upgrade dialog at 746 are
        // distinct objects.
        clientListPresenter.coachMembershipInteractor = new CoachMembershipInteractor();
        clientListPresenter.clientAccountInteractor = provideCoachAccountDomain();
        clientListPresenter.permissionRequester = provideWidgetPresenter();
        // ContactRetriever is built inline from the checked component context and stands in the
        // presenter's clientRepository field.
        ContactRetriever contactRetriever = new ContactRetriever();
        contactRetriever.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        clientListPresenter.clientRepository = contactRetriever;
        clientListPresenter.analytics = provideDataRepository();
        coachClientListFragment.presenter = clientListPresenter;
        coachClientListFragment.dialogFactory = provideUiPresenter();
        // The upgrade dialog is built here, not in the fragment, and gets its own navigator,
        // accent, membership interactor and analytics tracker.
        UpgradeMembershipDialog upgradeMembershipDialog = new UpgradeMembershipDialog();
        upgradeMembershipDialog.navigator = providePresenterOne();
        upgradeMembershipDialog.accentColor = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        upgradeMembershipDialog.coachMembershipInteractor = new CoachMembershipInteractor();
        upgradeMembershipDialog.analytics = provideDataRepository();
        coachClientListFragment.dialogUpgradeMembership = upgradeMembershipDialog;
        coachClientListFragment.accent = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(PlanFragment planFragment) {
        // Builds the coach plan tab presenter from a new SyncBus, a sync starter, a ProfileHelper
        // and a new CoachLibraryTip. The fragment also gets the component's dp converter, which is
        // checked non-null.
        PlanPresenter planPresenter = new PlanPresenter();
        planPresenter.syncBus = new SyncBus();
        planPresenter.syncCommander = provideSyncHandler();
        planPresenter.userDetails = provideSyncDomain();
        planPresenter.tabTipPrefsInteractor = new CoachLibraryTip();
        planFragment.presenter = planPresenter;
        planFragment.dimensionConverter = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ClientCoachingFragment clientCoachingFragment) {
        // This screen takes its sync and tip collaborators directly rather than through a
        // presenter.
        clientCoachingFragment.syncBus = new SyncBus();
        clientCoachingFragment.dimensionConverter = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        clientCoachingFragment.syncCommander = provideSyncHandler();
        clientCoachingFragment.tabTipPrefsInteractor = new CoachLibraryTip();
    }

    @Override
    public final void inject(ClientNotesFragment clientNotesFragment) {
        // Builds the client notes graph: MemberNoteQuery takes its source from a new coach client
        // query, and the loader pairs it with new MemberNotes.
        NoteListPresenter noteListPresenter = new NoteListPresenter();
        NoteListLoader noteListLoader = new NoteListLoader();
        MemberNoteQuery memberNoteQuery = new MemberNoteQuery();
        memberNoteQuery.mapper = new MemberNoteMapper();
        memberNoteQuery.source = provideCoachModel();
        noteListLoader.repository = memberNoteQuery;
        noteListLoader.memberNotes = new MemberNotes();
        // ClientNoteMapper.INSTANCE is shared by every notes injection, unlike the other
        // collaborators, which are built per call.
        noteListLoader.mapper = ClientNoteMapper.INSTANCE;
        noteListPresenter.model = noteListLoader;
        noteListPresenter.syncBus = new SyncBus();
        noteListPresenter.tracker = providePresenterOne();
        noteListPresenter.userDetails = provideSyncDomain();
        noteListPresenter.syncCommander = provideSyncHandler();
        noteListPresenter.tabTipPrefsInteractor = new CoachLibraryTip();
        clientNotesFragment.presenter = noteListPresenter;
        clientNotesFragment.imageLoader = provideDialogPresenter();
        clientNotesFragment.dimensionConverter = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        clientNotesFragment.dialogFactory = provideUiPresenter();
    }

    @Override
    public final void inject(NotificationCenterFragment notificationCenterFragment) {
        // Builds the notification center presenter from an inline repository with its own
        // NotificationMapper, an updater, a sync starter, a new SyncBus and analytics. The adapter
        // is created here too, so the fragment need not construct one.
        NotificationCenterPresenter notificationCenterPresenter = new NotificationCenterPresenter();
        NotificationRepository notificationRepository = new NotificationRepository();
        notificationRepository.notificationModel = new NotificationMapper();
        notificationCenterPresenter.notificationRepository = notificationRepository;
        notificationCenterPresenter.notificationDataMapper = new NotificationUpdater();
        notificationCenterPresenter.syncCommander = provideSyncHandler();
        notificationCenterPresenter.syncBus = new SyncBus();
        notificationCenterPresenter.dataStore = provideDataRepository();
        notificationCenterFragment.presenter = notificationCenterPresenter;
        notificationCenterFragment.adapter = new NotificationAdapter();
    }

    @Override
    public final void inject(CalendarPageFragment calendarPageFragment) {
        // Builds the calendar page presenter from a MonthMapper around a MonthQuery, a new
        // CalendarPageBus and a Navigator.
        CalendarPagePresenter calendarPagePresenter = new CalendarPagePresenter();
        MonthMapper monthMapper = new MonthMapper();
        MonthQuery monthQuery = new MonthQuery();
        ProfileHelper profileHelper = provideSyncDomain();
        // monthQuery2 is only a second reference to the same MonthQuery, so setting queryBuilder
        // through it configures the object the mapper receives on the next line.
        MonthQuery monthQuery2 = monthQuery;
        monthQuery2.queryBuilder = profileHelper;
        monthMapper.monthQuery = monthQuery2;
        calendarPagePresenter.monthMapper = monthMapper;
        calendarPagePresenter.pageBus = new CalendarPageBus();
        calendarPagePresenter.progressView = providePresenterOne();
        calendarPageFragment.presenter = calendarPagePresenter;
    }

    @Override
    public final void inject(HeartRatePulsePageFragment heartRatePulsePageFragment) {
        // Builds the pulse page presenter. It gets a HeartRateMeasureBus of its own, separate from
        // the one the graph page receives at 834.
        PulsePresenter pulsePresenter = new PulsePresenter();
        pulsePresenter.heartRateSensor = new HeartRateMeasureBus();
        pulsePresenter.settings = provideSyncDomain();
        pulsePresenter.resources = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        heartRatePulsePageFragment.presenter = pulsePresenter;
    }

    @Override
    public final void inject(HeartRateGraphPageFragment heartRateGraphPageFragment) {
        // Builds the graph page presenter with its own bus and ProfileHelper; unlike the pulse
        // page, it takes no resource provider.
        GraphPresenter graphPresenter = new GraphPresenter();
        graphPresenter.heartRateSensor = new HeartRateMeasureBus();
        graphPresenter.settings = provideSyncDomain();
        heartRateGraphPageFragment.presenter = graphPresenter;
    }

    @Override
    public final void inject(CheckinBarcodeFragment checkinBarcodeFragment) {
        // Builds the barcode item dependencies from a new BarcodeGenerator and the checked dp
        // converter, then assigns them as the fragment's presenter.
        ItemDependencies itemDependencies = new ItemDependencies();
        itemDependencies.barcodeGenerator = new BarcodeGenerator();
        itemDependencies.barcodeMapper = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        checkinBarcodeFragment.presenter = itemDependencies;
    }

    @Override
    public final void inject(CustomHomeScreenFragment customHomeScreenFragment) {
        // Builds the custom home screen presenter. ClubFeatures is built three times (864, 872,
        // 887), the HomeBannerQuery twice (875, 885) and the Navigator three times, and the
        // session counter is read three times, each read checked separately.
        HomeTilesPresenter homeTilesPresenter = new HomeTilesPresenter();
        homeTilesPresenter.homeInteractor = new HomeBannerBus();
        homeTilesPresenter.analyticsBus = provideDataRepository();
        // The deep link handler owns a nutrition prompter, a launcher, context, tile click events
        // and club features, and is completed before being attached to the presenter at 865.
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler();
        deepLinkHandler.navigator = providePresenterOne();
        NutritionAppPrompter nutritionAppPrompter = new NutritionAppPrompter();
        nutritionAppPrompter.externalLauncher = provideVirtuagymPresenter();
        nutritionAppPrompter.stringResolver = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        nutritionAppPrompter.dialogBuilder = provideUiPresenter();
        nutritionAppPrompter.navigator = providePresenterOne();
        nutritionAppPrompter.activity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        deepLinkHandler.nutritionPrompter = nutritionAppPrompter;
        deepLinkHandler.externalLauncher = provideVirtuagymPresenter();
        deepLinkHandler.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        deepLinkHandler.fitnessAppLauncher = new TileClickEvents();
        deepLinkHandler.clubModel = provideClubModel();
        homeTilesPresenter.deeplinkHandler = deepLinkHandler;
        homeTilesPresenter.navigator = providePresenterOne();
        homeTilesPresenter.syncManager = new SyncBus();
        homeTilesPresenter.userDetails = provideSyncDomain();
        homeTilesPresenter.colorProvider = Preconditions.checkNotNull(this.commonModule.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        // HomeTilesBuilder becomes the presenter's defaultChsInteractor, while HomeItemsCombiner
        // at 877 becomes clubChsInteractor; both are built in full here.
        HomeTilesBuilder homeTilesBuilder = new HomeTilesBuilder();
        homeTilesBuilder.userSession = Preconditions.checkNotNull(this.commonModule.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        homeTilesBuilder.clubFeatures = provideClubModel();
        homeTilesBuilder.userDetails = provideSyncDomain();
        homeTilesBuilder.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        homeTilesBuilder.contentType = provideHomeDomain();
        homeTilesPresenter.defaultChsInteractor = homeTilesBuilder;
        HomeItemsCombiner homeItemsCombiner = new HomeItemsCombiner();
        homeItemsCombiner.preferences = Preconditions.checkNotNull(this.commonModule.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        // The tile table maps rows through a TileCursorMapper whose imageUrlBuilder is yet another
        // ImageLoader, separate from the fragment's loader at 890.
        TileTable tileTable = new TileTable();
        TileCursorMapper tileCursorMapper = new TileCursorMapper();
        tileCursorMapper.imageUrlBuilder = provideDialogPresenter();
        tileTable.tileMapper = tileCursorMapper;
        tileTable.userDetails = provideSyncDomain();
        homeItemsCombiner.tiles = tileTable;
        homeItemsCombiner.bannerQuery = provideHomeDomain();
        homeTilesPresenter.clubChsInteractor = homeItemsCombiner;
        homeTilesPresenter.clubFeatures = provideClubModel();
        homeTilesPresenter.userManager = providePlanPresenter();
        customHomeScreenFragment.presenter = homeTilesPresenter;
        customHomeScreenFragment.imageLoader = provideDialogPresenter();
        customHomeScreenFragment.externalActionHandler = provideVirtuagymPresenter();
    }

    /**
     * Written with its full package name because PlanFragment is already imported from the coach
     * client plan package, which the other inject method for that name takes.
     */
    @Override
    public final void inject(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment planFragment) {
        // Builds the home plan tab presenter from a sync starter, a new SyncBus, analytics and a
        // ProfileHelper; it shares nothing with the coach plan tab presenter built above.
        PlanSyncPresenter planSyncPresenter = new PlanSyncPresenter();
        planSyncPresenter.syncCommander = provideSyncHandler();
        planSyncPresenter.syncBus = new SyncBus();
        planSyncPresenter.analyticsBus = provideDataRepository();
        planSyncPresenter.userDetails = provideSyncDomain();
        planFragment.presenter = planSyncPresenter;
    }

    @Override
    public final void inject(HomeMeFragment homeMeFragment) {
        // Builds the Me header presenter. It needs the module twice, directly for activity and
        // through the ImagePicker for FragmentActivity, so a module without either fails this
        // injection.
        MeHeaderPresenter meHeaderPresenter = new MeHeaderPresenter();
        meHeaderPresenter.navigator = providePresenterOne();
        meHeaderPresenter.homeMeHeaderBus = new ProfileImageBus();
        meHeaderPresenter.imagePicker = provideHomeWidgetPresenter();
        meHeaderPresenter.activity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        // The profile image updater built here brings its own ApiRequest, user mapper and sync
        // starter, separate from the sync starter at 914.
        meHeaderPresenter.userProfileImageInteractor = provideProfileDomain();
        meHeaderPresenter.bitmapResizer = new BitmapResizer();
        meHeaderPresenter.currentClub = provideClubModel();
        meHeaderPresenter.syncCommander = provideSyncHandler();
        meHeaderPresenter.syncCallback = new SyncBus();
        homeMeFragment.presenter = meHeaderPresenter;
        homeMeFragment.dialogFactory = provideUiPresenter();
        homeMeFragment.analyticsBus = provideDataRepository();
    }

    @Override
    public final void inject(CommunityGroupsFragment communityGroupsFragment) {
        // Builds the community groups presenter. The social update loader joins an inline
        // UserProfileRepository, which has its own ApiRequest and four mappers, with a social
        // update service that has another ApiRequest.
        CommunityGroupsPresenter communityGroupsPresenter = new CommunityGroupsPresenter();
        SocialUpdateLoader socialUpdateLoader = new SocialUpdateLoader();
        UserProfileRepository userProfileRepository = new UserProfileRepository();
        userProfileRepository.apiRequest = provideApiService();
        userProfileRepository.responseType = new UserProfileResponseType();
        userProfileRepository.userProfileJsonMapper = new UserProfileMapper();
        userProfileRepository.userCompactResponseType = new UserCompactApiResponseClassProvider();
        userProfileRepository.userCompactJsonMapper = new UserCompactMapper();
        socialUpdateLoader.profileApi = userProfileRepository;
        socialUpdateLoader.socialUpdateApi = provideSocialUpdateDomain();
        socialUpdateLoader.userDetails = provideSyncDomain();
        communityGroupsPresenter.retrieveInteractor = socialUpdateLoader;
        communityGroupsPresenter.bus = new SocialUpdateStream();
        communityGroupsPresenter.navigator = providePresenterOne();
        communityGroupsPresenter.syncBus = new SyncBus();
        communityGroupsPresenter.analyticsBus = provideDataRepository();
        // The group list loader gets a new GroupCursorMapper and a ProfileHelper, and serves as
        // the presenter's groupCardItemRepository.
        GroupListLoader groupListLoader = new GroupListLoader();
        groupListLoader.mapper = new GroupCursorMapper();
        groupListLoader.userDetails = provideSyncDomain();
        communityGroupsPresenter.groupCardItemRepository = groupListLoader;
        communityGroupsPresenter.syncCommander = provideSyncHandler();
        communityGroupsFragment.presenter = communityGroupsPresenter;
    }

    @Override
    public final void inject(SearchGroupsFragment searchGroupsFragment) {
        // Builds the group search presenter from an inline GroupSearchInteractor with its own
        // ApiRequest, session and three mappers, plus a new SearchQueryBus separate from the one
        // the user search gets.
        GroupSearchPresenter groupSearchPresenter = new GroupSearchPresenter();
        GroupSearchInteractor groupSearchInteractor = new GroupSearchInteractor();
        groupSearchInteractor.apiRequest = provideApiService();
        groupSearchInteractor.session = provideSyncDomain();
        groupSearchInteractor.groupResponseMapper = new GroupApiResponseTypeProvider();
        groupSearchInteractor.groupDetailMapper = new GroupDetailApiResponseTypeProvider();
        groupSearchInteractor.groupModelMapper = new GroupFactory();
        groupSearchPresenter.groupRepository = groupSearchInteractor;
        groupSearchPresenter.searchBus = new SearchQueryBus();
        searchGroupsFragment.presenter = groupSearchPresenter;
    }

    @Override
    public final void inject(SearchUsersFragment searchUsersFragment) {
        // Builds the user search presenter. SearchUsersResult and FollowingPageResult are wired
        // the same way but each gets its own ApiRequest, response class provider, mapper and
        // ProfileHelper.
        SearchUsersPresenter searchUsersPresenter = new SearchUsersPresenter();
        searchUsersPresenter.clickListener = providePresenterOne();
        searchUsersPresenter.bus = new UserListBus();
        SearchUsersResult searchUsersResult = new SearchUsersResult();
        searchUsersResult.apiRequest = provideApiService();
        searchUsersResult.responseClassProvider = new UserCompactApiResponseClassProvider();
        searchUsersResult.userMapper = new UserCompactMapper();
        searchUsersResult.profileHelper = provideSyncDomain();
        searchUsersPresenter.searchUsersResult = searchUsersResult;
        FollowingPageResult followingPageResult = new FollowingPageResult();
        followingPageResult.apiRequest = provideApiService();
        followingPageResult.responseClassProvider = new UserCompactApiResponseClassProvider();
        followingPageResult.userMapper = new UserCompactMapper();
        followingPageResult.profileHelper = provideSyncDomain();
        searchUsersPresenter.followingPageResult = followingPageResult;
        searchUsersPresenter.userListItemMapper = new UserListItemMapper();
        // The SearchQueryBus is created per presenter, so the user and group search presenters
        // each hold their own bus object.
        searchUsersPresenter.searchQueryBus = new SearchQueryBus();
        searchUsersFragment.presenter = searchUsersPresenter;
    }

    @Override
    public final void inject(ChallengeActivityFragment challengeActivityFragment) {
        // Builds the challenge presenter with one dependency: a ChallengeFeedLoader wrapping its
        // own SocialUpdateService.
        ChallengeActivityPresenter challengeDetailPresenter = new ChallengeActivityPresenter();
        ChallengeFeedLoader challengeFeedLoader = new ChallengeFeedLoader();
        challengeFeedLoader.socialUpdateRequester = provideSocialUpdateDomain();
        challengeDetailPresenter.retrieveInteractor = challengeFeedLoader;
        challengeActivityFragment.presenter = challengeDetailPresenter;
    }

    @Override
    public final void inject(BasicInfoFragment basicInfoFragment) {
        // Builds the add client presenter from the checked context, the module's activity and
        // analytics. The fragment also gets a dialog factory and the checked activity counter as
        // its accent colour.
        AddClientPresenter addClientPresenter = new AddClientPresenter();
        addClientPresenter.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        addClientPresenter.activity = ActivityFactory.proxyProvideActivity(this.virtuagymModule);
        addClientPresenter.analytics = provideDataRepository();
        basicInfoFragment.presenter = addClientPresenter;
        basicInfoFragment.dialogFactory = provideUiPresenter();
        basicInfoFragment.accentColor = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(AdvancedInfoFragment advancedInfoFragment) {
        // Only analytics is injected; the fragment gets nothing else here.
        advancedInfoFragment.analytics = provideDataRepository();
    }

    @Override
    public final void inject(PerformanceFragment performanceFragment) {
        // Builds the performance presenter from club features, a sync starter, a new SyncBus, a
        // ProfileHelper and a tip helper. The fragment also gets the checked dp converter.
        PerformancePresenter performancePresenter = new PerformancePresenter();
        performancePresenter.clubFeatures = provideClubModel();
        performancePresenter.syncCommander = provideSyncHandler();
        performancePresenter.syncBus = new SyncBus();
        performancePresenter.userDetails = provideSyncDomain();
        performancePresenter.tabTipPrefsInteractor = new CoachLibraryTip();
        performanceFragment.presenter = performancePresenter;
        performanceFragment.dimensionConverter = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CoachClientAccountFragment coachClientAccountFragment) {
        // Builds the client account presenter. It shares the MemberPermissions.INSTANCE singleton
        // with the client list screen, but its CoachClientUpdater is its own.
        CoachClientDetailPresenter coachClientDetailPresenter = new CoachClientDetailPresenter();
        coachClientDetailPresenter.club = provideClubModel();
        coachClientDetailPresenter.syncManager = provideSyncHandler();
        coachClientDetailPresenter.syncProvider = new SyncBus();
        coachClientDetailPresenter.memberPermissionsRepository = MemberPermissions.INSTANCE;
        coachClientDetailPresenter.coachClientUpdater = provideCoachAccountDomain();
        coachClientDetailPresenter.analyticsBus = provideDataRepository();
        // The NetworkDetector is stored in the presenter's clientStore field.
        coachClientDetailPresenter.clientStore = provideDataDomain();
        coachClientDetailPresenter.resourceRetriever = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        coachClientDetailPresenter.coachLibraryTip = new CoachLibraryTip();
        coachClientAccountFragment.presenter = coachClientDetailPresenter;
        coachClientAccountFragment.dialogFactory = provideUiPresenter();
        coachClientAccountFragment.accent = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        coachClientAccountFragment.dimensionConverter = Preconditions.checkNotNull(this.commonModule.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        coachClientAccountFragment.userDetails = provideSyncDomain();
    }

    @Override
    public final void inject(ScheduleDayFragment scheduleDayFragment) {
        // Builds the day schedule presenter from a new ScheduleOverviewInteractor and the checked
        // resource provider; each day fragment gets a separate interactor.
        SchedulePresenter schedulePresenter = new SchedulePresenter();
        schedulePresenter.interactor = provideScheduleDomain();
        schedulePresenter.resourceRetriever = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        scheduleDayFragment.presenter = schedulePresenter;
    }

    @Override
    public final void inject(ScheduleOverviewFragment scheduleOverviewFragment) {
        // Builds the overview presenter with its own interactor, separate from those of the day
        // pages, plus analytics, a NetworkDetector and a Navigator.
        ScheduleOverviewPresenter schedulePresenter = new ScheduleOverviewPresenter();
        schedulePresenter.scheduleStore = provideScheduleDomain();
        schedulePresenter.dataStore = provideDataRepository();
        // DateFormatter.INSTANCE is shared across injections, while the day difference calculator
        // at 1057 is new per fragment.
        schedulePresenter.dateFormatter = DateFormatter.INSTANCE;
        schedulePresenter.reporter = provideDataDomain();
        schedulePresenter.navigator = providePresenterOne();
        scheduleOverviewFragment.presenter = schedulePresenter;
        scheduleOverviewFragment.dialogFactory = provideUiPresenter();
        scheduleOverviewFragment.differenceInDaysCalculator = new DayDifferenceCalculator();
    }

    @Override
    public final void inject(AccountHomeFragment accountHomeFragment) {
        // Builds the coach profile image presenter, which needs the module for both the Navigator
        // and the ImagePicker and the component for server URLs, each read checked.
        CoachProfileImagePresenter coachProfileImagePresenter = new CoachProfileImagePresenter();
        coachProfileImagePresenter.router = providePresenterOne();
        coachProfileImagePresenter.userDetails = provideSyncDomain();
        coachProfileImagePresenter.storage = provideDataDomain();
        coachProfileImagePresenter.imagePicker = provideHomeWidgetPresenter();
        coachProfileImagePresenter.bitmapResizer = new BitmapResizer();
        coachProfileImagePresenter.userProfileImageInteractor = provideProfileDomain();
        coachProfileImagePresenter.scheduler = Preconditions.checkNotNull(this.commonModule.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        accountHomeFragment.presenter = coachProfileImagePresenter;
        accountHomeFragment.imageLoader = provideDialogPresenter();
        accountHomeFragment.dialogFactory = provideUiPresenter();
    }

    @Override
    public final void inject(CoachMembershipConfirmationFragment coachMembershipConfirmationFragment) {
        // The presenter is handed over through the members injector's injectPresenter rather than
        // by a direct field write, unlike the other inject methods here.
        CoachMembershipContract presenter = new CoachMembershipContract();
        presenter.membershipInteractor = new CoachMembershipInteractor();
        CoachMembershipConfirmationFragment_MembersInjector.injectPresenter(coachMembershipConfirmationFragment, presenter);
    }

    @Override
    public final void inject(CoachLibraryFragment coachLibraryFragment) {
        // Builds the coach library presenter from a new clients interactor and a separate coach
        // client store, so the two hold three CoachClientMapper instances in total.
        ClientLimitPresenter clientLimitPresenter = new ClientLimitPresenter();
        clientLimitPresenter.model = provideCoachPresenter();
        clientLimitPresenter.coachClients = provideCoachDomain();
        clientLimitPresenter.clubFeatures = provideClubModel();
        clientLimitPresenter.coachMembershipInteractor = new CoachMembershipInteractor();
        clientLimitPresenter.tabTipPrefsInteractor = new CoachLibraryTip();
        coachLibraryFragment.presenter = clientLimitPresenter;
    }

    @Override
    public final void inject(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        // Builds the coach registration presenter with a new SignUpEvents object, distinct from
        // the one the survey presenter gets at 1103.
        RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter = new RegisterCoachBasicInfoPresenter();
        registerCoachBasicInfoPresenter.registerNewCoachBus = new SignUpEvents();
        registerCoachBasicInfoFragment.presenter = registerCoachBasicInfoPresenter;
    }

    @Override
    public final void inject(SurveyFragment surveyFragment) {
        // Builds the survey presenter from its own SignUpEvents and an analytics tracker.
        SurveyPresenter surveyPresenter = new SurveyPresenter();
        surveyPresenter.registerNewCoachBus = new SignUpEvents();
        surveyPresenter.analytics = provideDataRepository();
        surveyFragment.presenter = surveyPresenter;
    }

    @Override
    public final void inject(WorkoutSearchResultFragment workoutSearchResultFragment) {
        // Builds the workout search presenter around an interactor that uses plan queries and a
        // DiaryScreenData as its list item mapper; a Navigator fills the formatter field.
        SearchResultPresenter searchResultPresenter = new SearchResultPresenter();
        SearchResultInteractor searchResultInteractor = new SearchResultInteractor();
        searchResultInteractor.planDefinitionRepository = providePlanModel();
        searchResultInteractor.workoutListItemMapper = new DiaryScreenData();
        searchResultPresenter.interactor = searchResultInteractor;
        searchResultPresenter.workoutBus = new WorkoutListEvents();
        searchResultPresenter.formatter = providePresenterOne();
        workoutSearchResultFragment.presenter = searchResultPresenter;
        // The fragment also reads the checked activity counter as accent colour and gets a
        // separate ClubFeatures from the helper.
        workoutSearchResultFragment.accentColor = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        workoutSearchResultFragment.clubFeatures = provideClubModel();
    }

    @Override
    public final void inject(WorkoutOverviewFragment workoutOverviewFragment) {
        // Builds the workout overview presenter from an interactor with its own plan queries and
        // compact list mapper, plus resources, a new WorkoutListEvents and club features.
        WorkoutBrowserPresenter workoutBrowserPresenter = new WorkoutBrowserPresenter();
        WorkoutCollectionInteractor workoutCollectionInteractor = new WorkoutCollectionInteractor();
        workoutCollectionInteractor.planDefinitionRepository = providePlanModel();
        workoutCollectionInteractor.compactWorkoutListItemMapper = new CompactWorkoutListItemMapper();
        workoutBrowserPresenter.interactor = workoutCollectionInteractor;
        workoutBrowserPresenter.resourceRetriever = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        workoutBrowserPresenter.mainPresenter = new WorkoutListEvents();
        workoutBrowserPresenter.clubFeatures = provideClubModel();
        workoutOverviewFragment.presenter = workoutBrowserPresenter;
    }

    /**
     * Runs only from the Builder's build, which has already rejected a missing module, so both
     * fields read here are non-null. ContextFactory is built from the activity module and wrapped
     * so that the factory runs at most once per component.
     */
    private DaggerAppComponent(Builder builder) {
        ActivityModule activityModule = builder.virtuagymModule;
        // DoubleCheck caches the first result with double-checked locking, so every get() after
        // the first returns that same Context.
        this.contextProvider = DoubleCheck.provider(new ContextFactory(activityModule));
        this.commonModule = builder.commonModule;
        this.virtuagymModule = builder.virtuagymModule;
    }

    /**
     * Package-private entry used by build; the byte argument is ignored and control passes
     * straight to the private constructor.
     */
    DaggerAppComponent(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Returns an empty Builder; both activityModule and applicationComponent must be set on it
     * before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the two required inputs in package-private fields that the component constructor reads
     * directly; it keeps no other state.
     */
    public static final class Builder {
        ActivityModule virtuagymModule;
        ApplicationComponent commonModule;

        /**
         * Delegates to the private constructor and ignores the byte, so it yields the same empty
         * Builder as builder().
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
        }

        /**
         * Rejects a null module at once with a NullPointerException. A second call replaces the
         * earlier module, and the builder is returned for chaining.
         */
        public final Builder activityModule(ActivityModule activityModule) {
            this.virtuagymModule = (ActivityModule) Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Rejects a null component at once with a NullPointerException. A second call replaces the
         * earlier component.
         */
        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.commonModule = (ApplicationComponent) Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Checks the activity module first, so when neither input is set the message names
         * ActivityModule. The message names ApplicationComponent only when the module is present
         * but the component is missing. Each call to build returns a new component that shares the
         * same two inputs.
         */
        public final FragmentInjector build() {
            if (this.virtuagymModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.commonModule != null) {
                return new DaggerAppComponent(this, (byte) 0);
            } else {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }
    }
}
