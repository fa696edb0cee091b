package velrato.android.virtuagym.injection;

import dagger.internal.Preconditions;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ViewActivityFactory;
import velrato.android.common.structure.component.module.ViewAppCompatActivityFactory;
import velrato.android.common.structure.component.module.ViewContextFactory;
import velrato.android.common.structure.component.module.ViewModule;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.response.ClubMemberCoachesResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseClass;
import velrato.android.common.structure.domain.api.coachprofiledetail.request.CoachProfileDetailMapper;
import velrato.android.common.structure.domain.api.coachprofiledetail.requester.CoachProfileDetailCall;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.message.respone.MessageApiResponseType;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateListTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementListQuery;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementViewedUpdater;
import velrato.android.common.structure.domain.db.repository.FoodPlanRepository;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.iban.IbanValidator;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCreditMapper;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;
import velrato.android.common.structure.domain.model.message.MessageMapper;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.units.TimeSpanFactory;
import velrato.android.common.structure.domain.video.VimeoThumbnailService;
import velrato.android.common.structure.presentation.color.ColorPlaceholder;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.club.ui.clubDetail.ServiceViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListItemViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearchServiceItemViewHolder;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeResponseType;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesResponseType;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoFactory;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientListAdapter.CoachClientViewHolder;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.DayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.RankedUserViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.BankAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.CountryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.data.MedicalInfoSaver;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.CoachClientDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.list.ClientSelectAdapter.ClientViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NotesAdapter.NoteViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.interactor.CoachDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter.CoachViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.HomeBannerBus;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.BannersDelegate.BannersViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.HeaderDelegate.HeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.HomeTileDelegate.HomeTileViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.community.SocialUpdateStream;
import velrato.android.virtuagym.structure.presentation.screen.home.community.compose.CommunityComposeAdapter.CommunityComposeViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.compose.presenter.GroupScreenState;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.contract.ContentTypeFilterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.delegate.ContentTypeFilterDelegate.ContentTypeFilterViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.CommunityGroupsDelegate.CommunityGroupsViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.GroupCardDelegate.GroupCardViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.GroupCardMoreDelegate.GroupCardMoreViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.DevicesConnectionsView;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth.NeoHealthPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.presenter.NotificationItemPresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.HomeMeHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.EventAdapter.EventViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewDelegate.CommentViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.SearchResultAdapter.WorkoutViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutImageAdapter.ImageViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter.AccountNavigationPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view.AccountNavigationCard;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.interactor.RetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor.ChallengeInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view.WorkoutsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.pricing.ProductsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.view.CoachProductsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter.NutritionPlanPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.view.HomeMeProductsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.virtuagym.structure.presentation.widget.chip.AccentChipView;
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientBottomBar;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.ApiResponseHandler;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.LikedByTextBuilder;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.LikersPresenter;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamItemAdapter.VideoViewHolder;
import velrato.android.virtuagym.structure.presentation.workoutadapter.CreateWorkoutDelegate.CreateWorkoutViewHolder;
import velrato.android.virtuagym.structure.presentation.workoutadapter.ShowAllWorkoutDelegate.ShowAllViewHolder;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutCardDelegate.WorkoutCardViewHolder;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutPreviewDelegate.WorkoutPreviewViewHolder;

/**
 * Injector for the views, cards and view holders of ViewInjector. The view module supplies the
 * view's context (and its activity); every call builds a new object graph.
 */
public final class DaggerViewComponent implements ViewInjector {
    private ApplicationComponent applicationComponent;

    private ViewModule viewModule;

    private DaggerViewComponent(Builder builder) {
        applicationComponent = builder.applicationComponent;
        viewModule = builder.viewModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ImageLoader imageLoader() {
        ImageLoader result = new ImageLoader(ViewContextFactory.provideContext(viewModule));
        result.serverUrlProvider = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private Navigator navigator() {
        Navigator result = new Navigator();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.router = externalIntentLauncher();
        result.settings = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        result.userDetails = profileHelper();
        return result;
    }

    private ExternalIntentLauncher externalIntentLauncher() {
        ExternalIntentLauncher result = new ExternalIntentLauncher();
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    private ProfileHelper profileHelper() {
        ProfileHelper result = new ProfileHelper(Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        return result;
    }

    private ClubContactPresenter clubContactPresenter() {
        ClubContactPresenter result = new ClubContactPresenter();
        result.navigator = navigator();
        result.interactor = profileHelper();
        result.externalActionHandler = externalIntentLauncher();
        return result;
    }

    private DialogFactory dialogFactory() {
        DialogFactory result = new DialogFactory();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.speedUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private CoachClientInfoPresenter coachClientInfoPresenter() {
        CoachClientInfoPresenter result = new CoachClientInfoPresenter();
        result.clubRepository = profileHelper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.clientInfoFormatter = navigator();
        result.memberPermissionsRepository = MemberPermissions.INSTANCE;
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    private CoachClientQuery coachClientQuery() {
        CoachClientQuery result = new CoachClientQuery();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    private CountryPresenter countryPresenter() {
        CountryPresenter result = new CountryPresenter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private BankAccountPresenter bankAccountPresenter() {
        BankAccountPresenter result = new BankAccountPresenter();
        result.bankAccountInteractor = new IbanValidator();
        return result;
    }

    private IntakePresenter intakePresenter() {
        IntakePresenter result = new IntakePresenter();
        result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.clubRepository = clubFeatures();
        result.medicalInfoInteractor = medicalInfoInteractor();
        result.medicalInfoFactory = medicalInfoFactory();
        result.intakeNavigator = navigator();
        return result;
    }

    private ClubFeatures clubFeatures() {
        ClubFeatures result = new ClubFeatures();
        result.context = ViewContextFactory.provideContext(viewModule);
        result.user = profileHelper();
        return result;
    }

    private MedicalInfoInteractor medicalInfoInteractor() {
        MedicalInfoInteractor result = new MedicalInfoInteractor();
        result.medicalInfoRepository = medicalInfoRepository();
        result.dataMapper = null /* MISSING velrato.android.virtuagym.structure.domain.db.medical.info.MedicalInfoDataMapper */;
        result.clubSettings = profileHelper();
        return result;
    }

    private MedicalInfoRepository medicalInfoRepository() {
        MedicalInfoRepository result = new MedicalInfoRepository();
        result.cursorMapper = new MedicalInfoMapper();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    private MedicalInfoFactory medicalInfoFactory() {
        MedicalInfoFactory result = new MedicalInfoFactory();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    private MedicalInfoPresenter medicalInfoPresenter() {
        MedicalInfoPresenter result = new MedicalInfoPresenter();
        result.navigator = navigator();
        result.tracker = externalIntentLauncher();
        result.medicalInfoFactory = medicalInfoFactory();
        result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.medicalInfoSaver = medicalInfoSaver();
        return result;
    }

    private MedicalInfoSaver medicalInfoSaver() {
        MedicalInfoSaver result = new MedicalInfoSaver();
        result.medicalInfoRepository = medicalInfoRepository();
        result.dataMapper = medicalInfoInteractor17();
        result.transformer = profileHelper();
        return result;
    }

    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor medicalInfoInteractor17() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor result = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    private GroupScreenState groupScreenState() {
        GroupScreenState result = new GroupScreenState();
        result.userDetails = profileHelper();
        result.presenter = navigator();
        return result;
    }

    private ContentTypeFilterPresenter contentTypeFilterPresenter() {
        ContentTypeFilterPresenter result = new ContentTypeFilterPresenter();
        result.bus = new SocialUpdateStream();
        return result;
    }

    private NotificationItemPresenter notificationItemPresenter() {
        NotificationItemPresenter result = new NotificationItemPresenter();
        result.deeplinkHandler = deepLinkHandler();
        result.notificationDataMapper = new NotificationUpdater();
        result.analyticsBus = analyticsTracker();
        return result;
    }

    private DeepLinkHandler deepLinkHandler() {
        DeepLinkHandler result = new DeepLinkHandler();
        result.context = ViewContextFactory.provideContext(viewModule);
        result.navigator = navigator();
        result.nutritionPrompter = nutritionAppPrompter();
        result.externalLauncher = externalIntentLauncher();
        result.fitnessAppLauncher = new TileClickEvents();
        result.clubModel = clubFeatures();
        return result;
    }

    private NutritionAppPrompter nutritionAppPrompter() {
        NutritionAppPrompter result = new NutritionAppPrompter();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.externalLauncher = externalIntentLauncher();
        result.navigator = navigator();
        result.stringResolver = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.dialogBuilder = dialogFactory();
        return result;
    }

    private AnalyticsTracker analyticsTracker() {
        AnalyticsTracker result = new AnalyticsTracker(ViewContextFactory.provideContext(viewModule));
        result.intercomHelper = new IntercomInteractor();
        result.userManager = profileHelper();
        return result;
    }

    private DurationFormatter durationFormatter() {
        DurationFormatter result = new DurationFormatter();
        result.timeConverter = new TimeSpanFactory();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private AccountNavigationPresenter accountNavigationPresenter() {
        AccountNavigationPresenter result = new AccountNavigationPresenter();
        result.profileHelper = profileHelper();
        result.clubFeatures = clubFeatures();
        result.navigator = navigator();
        result.networkDetector = networkDetector();
        result.coachDetailInteractor = coachDetailInteractor();
        result.coachMembershipInteractor = new CoachMembershipInteractor();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.analyticsTracker = analyticsTracker();
        return result;
    }

    private NetworkDetector networkDetector() {
        NetworkDetector result = new NetworkDetector();
        result.connectivityManager = Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    private CoachDetailInteractor coachDetailInteractor() {
        CoachDetailInteractor result = new CoachDetailInteractor();
        result.coachProfileDetailRequester = coachProfileDetailCall();
        result.userDetails = profileHelper();
        return result;
    }

    private CoachProfileDetailCall coachProfileDetailCall() {
        CoachProfileDetailCall result = new CoachProfileDetailCall();
        result.apiRequest = apiRequest();
        result.detail = coachProfileMapper();
        result.request = new CoachProfileDetailMapper();
        return result;
    }

    private ApiRequest apiRequest() {
        ApiRequest result = new ApiRequest();
        result.errorHandler = new ApiErrorHandler();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private CoachProfileMapper coachProfileMapper() {
        CoachProfileMapper result = new CoachProfileMapper();
        result.userDetails = profileHelper();
        return result;
    }

    private AchievementCardPresenter achievementCardPresenter() {
        AchievementCardPresenter result = new AchievementCardPresenter();
        result.retrieveInteractor = retrieveInteractor();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.navigator = navigator();
        result.bus = new AchievementBus();
        result.clubManager = clubFeatures();
        result.syncManager = new SyncBus();
        result.tracker = analyticsTracker();
        return result;
    }

    private RetrieveInteractor retrieveInteractor() {
        RetrieveInteractor result = new RetrieveInteractor();
        result.repository = achievementListQuery();
        result.dataMapper = new AchievementViewedUpdater();
        return result;
    }

    private AchievementListQuery achievementListQuery() {
        AchievementListQuery result = new AchievementListQuery();
        result.achievementModel = achievementCursorMapper();
        return result;
    }

    private AchievementCursorMapper achievementCursorMapper() {
        AchievementCursorMapper result = new AchievementCursorMapper();
        result.progressMapper = new AchievementInstanceMapper();
        result.definitionMapper = new AchievementDefinitionMapper();
        return result;
    }

    private BodyCompositionPresenter bodyCompositionPresenter() {
        BodyCompositionPresenter result = new BodyCompositionPresenter();
        result.bodyCompositionInteractor = null /* MISSING velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor */;
        result.neoHealthOnyx = onyxScale();
        result.sync = new SyncBus();
        result.userDetails = profileHelper();
        return result;
    }

    private OnyxScale onyxScale() {
        OnyxScale result = new OnyxScale();
        result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.userSettings = profileHelper();
        result.club = clubFeatures();
        return result;
    }

    private ChallengeCardPresenter challengeCardPresenter() {
        ChallengeCardPresenter result = new ChallengeCardPresenter();
        result.club = clubFeatures();
        result.challengeInteractor = challengeInteractor();
        result.navigator = navigator();
        result.settings = networkDetector();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.userDetails = profileHelper();
        return result;
    }

    private ChallengeInteractor challengeInteractor() {
        ChallengeInteractor result = new ChallengeInteractor();
        result.challengeApi = joinedChallengesApi();
        result.userDetails = profileHelper();
        return result;
    }

    private JoinedChallengesApi joinedChallengesApi() {
        JoinedChallengesApi result = new JoinedChallengesApi();
        result.apiRequest = apiRequest();
        result.challengeMapper = new ChallengeMapper();
        result.challengeApiResponseParser = new ChallengeResponseType();
        result.challengesApiResponseParser = new ChallengesResponseType();
        return result;
    }

    private ActivateClientPresenter activateClientPresenter() {
        ActivateClientPresenter result = new ActivateClientPresenter();
        result.userDetails = profileHelper();
        result.coachClientRepository = coachClientQuery();
        result.activateClientBus = new ActivateCoachClientEvents();
        return result;
    }

    private DisconnectClientPresenter disconnectClientPresenter() {
        DisconnectClientPresenter result = new DisconnectClientPresenter();
        result.networkDetector = networkDetector();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.analytics = analyticsTracker();
        result.userDetails = profileHelper();
        result.coachClientDisconnectInteractor = coachClientDependencies();
        result.model = coachClientDetailInteractor();
        return result;
    }

    private CoachClientDependencies coachClientDependencies() {
        CoachClientDependencies result = new CoachClientDependencies();
        result.coachClientRequester = coachClientQuery();
        result.clubMemberCoachesRequester = clubMemberCoachesApi();
        result.coachClientDataMapper = coachClientStore();
        return result;
    }

    private ClubMemberCoachesApi clubMemberCoachesApi() {
        ClubMemberCoachesApi result = new ClubMemberCoachesApi();
        result.apiRequest = apiRequest();
        result.responseParser = new ClubMemberCoachesResponseParser();
        return result;
    }

    private CoachClientStore coachClientStore() {
        CoachClientStore result = new CoachClientStore();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    private CoachClientDetailInteractor coachClientDetailInteractor() {
        CoachClientDetailInteractor result = new CoachClientDetailInteractor();
        result.coachClientRepository = coachClientQuery();
        result.coachRepository = medicalInfoRepository();
        return result;
    }

    private ProductsCardPresenter productsCardPresenter() {
        ProductsCardPresenter result = new ProductsCardPresenter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.coachDetailBus = new CoachDetailBus();
        return result;
    }

    private NutritionPlanPresenter nutritionPlanPresenter() {
        NutritionPlanPresenter result = new NutritionPlanPresenter();
        result.foodPlanRepository = foodPlanRepository();
        result.userDetails = profileHelper();
        result.foodAppNavigator = nutritionAppPrompter();
        result.clubFeatures = clubFeatures();
        return result;
    }

    private FoodPlanRepository foodPlanRepository() {
        FoodPlanRepository result = new FoodPlanRepository();
        result.dataSource = new FoodPlanMapper();
        return result;
    }

    private velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter productsCardPresenter49() {
        velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter result = new velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter();
        result.clubFeatures = clubFeatures();
        result.apiRequester = clubMemberCreditRepository();
        result.memberPermissions = MemberPermissions.INSTANCE;
        result.userDetails = profileHelper();
        result.coachClientQuery = coachClientQuery();
        return result;
    }

    private ClubMemberCreditRepository clubMemberCreditRepository() {
        ClubMemberCreditRepository result = new ClubMemberCreditRepository();
        result.apiRequest = apiRequest();
        result.apiResponseParser = new ClubMemberCreditResponseClass();
        result.mapper = new ClubMemberCreditMapper();
        return result;
    }

    private LikersPresenter likersPresenter() {
        LikersPresenter result = new LikersPresenter();
        result.navigator = navigator();
        result.likeActions = apiResponseHandler();
        result.likersInteractor = likedByTextBuilder();
        return result;
    }

    private ApiResponseHandler apiResponseHandler() {
        ApiResponseHandler result = new ApiResponseHandler();
        result.messageApi = messageFeedRepository();
        result.socialUpdateApi = socialUpdateService();
        return result;
    }

    private MessageFeedRepository messageFeedRepository() {
        MessageFeedRepository result = new MessageFeedRepository();
        result.apiRequest = apiRequest();
        result.messageResponseType = new MessageApiResponseType();
        result.userType = new MessageMapper();
        result.userCompactResponseType = new UserCompactApiResponseClassProvider();
        result.userModelType = new UserCompactMapper();
        return result;
    }

    private SocialUpdateService socialUpdateService() {
        SocialUpdateService result = new SocialUpdateService();
        result.apiRequest = apiRequest();
        result.updatesResponseMapper = new SocialUpdateListTypeProvider();
        result.commentsResponseMapper = new SocialUpdateDetailTypeProvider();
        result.updatesModelMapper = new SocialUpdateDbMapper();
        result.userCompactMapper = new UserCompactApiResponseClassProvider();
        result.userModelMapper = new UserCompactMapper();
        return result;
    }

    private LikedByTextBuilder likedByTextBuilder() {
        LikedByTextBuilder result = new LikedByTextBuilder();
        result.messageApi = messageFeedRepository();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.socialUpdateApi = socialUpdateService();
        result.userSession = profileHelper();
        return result;
    }

    private BluetoothController bluetoothController() {
        BluetoothController result = new BluetoothController();
        result.mContext = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    @Override
    public final void inject(ServiceViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ClubFinderListItemViewHolder target) {
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(ClubFinderSearchServiceItemViewHolder target) {
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(CoachClientViewHolder target) {
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(WorkoutPreviewViewHolder target) {
        target.imageLoader = imageLoader();
        target.workoutBus = new WorkoutListEvents();
    }

    @Override
    public final void inject(ShowAllViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    @Override
    public final void inject(WorkoutCardViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    @Override
    public final void inject(CreateWorkoutViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    @Override
    public final void inject(DayViewHolder target) {
        target.bus = new CalendarPageBus();
        target.context = ViewContextFactory.provideContext(viewModule);
    }

    @Override
    public final void inject(RankedUserViewHolder target) {
        target.navigator = navigator();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(ChallengeViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ClubContactCard target) {
        target.presenter = clubContactPresenter();
        target.imageLoader = imageLoader();
        target.dialogFactory = dialogFactory();
    }

    @Override
    public final void inject(ClubLocationCard target) {
    }

    @Override
    public final void inject(ClubViewHolder target) {
        target.bus = new ClubSwitcher();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(ClientInfoCard target) {
        target.presenter = coachClientInfoPresenter();
    }

    @Override
    public final void inject(CoachClientAddressForm target) {
        target.presenter = countryPresenter();
    }

    @Override
    public final void inject(CoachClientBankForm target) {
        target.presenter = bankAccountPresenter();
    }

    @Override
    public final void inject(NoteViewHolder target) {
        target.imageLoader = imageLoader();
        target.userDetails = profileHelper();
    }

    @Override
    public final void inject(IntakeCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = intakePresenter();
    }

    @Override
    public final void inject(MedicalCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = medicalInfoPresenter();
    }

    @Override
    public final void inject(ClientViewHolder target) {
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(CoachViewHolder target) {
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(ConnectionListItemViewHolder target) {
        target.component = profileHelper();
    }

    @Override
    public final void inject(GroupOverviewItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.navigator = navigator();
    }

    @Override
    public final void inject(HeartRateZoneInfoView target) {
        target.presenter = profileHelper();
    }

    @Override
    public final void inject(HeartRateZoneBar target) {
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CommunityComposeViewHolder target) {
        target.presenter = groupScreenState();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(CommunityGroupsViewHolder target) {
        target.navigator = navigator();
    }

    @Override
    public final void inject(GroupCardViewHolder target) {
        target.imageLoader = imageLoader();
        target.navigator = navigator();
    }

    @Override
    public final void inject(GroupCardMoreViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.navigator = navigator();
    }

    @Override
    public final void inject(ContentTypeFilterViewHolder target) {
        target.presenter = contentTypeFilterPresenter();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(BannersViewHolder target) {
        target.activity = ViewAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    }

    @Override
    public final void inject(HeaderViewHolder target) {
        target.imageLoader = imageLoader();
        target.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(HomeTileViewHolder target) {
        target.imageLoader = imageLoader();
        target.bus = new HomeBannerBus();
    }

    @Override
    public final void inject(AccountClubView target) {
    }

    @Override
    public final void inject(DevicesConnectionsView target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(NeoHealthPromotionView target) {
    }

    @Override
    public final void inject(UpcomingActivitiesCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(SyncProgressDialog target) {
        target.tracker = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(NotificationViewHolder target) {
        target.presenter = notificationItemPresenter();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(HomeMeHeaderView target) {
    }

    @Override
    public final void inject(UserProfileHeaderView target) {
    }

    @Override
    public final void inject(UserProfileHeaderViewHolder target) {
        target.presenter = imageLoader();
    }

    @Override
    public final void inject(NeoHealthOnyxUnitPickerDialog target) {
        target.colorScheme = null /* MISSING velrato.android.common.structure.domain.color.ColorScheme */;
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.mNavigator = navigator();
    }

    @Override
    public final void inject(EventViewHolder target) {
        target.imageLoader = imageLoader();
        target.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        target.dateFormatter = DateFormatter.INSTANCE;
    }

    @Override
    public final void inject(SearchGroupsItemViewHolder target) {
        target.groupPresenter = new GroupSearchBus();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(CommentViewHolder target) {
        target.imageLoader = imageLoader();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.streamItemDetailBus = new StreamItemDetailBus();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(UserListItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.presenter = new UserListBus();
    }

    @Override
    public final void inject(WorkoutViewHolder target) {
        target.durationFormatter = durationFormatter();
        target.imageLoader = imageLoader();
    }

    @Override
    public final void inject(AddDayViewHolder target) {
        target.eventBus = new WorkoutEditorEvents();
    }

    @Override
    public final void inject(WorkoutItemViewHolder target) {
        target.stateStore = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.eventBus = new WorkoutEditorEvents();
        target.selectionState = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ImageViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(WorkoutHistoryItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        target.colorPlaceholder = new ColorPlaceholder();
    }

    @Override
    public final void inject(ActivityStatisticsTotalView target) {
    }

    @Override
    public final void inject(AccountNavigationCard target) {
        target.presenter = accountNavigationPresenter();
        target.dialogFactory = dialogFactory();
        target.externalActionHandler = externalIntentLauncher();
    }

    @Override
    public final void inject(AchievementCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = achievementCardPresenter();
    }

    @Override
    public final void inject(AchievementCardItemView target) {
    }

    @Override
    public final void inject(BodyCompositionCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = bodyCompositionPresenter();
        target.navigator = navigator();
        target.clubFeatures = clubFeatures();
        target.userDetails = profileHelper();
    }

    @Override
    public final void inject(ChallengeCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = challengeCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    @Override
    public final void inject(ActivateCoachClientCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = activateClientPresenter();
    }

    @Override
    public final void inject(ActivityLibraryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(WorkoutsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CoachContactInfoCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(DisconnectClientCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.clubFeatures = clubFeatures();
        target.presenter = disconnectClientPresenter();
        target.imageLoader = imageLoader();
        target.dialogFactory = dialogFactory();
    }

    @Override
    public final void inject(ClubMemberProductCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CoachProfileHeaderCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CoachTabTipCard target) {
    }

    @Override
    public final void inject(ConnectDisconnectWithCoachCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CoachProductsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = productsCardPresenter();
    }

    @Override
    public final void inject(CoachSkillsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(CurrentWorkoutPlanCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(FitnessAppCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(HistoryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(HistoryCardItemView target) {
        target.colorPalette = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.interactor = new HistoryCardEvents();
    }

    @Override
    public final void inject(NutritionHistoryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(NutritionPlanCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.clubFeatures = clubFeatures();
        target.presenter = nutritionPlanPresenter();
        target.userDetails = profileHelper();
    }

    @Override
    public final void inject(HomeMeProductsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = productsCardPresenter49();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.deeplinkHandler = deepLinkHandler();
    }

    @Override
    public final void inject(ProgressCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(StatisticsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(BrandAwareOutlinedChip target) {
    }

    @Override
    public final void inject(AccentChipView target) {
    }

    @Override
    public final void inject(CoachSelectedClientBottomBar target) {
    }

    @Override
    public final void inject(CoachSelectedClientImage target) {
    }

    @Override
    public final void inject(VideoViewHolder target) {
        target.imageLoader = imageLoader();
        target.presenter = likersPresenter();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.deeplinkHandler = deepLinkHandler();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.navigator = navigator();
        target.vimeoThumbnailRequester = new VimeoThumbnailService();
        target.externalActionHandler = externalIntentLauncher();
    }

    @Override
    public final void inject(StreamItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.presenter = likersPresenter();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.deeplinkHandler = deepLinkHandler();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    @Override
    public final void inject(MaxHeartRateDialog target) {
        target.colorScheme = null /* MISSING velrato.android.common.structure.domain.color.ColorScheme */;
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.userSettings = profileHelper();
    }

    @Override
    public final void inject(BLEDeviceScannerDialog target) {
        target.colorScheme = null /* MISSING velrato.android.common.structure.domain.color.ColorScheme */;
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.bluetoothHelper = bluetoothController();
    }

    @Override
    public final void inject(BrandAwareFab target) {
        target.activityCounter = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Both the application component and the view module must be set before build().
     */
    public static final class Builder {
        ApplicationComponent applicationComponent;

        ViewModule viewModule;

        private Builder() {
        }

        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public final Builder viewModule(ViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public final ViewInjector build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            if (viewModule == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerViewComponent(this);
        }
    }
}
