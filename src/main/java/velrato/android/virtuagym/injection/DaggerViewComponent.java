/*
 * Connects the app's views, cards, dialogs and list view holders to their presenters, loaders and
 * helpers by assigning their fields directly. Callers obtain it through the Builder, which needs
 * an ApplicationComponent and a ViewModule before build() succeeds; the component keeps both for
 * its whole life. Each public inject method fills one target by calling private provider methods.
 * Every provider constructs a new object on each call, taking app-wide values from the application
 * component (each null-checked) and the screen's Context or Activity from the view module. No
 * provider caches its result, so one inject call often creates several separate instances of the
 * same type. The only objects shared between targets are MemberPermissions.INSTANCE and
 * DateFormatter.INSTANCE.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ChartDataMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemMapper;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor;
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
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailHeaderItemViewHolder;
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
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientEvents;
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
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor;
import velrato.android.virtuagym.structure.domain.api.nutrition.history.api.NutritionHistoryApi;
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
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.user.UserProfileMapper;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.progresstracker.graph.MetricValueFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.HeaderPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.PlanInstanceRepository;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.model.ClubWorkoutsModel;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.presenter.ClubWorkoutsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.presenter.SkillsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.WorkoutHistoryCursorMapper;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.presenter.FitnessAppPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntryMapper;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryLoader;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryQuery;
import velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.model.ProgressCardModel;
import velrato.android.common.structure.component.module.ProgressTrackerGroupFactory;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter2.ProgressCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.BarPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderPresenter;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoIntentProvider;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntents;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.DevicesConnectionsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter.ConnectionsAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.PlanActivitiesCardPresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseRetrier;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.ProfileHeaderPresenter;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectToCoachPresenter;
import velrato.android.virtuagym.structure.presentation.widget.coach.image.ClientPresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateResultCircle;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.pro.ProPromotionView;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.view.CoachBioCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter.CoachBioPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView;

/**
 * Injector for the views, cards and view holders of ViewInjector. The view module supplies the
 * view's context (and its activity); every call builds a new object graph.
 */
public final class DaggerViewComponent implements ViewInjector {
    /**
     * Source of app-wide values such as the resource provider, database, package manager, unit
     * settings, bus and connectivity manager. Every getter result passes through
     * Preconditions.checkNotNull with the same message. A null from any getter therefore makes the
     * provider that asked for it throw NullPointerException, and the whole inject call stops
     * there.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Supplies the screen-level Context, Activity and AppCompatActivity through the static
     * ViewContextFactory, ViewActivityFactory and ViewAppCompatActivityFactory calls. Providers
     * read it on every call rather than storing a context of their own, so everything built here
     * is tied to the screen this component was created for.
     */
    private ViewModule viewModule;

    /**
     * Reachable only from Builder.build(), which has already rejected a missing argument, so both
     * fields are non-null from here on. The references are copied once, so later calls on the same
     * builder do not reach an already built component.
     */
    private DaggerViewComponent(Builder builder) {
        applicationComponent = builder.applicationComponent;
        viewModule = builder.viewModule;
    }

    /**
     * Entry point for creating the component: chain applicationComponent(...) and viewModule(...)
     * in either order, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new ImageLoader bound to the view module's context, then sets
     * serverUrlProvider after construction instead of through the constructor. If getServerUrls()
     * returns null, the NullPointerException is thrown before the loader is returned, so no target
     * ever receives a loader with that field unset.
     */
    private ImageLoader imageLoader() {
        ImageLoader result = new ImageLoader(ViewContextFactory.provideContext(viewModule));
        result.serverUrlProvider = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Each call yields a new Navigator with its own ExternalIntentLauncher as router and its own
     * ProfileHelper as userDetails. A caller that uses navigator() twice therefore holds two
     * unrelated objects. settings receives the getSessionCounter() value, and the activity comes
     * from the view module, so a Navigator cannot be built from a context alone.
     */
    private Navigator navigator() {
        Navigator result = new Navigator();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.router = externalIntentLauncher();
        result.settings = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Holds only the view module's context. It is the smallest context-bound helper here, and a
     * new one is built for every field it fills, including the router inside each Navigator.
     */
    private ExternalIntentLauncher externalIntentLauncher() {
        ExternalIntentLauncher result = new ExternalIntentLauncher();
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    /**
     * The resource provider is the only constructor argument. Almost every provider in this class
     * calls this method, so a null from getResourceProvider() makes nearly every inject method
     * fail with NullPointerException.
     */
    private ProfileHelper profileHelper() {
        ProfileHelper result = new ProfileHelper(Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        return result;
    }

    /**
     * Fills three fields from three separate provider calls. Example: one call creates two
     * ProfileHelpers (the interactor field and the Navigator's userDetails) and two
     * ExternalIntentLaunchers (externalActionHandler and the Navigator's router). None of these
     * are shared with each other.
     */
    private ClubContactPresenter clubContactPresenter() {
        ClubContactPresenter result = new ClubContactPresenter();
        result.navigator = navigator();
        result.interactor = profileHelper();
        result.externalActionHandler = externalIntentLauncher();
        return result;
    }

    /**
     * Takes the activity rather than a bare context, so dialogs belong to the screen that asked
     * for them. The four other fields come from the application component: accentColor receives
     * getActivityCounter(), and speedUnit and distanceUnit receive the unit getters. Any one of
     * them being null aborts construction.
     */
    private DialogFactory dialogFactory() {
        DialogFactory result = new DialogFactory();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.speedUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * memberPermissionsRepository is the shared MemberPermissions.INSTANCE, while every other
     * field is a fresh object. clientInfoFormatter receives a Navigator, and coachClientRepository
     * receives a CoachClientQuery with its own mapper.
     */
    private CoachClientInfoPresenter coachClientInfoPresenter() {
        CoachClientInfoPresenter result = new CoachClientInfoPresenter();
        result.clubRepository = profileHelper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.clientInfoFormatter = navigator();
        result.memberPermissionsRepository = MemberPermissions.INSTANCE;
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * A CoachClientQuery wrapping a new CoachClientMapper. Many coach-related providers call this,
     * and each gets an independent query and mapper pair.
     */
    private CoachClientQuery coachClientQuery() {
        CoachClientQuery result = new CoachClientQuery();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    /**
     * Needs only the resource provider; the address form gets a new presenter per inject.
     */
    private CountryPresenter countryPresenter() {
        CountryPresenter result = new CountryPresenter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * The IbanValidator is built with no arguments and is the presenter's only dependency. The
     * bank form's presenter therefore needs neither a context nor any value from the application
     * component.
     */
    private BankAccountPresenter bankAccountPresenter() {
        BankAccountPresenter result = new BankAccountPresenter();
        result.bankAccountInteractor = new IbanValidator();
        return result;
    }

    /**
     * Brings together club features, medical info reading, medical info building and navigation.
     * Example: one call builds three CoachClientQuery objects, one each inside
     * medicalInfoRepository(), medicalInfoDataMapper() and medicalInfoFactory(). Each of those
     * queries has its own CoachClientMapper.
     */
    private IntakePresenter intakePresenter() {
        IntakePresenter result = new IntakePresenter();
        result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.clubRepository = clubFeatures();
        result.medicalInfoInteractor = medicalInfoInteractor();
        result.medicalInfoFactory = medicalInfoFactory();
        result.intakeNavigator = navigator();
        return result;
    }

    /**
     * Reads the view module's context plus a fresh ProfileHelper. This is one of the most
     * requested helpers in the class, and each request yields a separate instance. Two fields of
     * the same target that both hold ClubFeatures never point at the same object.
     */
    private ClubFeatures clubFeatures() {
        ClubFeatures result = new ClubFeatures();
        result.context = ViewContextFactory.provideContext(viewModule);
        result.user = profileHelper();
        return result;
    }

    /**
     * dataMapper is the domain-layer MedicalInfoInteractor built by medicalInfoDataMapper(), not
     * another instance of this presentation-layer type. clubSettings receives a ProfileHelper.
     */
    private MedicalInfoInteractor medicalInfoInteractor() {
        MedicalInfoInteractor result = new MedicalInfoInteractor();
        result.medicalInfoRepository = medicalInfoRepository();
        result.dataMapper = medicalInfoDataMapper();
        result.clubSettings = profileHelper();
        return result;
    }

    /**
     * Each repository gets its own MedicalInfoMapper and CoachClientQuery. The read path
     * (medicalInfoInteractor()) and the write path (medicalInfoSaver()) each call this method, so
     * they use separate repositories of the same kind.
     */
    private MedicalInfoRepository medicalInfoRepository() {
        MedicalInfoRepository result = new MedicalInfoRepository();
        result.cursorMapper = new MedicalInfoMapper();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * Depends only on a CoachClientQuery. intakePresenter() and medicalInfoPresenter() each
     * receive their own factory.
     */
    private MedicalInfoFactory medicalInfoFactory() {
        MedicalInfoFactory result = new MedicalInfoFactory();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * Parallels intakePresenter() for editing: the navigator, factory and resources are the same
     * kinds of object, and medicalInfoSaver() takes the place of the reading interactor. The
     * tracker field receives an ExternalIntentLauncher, and a null resource provider stops
     * construction before the saver is built.
     */
    private MedicalInfoPresenter medicalInfoPresenter() {
        MedicalInfoPresenter result = new MedicalInfoPresenter();
        result.navigator = navigator();
        result.tracker = externalIntentLauncher();
        result.medicalInfoFactory = medicalInfoFactory();
        result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.medicalInfoSaver = medicalInfoSaver();
        return result;
    }

    /**
     * Built from the same three kinds of part as medicalInfoInteractor(): a repository, the domain
     * data mapper and a ProfileHelper, here stored as transformer. Reading and saving therefore
     * use matching mapping types, held as distinct objects.
     */
    private MedicalInfoSaver medicalInfoSaver() {
        MedicalInfoSaver result = new MedicalInfoSaver();
        result.medicalInfoRepository = medicalInfoRepository();
        result.dataMapper = medicalInfoDataMapper();
        result.transformer = profileHelper();
        return result;
    }

    /**
     * The return type is written with its full package because the simple name
     * MedicalInfoInteractor in this file already means the imported intake.data class. The two
     * types share a name but are different classes, and only the domain one takes a
     * coachClientRepository here.
     */
    private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor medicalInfoDataMapper() {
        velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor result = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor();
        result.coachClientRepository = coachClientQuery();
        return result;
    }

    /**
     * userDetails receives a ProfileHelper and presenter receives a Navigator. Both are created
     * fresh for every compose view holder.
     */
    private GroupScreenState groupScreenState() {
        GroupScreenState result = new GroupScreenState();
        result.userDetails = profileHelper();
        result.presenter = navigator();
        return result;
    }

    /**
     * The bus is a new SocialUpdateStream created right here, so each filter view holder gets its
     * own stream object rather than one shared by the whole home screen.
     */
    private ContentTypeFilterPresenter contentTypeFilterPresenter() {
        ContentTypeFilterPresenter result = new ContentTypeFilterPresenter();
        result.bus = new SocialUpdateStream();
        return result;
    }

    /**
     * Combines deep link handling, a new NotificationUpdater as notificationDataMapper and an
     * AnalyticsTracker as analyticsBus. Through deepLinkHandler() alone, each notification row
     * carries two Navigators and a dialog factory.
     */
    private NotificationItemPresenter notificationItemPresenter() {
        NotificationItemPresenter result = new NotificationItemPresenter();
        result.deeplinkHandler = deepLinkHandler();
        result.notificationDataMapper = new NotificationUpdater();
        result.analyticsBus = analyticsTracker();
        return result;
    }

    /**
     * Gathers navigation, nutrition prompting, external intents, a new TileClickEvents and club
     * features, and also reads the view context itself. Example of the fan-out: one call creates
     * four ExternalIntentLaunchers. One is set here directly, one is the router of its own
     * Navigator, and two sit inside nutritionAppPrompter(), as its own field and as the router of
     * its Navigator.
     */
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

    /**
     * Needs the activity so it can show dialogs, which it builds through its own dialogFactory().
     * Like deepLinkHandler(), it constructs its own Navigator instead of sharing its caller's.
     */
    private NutritionAppPrompter nutritionAppPrompter() {
        NutritionAppPrompter result = new NutritionAppPrompter();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.externalLauncher = externalIntentLauncher();
        result.navigator = navigator();
        result.stringResolver = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.dialogBuilder = dialogFactory();
        return result;
    }

    /**
     * Constructed with the view module's context, then given a new IntercomInteractor and a
     * ProfileHelper. Every presenter that tracks events gets its own tracker instance.
     */
    private AnalyticsTracker analyticsTracker() {
        AnalyticsTracker result = new AnalyticsTracker(ViewContextFactory.provideContext(viewModule));
        result.intercomHelper = new IntercomInteractor();
        result.userManager = profileHelper();
        return result;
    }

    /**
     * Turns time spans into text using a new TimeSpanFactory and the resource provider.
     * metricValueFormatter() and metricFormatter() each embed a separate copy.
     */
    private DurationFormatter durationFormatter() {
        DurationFormatter result = new DurationFormatter();
        result.timeConverter = new TimeSpanFactory();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Fills eight fields. networkDetector() needs getConnectivityManager(), and
     * coachDetailInteractor() reaches the API through its own ApiRequest. A null from that getter
     * or from getResourceProvider() aborts the whole presenter. coachMembershipInteractor is
     * constructed with no dependencies.
     */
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

    /**
     * Uses the application's ConnectivityManager together with the view's context. Both are
     * needed, and a null connectivity manager throws before the detector is returned.
     */
    private NetworkDetector networkDetector() {
        NetworkDetector result = new NetworkDetector();
        result.connectivityManager = Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    /**
     * Pairs the coach profile call from coachProfileDetailCall() with a ProfileHelper for the
     * current user's details.
     */
    private CoachDetailInteractor coachDetailInteractor() {
        CoachDetailInteractor result = new CoachDetailInteractor();
        result.coachProfileDetailRequester = coachProfileDetailCall();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Wires together building the request (a new CoachProfileDetailMapper), mapping the response
     * (coachProfileMapper(), which holds its own ProfileHelper) and sending it (apiRequest()).
     * Each call owns a distinct ApiRequest and ApiErrorHandler.
     */
    private CoachProfileDetailCall coachProfileDetailCall() {
        CoachProfileDetailCall result = new CoachProfileDetailCall();
        result.apiRequest = apiRequest();
        result.detail = coachProfileMapper();
        result.request = new CoachProfileDetailMapper();
        return result;
    }

    /**
     * primaryColor receives the getSessionCounter() value. clubRepository is a ClubQuery whose
     * ClubMapper carries a ClubFeatureMapper, and clubFeatures is built separately from that
     * chain.
     */
    private AccountClubPresenter accountClubPresenter() {
        AccountClubPresenter result = new AccountClubPresenter();
        result.userDetails = profileHelper();
        result.clubRepository = clubQuery();
        result.navigator = navigator();
        result.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        result.clubFeatures = clubFeatures();
        return result;
    }

    /**
     * Depends only on clubMapper(). accountClubPresenter() and fitnessAppPresenter() each get a
     * separate query.
     */
    private ClubQuery clubQuery() {
        ClubQuery result = new ClubQuery();
        result.clubSource = clubMapper();
        return result;
    }

    /**
     * The ClubMapper is given a new ClubFeatureMapper and nothing else, so mapping clubs needs no
     * context or application value.
     */
    private ClubMapper clubMapper() {
        ClubMapper result = new ClubMapper();
        result.clubFeatureMapper = new ClubFeatureMapper();
        return result;
    }

    /**
     * Six fields. notificationRepository() and AppFeatures are built here, with AppFeatures
     * written with its full package name. The tracker field receives a Navigator, and
     * homeMeHeaderBus is a new ProfileImageBus per header view.
     */
    private HeaderPresenter headerPresenter() {
        HeaderPresenter result = new HeaderPresenter();
        result.clubFeatures = clubFeatures();
        result.userDetails = profileHelper();
        result.homeMeHeaderBus = new ProfileImageBus();
        result.notificationRepository = notificationRepository();
        result.tracker = navigator();
        result.appFeatures = new velrato.android.virtuagym.structure.presentation.screen.home.overview.model.AppFeatures();
        return result;
    }

    /**
     * Wraps a new NotificationMapper; headerPresenter() is the only caller in this class.
     */
    private NotificationRepository notificationRepository() {
        NotificationRepository result = new NotificationRepository();
        result.notificationModel = new NotificationMapper();
        return result;
    }

    /**
     * The activity library card needs only navigation, so this presenter has a single dependency.
     */
    private ActivityLibraryPresenter activityLibraryPresenter() {
        ActivityLibraryPresenter result = new ActivityLibraryPresenter();
        result.navigator = navigator();
        return result;
    }

    /**
     * Retrieval runs from ClubWorkoutsModel to PlanDefinitionQueries, which uses ActInstQueries
     * and PlanDefinitionMapper. The WorkoutListEvents bus is a new instance, separate from the
     * ones given to the workout view holders further down.
     */
    private ClubWorkoutsPresenter clubWorkoutsPresenter() {
        ClubWorkoutsPresenter result = new ClubWorkoutsPresenter();
        result.retrieveInteractor = clubWorkoutsModel();
        result.navigator = navigator();
        result.workoutBus = new WorkoutListEvents();
        return result;
    }

    /**
     * Holds only the plan definition queries as its repository.
     */
    private ClubWorkoutsModel clubWorkoutsModel() {
        ClubWorkoutsModel result = new ClubWorkoutsModel();
        result.repository = planDefinitionQueries();
        return result;
    }

    /**
     * Needs activity rows, plan mapping and club features. Example: one call builds two
     * ActivityMapper objects, one inside actInstQueries() and one inside planDefinitionMapper().
     * Each of them reads the three unit getters on its own.
     */
    private PlanDefinitionQueries planDefinitionQueries() {
        PlanDefinitionQueries result = new PlanDefinitionQueries();
        result.activityRepository = actInstQueries();
        result.planDefinitionMapper = planDefinitionMapper();
        result.clubFeatures = clubFeatures();
        return result;
    }

    /**
     * Maps activity rows with ActivityMapper and relates them to the user through a ProfileHelper.
     * Plan definitions, Bluetooth scanning and the plan activities card each reach their own
     * instance of this.
     */
    private ActInstQueries actInstQueries() {
        ActInstQueries result = new ActInstQueries();
        result.mapper = activityMapper();
        result.profileHelper = profileHelper();
        return result;
    }

    /**
     * energyUnit receives getSpeedUnit(), distanceUnit receives getDistanceUnit() and weightUnit
     * receives getWeightUnit(). All three are null-checked in that order, so a missing unit value
     * stops every plan, activity and scanning provider that reaches this method.
     */
    private ActivityMapper activityMapper() {
        ActivityMapper result = new ActivityMapper();
        result.energyUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.weightUnit = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Gets its own ActivityMapper instead of reusing the one inside ActInstQueries, so plan
     * mapping and activity queries never share mapper state.
     */
    private PlanDefinitionMapper planDefinitionMapper() {
        PlanDefinitionMapper result = new PlanDefinitionMapper();
        result.activityMapper = activityMapper();
        return result;
    }

    /**
     * Reads coach details from a new CoachDetailBus, tracks with its own AnalyticsTracker and
     * opens external actions through an ExternalIntentLauncher. The resource provider is checked
     * third, so a null there throws after the tracker is already built.
     */
    private CoachContactInfoPresenter coachContactInfoPresenter() {
        CoachContactInfoPresenter result = new CoachContactInfoPresenter();
        result.coachDetailsBus = new CoachDetailBus();
        result.analytics = analyticsTracker();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.externalActionHandler = externalIntentLauncher();
        return result;
    }

    /**
     * Product data comes from a ClubMemberCreditRepository with its own ApiRequest. Permissions
     * use the shared MemberPermissions.INSTANCE, and club features and the coach client query are
     * fresh.
     */
    private ClubMemberProductPresenter clubMemberProductPresenter() {
        ClubMemberProductPresenter result = new ClubMemberProductPresenter();
        result.apiRequester = clubMemberCreditRepository();
        result.userDetails = profileHelper();
        result.memberPermissionsRepository = MemberPermissions.INSTANCE;
        result.coachClientRepository = coachClientQuery();
        result.clubModel = clubFeatures();
        return result;
    }

    /**
     * The skills card's only dependency is a new CoachDetailBus.
     */
    private SkillsPresenter skillsPresenter() {
        SkillsPresenter result = new SkillsPresenter();
        result.coachDetailsBus = new CoachDetailBus();
        return result;
    }

    /**
     * The model chain runs from CurrentWorkoutPlanModel to PlanInstanceRepository to
     * WorkoutHistoryCursorMapper, with a ProfileHelper at the repository level. The presenter also
     * holds its own ProfileHelper and Navigator.
     */
    private CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter() {
        CurrentWorkoutPlanPresenter result = new CurrentWorkoutPlanPresenter();
        result.userDetails = profileHelper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.navigator = navigator();
        result.currentWorkoutPlanModel = currentWorkoutPlanModel();
        return result;
    }

    /**
     * Holds only the plan instance repository.
     */
    private CurrentWorkoutPlanModel currentWorkoutPlanModel() {
        CurrentWorkoutPlanModel result = new CurrentWorkoutPlanModel();
        result.repository = planInstanceRepository();
        return result;
    }

    /**
     * planMapper turns cursor rows into history entries; userManager gives the repository the
     * current user.
     */
    private PlanInstanceRepository planInstanceRepository() {
        PlanInstanceRepository result = new PlanInstanceRepository();
        result.planMapper = workoutHistoryCursorMapper();
        result.userManager = profileHelper();
        return result;
    }

    /**
     * Needs only the resource provider, which is null-checked like everywhere else.
     */
    private WorkoutHistoryCursorMapper workoutHistoryCursorMapper() {
        WorkoutHistoryCursorMapper result = new WorkoutHistoryCursorMapper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Like accountClubPresenter(), primaryColor receives the getSessionCounter() value, and
     * clubRepository receives a ClubQuery.
     */
    private FitnessAppPresenter fitnessAppPresenter() {
        FitnessAppPresenter result = new FitnessAppPresenter();
        result.clubRepository = clubQuery();
        result.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        result.navigator = navigator();
        return result;
    }

    /**
     * periodSettings receives a HistoryLoader and historyRepository a new HistoryCardEvents.
     * HistoryCardItemView gets a separate HistoryCardEvents from its own inject method.
     */
    private HistoryCardPresenter historyCardPresenter() {
        HistoryCardPresenter result = new HistoryCardPresenter();
        result.periodSettings = historyLoader();
        result.historyRepository = new HistoryCardEvents();
        result.calendarNavigator = navigator();
        return result;
    }

    /**
     * The loader's only part is the history query.
     */
    private HistoryLoader historyLoader() {
        HistoryLoader result = new HistoryLoader();
        result.query = historyQuery();
        return result;
    }

    /**
     * Reads history with the user's settings from a ProfileHelper and maps rows with a new
     * HistoryEntryMapper.
     */
    private HistoryQuery historyQuery() {
        HistoryQuery result = new HistoryQuery();
        result.userSettings = profileHelper();
        result.mapper = new HistoryEntryMapper();
        return result;
    }

    /**
     * Eight fields. The two formatters and the model all need unit conversion, and each builds its
     * own UnitConverter chain. Example: metricFormatter() alone creates three ProfileHelpers
     * through unitConverter(). accentColor receives getActivityCounter().
     */
    private ProgressCardPresenter progressCardPresenter() {
        ProgressCardPresenter result = new ProgressCardPresenter();
        result.navigator = navigator();
        result.userDetails = profileHelper();
        result.clubFeatures = clubFeatures();
        result.deltaValueFormatter = metricValueFormatter();
        result.valueUnitFormatter = metricFormatter();
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        result.model = progressCardModel();
        return result;
    }

    /**
     * Formats deltas through its own DurationFormatter; no UnitConverter is involved on this path.
     */
    private MetricValueFormatter metricValueFormatter() {
        MetricValueFormatter result = new MetricValueFormatter();
        result.formatter = durationFormatter();
        return result;
    }

    /**
     * Pairs a UnitConverter, stored as metricCalculator, with a separate DurationFormatter.
     */
    private MetricFormatter metricFormatter() {
        MetricFormatter result = new MetricFormatter();
        result.metricCalculator = unitConverter();
        result.durationFormatter = durationFormatter();
        return result;
    }

    /**
     * Combines metric definitions, distance, length and weight converters, and the user's unit
     * system. Example: each call creates three ProfileHelpers (unitSystem, plus one inside each of
     * distanceConverter() and weightConverter()) and one BodyMetricDefinitionQuery. InchConverter
     * is built with no dependencies.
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
     * Only a new BodyMetricDefinitionMapper. Unlike bodyMetricDefinitionReader(), it is not given
     * the database.
     */
    private BodyMetricDefinitionQuery bodyMetricDefinitionQuery() {
        BodyMetricDefinitionQuery result = new BodyMetricDefinitionQuery();
        result.mapper = new BodyMetricDefinitionMapper();
        return result;
    }

    /**
     * Reads the user's settings through its own ProfileHelper.
     */
    private DistanceConverter distanceConverter() {
        DistanceConverter result = new DistanceConverter();
        result.settings = profileHelper();
        return result;
    }

    /**
     * Same shape as distanceConverter(): a new WeightConverter with its own ProfileHelper.
     */
    private WeightConverter weightConverter() {
        WeightConverter result = new WeightConverter();
        result.settings = profileHelper();
        return result;
    }

    /**
     * Seven fields, then the time frame selector. Example: in one call, bodyMetricCursorMapper()
     * runs three times (directly, inside bodyMetricsQuery() and inside bodyMetricsRepository()),
     * and each run builds its own UnitConverter. Together with bodyMetricUnitSystemConverter, the
     * model ends up with four independent converters.
     */
    private ProgressCardModel progressCardModel() {
        ProgressCardModel result = new ProgressCardModel();
        result.userDetails = profileHelper();
        result.bodyMetricDefinitionDataMapper = bodyMetricDefinitionQuery();
        result.bodyMetricDefinitionRepository = bodyMetricDefinitionReader();
        result.bodyMetricRepository = bodyMetricsQuery();
        result.bodyMetricMapper = bodyMetricCursorMapper();
        result.bodyMetricUnitSystemConverter = unitConverter();
        result.bodyMetricDataMapper = bodyMetricsRepository();
        // The card's time frames, as the progress tracker's graph gets them.
        TimeFrameFactory timeFrameFactory = new TimeFrameFactory();
        // Unlike most providers here, this uses applicationComponent.getContext() instead of the
        // view module's context, so the time frame factory is not bound to the screen being
        // injected.
        timeFrameFactory.context = Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        timeFrameFactory.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        // Both factory fields are set first so the factory is complete when the static
        // ProgressTrackerGroupFactory receives it and produces the selector.
        result.timeFrameSelector = ProgressTrackerGroupFactory.provideProgressTrackerGroup(timeFrameFactory);
        return result;
    }

    /**
     * Reads definitions from the database returned by getDatabase(). connectionMapper() also uses
     * this, as bodyMetricRepository.
     */
    private BodyMetricDefinitionReader bodyMetricDefinitionReader() {
        BodyMetricDefinitionReader result = new BodyMetricDefinitionReader();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.mapper = new BodyMetricDefinitionMapper();
        return result;
    }

    /**
     * Reads metrics from the database, maps them with a BodyMetricCursorMapper and holds a
     * ProfileHelper as userSession.
     */
    private BodyMetricsQuery bodyMetricsQuery() {
        BodyMetricsQuery result = new BodyMetricsQuery();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.mapper = bodyMetricCursorMapper();
        result.userSession = profileHelper();
        return result;
    }

    /**
     * Each call builds two BodyMetricDefinitionQuery objects, one directly and one inside its
     * UnitConverter, plus three ProfileHelpers through that converter.
     */
    private BodyMetricCursorMapper bodyMetricCursorMapper() {
        BodyMetricCursorMapper result = new BodyMetricCursorMapper();
        result.definitionRepository = bodyMetricDefinitionQuery();
        result.unitConverter = unitConverter();
        return result;
    }

    /**
     * Built from exactly the same parts as bodyMetricsQuery(). The progress model and the body
     * composition interactor each hold their own instances.
     */
    private BodyMetricsRepository bodyMetricsRepository() {
        BodyMetricsRepository result = new BodyMetricsRepository();
        result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        result.mapper = bodyMetricCursorMapper();
        result.userSession = profileHelper();
        return result;
    }

    /**
     * Statistics come through a user profile request. The presenter also gets a DistanceConverter,
     * and distanceUnit receives getDistanceUnit(). A null distance unit throws after every other
     * field is already built.
     */
    private StatisticsCardPresenter statisticsCardPresenter() {
        StatisticsCardPresenter result = new StatisticsCardPresenter();
        result.statisticsCardRetrieveInteractor = statisticsCardRetrieveInteractor();
        result.distanceConverter = distanceConverter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.userDetails = profileHelper();
        result.clubFeatures = clubFeatures();
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * The interactor's single dependency is a UserProfileRepository, stored as
     * userProfileRequester.
     */
    private StatisticsCardRetrieveInteractor statisticsCardRetrieveInteractor() {
        StatisticsCardRetrieveInteractor result = new StatisticsCardRetrieveInteractor();
        result.userProfileRequester = userProfileRepository();
        return result;
    }

    /**
     * Holds an ApiRequest plus response types and JSON mappers for both full and compact user
     * profiles. profileApiResponseHandler() and apiResponseRetrier() each build another copy.
     */
    private UserProfileRepository userProfileRepository() {
        UserProfileRepository result = new UserProfileRepository();
        result.apiRequest = apiRequest();
        result.responseType = new UserProfileResponseType();
        result.userProfileJsonMapper = new UserProfileMapper();
        result.userCompactJsonMapper = new UserCompactMapper();
        result.userCompactResponseType = new UserCompactApiResponseClassProvider();
        return result;
    }

    /**
     * Same six-field recipe as clientPresenter(): dimensionConverter receives getDpConverter(),
     * formatter receives the resource provider, and imageLoader is a fresh loader.
     */
    private BarPresenter barPresenter() {
        BarPresenter result = new BarPresenter();
        result.userDetails = profileHelper();
        result.navigator = navigator();
        result.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        result.formatter = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.imageLoader = imageLoader();
        return result;
    }

    /**
     * The coach profile header's only dependency is a new CoachDetailBus.
     */
    private CoachProfileHeaderPresenter coachProfileHeaderPresenter() {
        CoachProfileHeaderPresenter result = new CoachProfileHeaderPresenter();
        result.coachDetailsBus = new CoachDetailBus();
        return result;
    }

    /**
     * neoHealthOnyx gets its own OnyxScale, separate from the ones inside connectionsModel().
     * Example: injecting a DevicesConnectionsView creates four OnyxScale objects. They are this
     * one, connectionMapper's onyxDevice, and two inside onyxBluetoothManager(), one for its
     * device and one for its OnyxSettings.
     */
    private DevicesConnectionsPresenter devicesConnectionsPresenter() {
        DevicesConnectionsPresenter result = new DevicesConnectionsPresenter();
        result.model = connectionsModel();
        result.navigator = navigator();
        result.neoHealthOnyx = onyxScale();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * deviceSource receives the ConnectionMapper and webserviceFlow the
     * ConnectionOverviewNavigator. The model is the meeting point of device data and the scanning
     * and Google Fit flow.
     */
    private ConnectionsModel connectionsModel() {
        ConnectionsModel result = new ConnectionsModel();
        result.deviceSource = connectionMapper();
        result.webserviceFlow = connectionOverviewNavigator();
        return result;
    }

    /**
     * Collects every device source. deviceSettings() is called twice, for pulseDevice and for
     * neoHealthSensor, so those two fields hold different DeviceSettings objects. The same applies
     * to the several OnyxScale, ClubFeatures and ProfileHelper instances reached through the other
     * fields.
     */
    private ConnectionMapper connectionMapper() {
        ConnectionMapper result = new ConnectionMapper();
        result.pulseDevice = deviceSettings();
        result.onyxDevice = onyxScale();
        result.goDevice = neoHealthGoDevice();
        result.oneDevice = neoHealthOneDevice();
        result.bodyMetricRepository = bodyMetricDefinitionReader();
        result.metricsProvider = neoHealthOneIntents();
        result.onyxConnector = onyxBluetoothManager();
        result.goDeviceConfig = neoHealthGoDeviceIntents();
        result.clubPreferences = clubFeatures();
        result.profile = profileHelper();
        result.neoHealthSensor = deviceSettings();
        return result;
    }

    /**
     * Written with its full package name. It combines a BluetoothScanController, as
     * scanController, with GoogleFitSettings, as connection.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator connectionOverviewNavigator() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator();
        result.scanController = bluetoothScanController();
        result.connection = googleFitSettings();
        return result;
    }

    /**
     * Needs the Activity from the view module, a Google Fit activity sync and activity queries.
     * Each call builds its own ActInstQueries with its own ActivityMapper.
     */
    private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController bluetoothScanController() {
        velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController();
        result.activity = ViewActivityFactory.provideActivity(viewModule);
        result.activitySync = googleFitActivitySync();
        result.actInstQueries = actInstQueries();
        return result;
    }

    /**
     * activityRepository receives getSpeedUnit(), preferences getDistanceUnit() and
     * sessionRepository getLengthUnitSystem(); storage is a DistanceConverter. Any of those three
     * getters returning null throws before the converter or ProfileHelper is built.
     */
    private velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitActivitySync googleFitActivitySync() {
        velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitActivitySync result = new velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitActivitySync();
        result.activityRepository = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        result.preferences = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.sessionRepository = Preconditions.checkNotNull(applicationComponent.getLengthUnitSystem(), "Cannot return null from a non-@Nullable component method");
        result.storage = distanceConverter();
        result.user = profileHelper();
        return result;
    }

    /**
     * Reads only club features and a ProfileHelper; it needs no context of its own beyond the one
     * inside ClubFeatures.
     */
    private velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings googleFitSettings() {
        velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings result = new velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings();
        result.club = clubFeatures();
        result.user = profileHelper();
        return result;
    }

    /**
     * deviceRepository receives getPackageManager() and preferences the resource provider. Both
     * are null-checked, and clubFeatures is built first.
     */
    private DeviceSettings deviceSettings() {
        DeviceSettings result = new DeviceSettings();
        result.clubFeatures = clubFeatures();
        result.deviceRepository = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        result.preferences = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.profileHelper = profileHelper();
        return result;
    }

    /**
     * Same inputs as deviceSettings() in a different order: a ProfileHelper, getPackageManager(),
     * the resource provider and club features.
     */
    private NeoHealthGoDevice neoHealthGoDevice() {
        NeoHealthGoDevice result = new NeoHealthGoDevice();
        result.userRepository = profileHelper();
        result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        result.preferences = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.clubRepository = clubFeatures();
        return result;
    }

    /**
     * Like neoHealthGoDevice(), except that membership holds the ProfileHelper and presenter
     * receives the resource provider.
     */
    private NeoHealthOneDevice neoHealthOneDevice() {
        NeoHealthOneDevice result = new NeoHealthOneDevice();
        result.club = clubFeatures();
        result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        result.membership = profileHelper();
        result.presenter = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Intents come from neoHealthOneIntentFactory(), which holds the view module's context.
     */
    private NeoHealthOneIntents neoHealthOneIntents() {
        NeoHealthOneIntents result = new NeoHealthOneIntents();
        result.intents = neoHealthOneIntentFactory();
        return result;
    }

    /**
     * Only the view context is needed to create the device's intents.
     */
    private NeoHealthOneIntentFactory neoHealthOneIntentFactory() {
        NeoHealthOneIntentFactory result = new NeoHealthOneIntentFactory();
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    /**
     * Gathers the app-wide bus from getBus(), the view context, an OnyxScale, a
     * BluetoothController as profile and OnyxSettings as listener. bluetoothController() calls
     * initAdapter() while this provider runs, so that call has already happened by the time the
     * manager exists.
     */
    private OnyxBluetoothManager onyxBluetoothManager() {
        OnyxBluetoothManager result = new OnyxBluetoothManager();
        result.bus = Preconditions.checkNotNull(applicationComponent.getBus(), "Cannot return null from a non-@Nullable component method");
        result.context = ViewContextFactory.provideContext(viewModule);
        result.device = onyxScale();
        result.profile = bluetoothController();
        result.listener = onyxSettings();
        return result;
    }

    /**
     * weightUnitSystem receives getWeightUnitSystem(). The OnyxScale here is another separate
     * instance from the one the manager holds as device.
     */
    private OnyxSettings onyxSettings() {
        OnyxSettings result = new OnyxSettings();
        result.neoHealthOnyx = onyxScale();
        result.weightUnitSystem = Preconditions.checkNotNull(applicationComponent.getWeightUnitSystem(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Intents are taken from neoHealthGoIntentProvider().
     */
    private NeoHealthGoDeviceIntents neoHealthGoDeviceIntents() {
        NeoHealthGoDeviceIntents result = new NeoHealthGoDeviceIntents();
        result.intentProvider = neoHealthGoIntentProvider();
        return result;
    }

    /**
     * Holds only the view module's context, like neoHealthOneIntentFactory().
     */
    private NeoHealthGoIntentProvider neoHealthGoIntentProvider() {
        NeoHealthGoIntentProvider result = new NeoHealthGoIntentProvider();
        result.context = ViewContextFactory.provideContext(viewModule);
        return result;
    }

    /**
     * Six fields. activityDefinitionQuery() supplies definitions and actInstQueries() supplies
     * planned instances. appSettings receives a ProfileHelper.
     */
    private PlanActivitiesCardPresenter planActivitiesCardPresenter() {
        PlanActivitiesCardPresenter result = new PlanActivitiesCardPresenter();
        result.appSettings = profileHelper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.navigator = navigator();
        result.activityDefinitionRepository = activityDefinitionQuery();
        result.activityRepository = actInstQueries();
        return result;
    }

    /**
     * The query converts rows with a new ActivityDefinitionMapper and needs nothing else.
     */
    private ActivityDefinitionQuery activityDefinitionQuery() {
        ActivityDefinitionQuery result = new ActivityDefinitionQuery();
        result.converter = new ActivityDefinitionMapper();
        return result;
    }

    /**
     * The provider has a distinct name because ApiResponseHandler already refers to the imported
     * likes handler. The type here is the profile.data class, written in full, and it wraps its
     * own UserProfileRepository.
     */
    private velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseHandler profileApiResponseHandler() {
        velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseHandler result = new velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseHandler();
        result.userProfileInteractor = userProfileRepository();
        return result;
    }

    /**
     * followInteractor and likeInteractor each wrap their own UserProfileRepository, so one header
     * presenter makes profile requests through two independent ApiRequest objects. dependencies
     * receives a Navigator, and userProfileBus is a new ProfileBus.
     */
    private ProfileHeaderPresenter profileHeaderPresenter() {
        ProfileHeaderPresenter result = new ProfileHeaderPresenter();
        result.clubFeatures = clubFeatures();
        result.userProfileBus = new ProfileBus();
        result.followInteractor = profileApiResponseHandler();
        result.dependencies = navigator();
        result.likeInteractor = apiResponseRetrier();
        result.userDetails = profileHelper();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Wraps a UserProfileRepository of its own, separate from the one inside
     * profileApiResponseHandler().
     */
    private ApiResponseRetrier apiResponseRetrier() {
        ApiResponseRetrier result = new ApiResponseRetrier();
        result.userProfileInteractor = userProfileRepository();
        return result;
    }

    /**
     * Needs only a distance unit, from getDistanceUnit(), and a DistanceConverter.
     */
    private ActivityStatisticsTotalPresenter activityStatisticsTotalPresenter() {
        ActivityStatisticsTotalPresenter result = new ActivityStatisticsTotalPresenter();
        result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        result.distanceConverter = distanceConverter();
        return result;
    }

    /**
     * Seven fields. The coach list comes from ClubMemberCoachesApi, stored members come from
     * ClubMemberQuery, and coach details come through a new CoachDetailBus. primaryClub receives
     * ClubFeatures.
     */
    private ConnectToCoachPresenter connectToCoachPresenter() {
        ConnectToCoachPresenter result = new ConnectToCoachPresenter();
        result.userDetails = profileHelper();
        result.clubMemberCoachesRequester = clubMemberCoachesApi();
        result.coachDetailsBus = new CoachDetailBus();
        result.clubMemberStorage = clubMemberQuery();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.primaryClub = clubFeatures();
        result.analytics = analyticsTracker();
        return result;
    }

    /**
     * Maps member rows with a new ClubMemberRowCursorMapper and holds a ProfileHelper for the
     * current user.
     */
    private ClubMemberQuery clubMemberQuery() {
        ClubMemberQuery result = new ClubMemberQuery();
        result.mapper = new ClubMemberRowCursorMapper();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Same fields as barPresenter(), each from its own provider call, so the bottom bar and the
     * client image hold separate loaders and navigators.
     */
    private ClientPresenter clientPresenter() {
        ClientPresenter result = new ClientPresenter();
        result.userDetails = profileHelper();
        result.navigator = navigator();
        result.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        result.formatter = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.imageLoader = imageLoader();
        return result;
    }

    /**
     * Every API client in this class gets a new ApiRequest with its own ApiErrorHandler and the
     * resource provider as stringProvider. No request object is shared between clients, even
     * within one presenter.
     */
    private ApiRequest apiRequest() {
        ApiRequest result = new ApiRequest();
        result.errorHandler = new ApiErrorHandler();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    /**
     * Maps coach profiles with the user's details from a fresh ProfileHelper.
     */
    private CoachProfileMapper coachProfileMapper() {
        CoachProfileMapper result = new CoachProfileMapper();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Seven fields. The AchievementBus and SyncBus are new objects, and each
     * AchievementCardItemView receives yet another AchievementBus from its own inject method.
     */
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

    /**
     * Pairs the achievement list query with a new AchievementViewedUpdater, stored as dataMapper.
     */
    private RetrieveInteractor retrieveInteractor() {
        RetrieveInteractor result = new RetrieveInteractor();
        result.repository = achievementListQuery();
        result.dataMapper = new AchievementViewedUpdater();
        return result;
    }

    /**
     * The query's only part is the cursor mapper built below.
     */
    private AchievementListQuery achievementListQuery() {
        AchievementListQuery result = new AchievementListQuery();
        result.achievementModel = achievementCursorMapper();
        return result;
    }

    /**
     * Combines instance progress mapping (AchievementInstanceMapper) with definition mapping
     * (AchievementDefinitionMapper), both created with no arguments.
     */
    private AchievementCursorMapper achievementCursorMapper() {
        AchievementCursorMapper result = new AchievementCursorMapper();
        result.progressMapper = new AchievementInstanceMapper();
        result.definitionMapper = new AchievementDefinitionMapper();
        return result;
    }

    /**
     * The interactor does the chart and list mapping. neoHealthOnyx is a fresh OnyxScale, sync is
     * a new SyncBus, and userDetails is a ProfileHelper.
     */
    private BodyCompositionPresenter bodyCompositionPresenter() {
        BodyCompositionPresenter result = new BodyCompositionPresenter();
        result.bodyCompositionInteractor = bodyCompositionInteractor();
        result.neoHealthOnyx = onyxScale();
        result.sync = new SyncBus();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Built as the progress tracker's body composition screen builds it (ProgressTrackerComponent).
     */
    private BodyCompositionInteractor bodyCompositionInteractor() {
        BodyCompositionInteractor result = new BodyCompositionInteractor();
        // The pie chart mapper is built inline with the application context, its own UnitConverter
        // and its own definition query, and is assigned only after all three fields are set.
        ChartDataMapper chartDataMapper = new ChartDataMapper();
        chartDataMapper.context = Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        chartDataMapper.metricCalculator = unitConverter();
        chartDataMapper.metricDefinitions = bodyMetricDefinitionQuery();
        result.pieChartItemMapper = chartDataMapper;
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        // The list item mapper likewise uses applicationComponent.getContext() and separate
        // definition query, formatter and converter instances. Neither mapper sees the view
        // module's context.
        MetricItemMapper metricItemMapper = new MetricItemMapper();
        metricItemMapper.context = Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        metricItemMapper.repository = bodyMetricDefinitionQuery();
        metricItemMapper.formatter = metricFormatter();
        metricItemMapper.metricHelper = unitConverter();
        result.bodyCompositionListItemMapper = metricItemMapper;
        // The list item factory is created with no dependencies.
        result.listItemFactory = new MetricItemFactory();
        result.bodyMetricValueUnitFormatter = metricFormatter();
        result.userDetails = profileHelper();
        // Metric values come from a database-backed BodyMetricsQuery. Example: one call builds six
        // UnitConverter objects. They sit in chartDataMapper, in metricItemMapper.formatter, in
        // metricItemMapper.metricHelper, in bodyMetricValueUnitFormatter, inside
        // bodyMetricsQuery()'s cursor mapper, and in bodyMetricUnitSystemConverter.
        result.bodyMetricRepository = bodyMetricsQuery();
        result.definitionDataMapper = bodyMetricDefinitionQuery();
        result.bodyMetricUnitSystemConverter = unitConverter();
        return result;
    }

    /**
     * Package manager, resource provider, user settings and club features, all fresh or
     * null-checked. Because nothing is cached, several OnyxScale objects can coexist inside one
     * injected target.
     */
    private OnyxScale onyxScale() {
        OnyxScale result = new OnyxScale();
        result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.userSettings = profileHelper();
        result.club = clubFeatures();
        return result;
    }

    /**
     * settings receives a NetworkDetector, and challenges come through challengeInteractor(). A
     * null from getConnectivityManager() therefore also blocks the challenge card.
     */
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

    /**
     * Combines the challenge API client with a ProfileHelper for the current user.
     */
    private ChallengeInteractor challengeInteractor() {
        ChallengeInteractor result = new ChallengeInteractor();
        result.challengeApi = joinedChallengesApi();
        result.userDetails = profileHelper();
        return result;
    }

    /**
     * Uses one ApiRequest with a shared ChallengeMapper and separate response types for a single
     * challenge and for a list of challenges.
     */
    private JoinedChallengesApi joinedChallengesApi() {
        JoinedChallengesApi result = new JoinedChallengesApi();
        result.apiRequest = apiRequest();
        result.challengeMapper = new ChallengeMapper();
        result.challengeApiResponseParser = new ChallengeResponseType();
        result.challengesApiResponseParser = new ChallengesResponseType();
        return result;
    }

    /**
     * activateClientBus is a new ActivateCoachClientEvents, and coachClientRepository is a fresh
     * CoachClientQuery.
     */
    private ActivateClientPresenter activateClientPresenter() {
        ActivateClientPresenter result = new ActivateClientPresenter();
        result.userDetails = profileHelper();
        result.coachClientRepository = coachClientQuery();
        result.activateClientBus = new ActivateCoachClientEvents();
        return result;
    }

    /**
     * Seven fields. coachClientDisconnectInteractor receives a CoachClientDependencies, and model
     * receives a CoachClientDetailInteractor whose coachRepository is a MedicalInfoRepository.
     */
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

    /**
     * Combines the local CoachClientQuery, the remote ClubMemberCoachesApi and a CoachClientStore
     * as data mapper. The query and the store each own a separate CoachClientMapper.
     */
    private CoachClientDependencies coachClientDependencies() {
        CoachClientDependencies result = new CoachClientDependencies();
        result.coachClientRequester = coachClientQuery();
        result.clubMemberCoachesRequester = clubMemberCoachesApi();
        result.coachClientDataMapper = coachClientStore();
        return result;
    }

    /**
     * One ApiRequest plus a new ClubMemberCoachesResponseParser. connectToCoachPresenter() and
     * coachClientDependencies() each build their own.
     */
    private ClubMemberCoachesApi clubMemberCoachesApi() {
        ClubMemberCoachesApi result = new ClubMemberCoachesApi();
        result.apiRequest = apiRequest();
        result.responseParser = new ClubMemberCoachesResponseParser();
        return result;
    }

    /**
     * Same single-mapper shape as coachClientQuery(), but it produces a CoachClientStore.
     */
    private CoachClientStore coachClientStore() {
        CoachClientStore result = new CoachClientStore();
        result.coachClientRepository = new CoachClientMapper();
        return result;
    }

    /**
     * coachRepository receives a MedicalInfoRepository, which holds another CoachClientQuery
     * besides the one set as coachClientRepository.
     */
    private CoachClientDetailInteractor coachClientDetailInteractor() {
        CoachClientDetailInteractor result = new CoachClientDetailInteractor();
        result.coachClientRepository = coachClientQuery();
        result.coachRepository = medicalInfoRepository();
        return result;
    }

    /**
     * This is the coachfinder ProductsCardPresenter, imported by its simple name. The productscard
     * presenter with the same simple name is built by homeMeProductsCardPresenter().
     */
    private ProductsCardPresenter productsCardPresenter() {
        ProductsCardPresenter result = new ProductsCardPresenter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.coachDetailBus = new CoachDetailBus();
        return result;
    }

    /**
     * foodAppNavigator is a full NutritionAppPrompter, so this presenter carries its own
     * Navigator, dialog factory and launchers. foodPlanRepository reads through a FoodPlanMapper.
     */
    private NutritionPlanPresenter nutritionPlanPresenter() {
        NutritionPlanPresenter result = new NutritionPlanPresenter();
        result.foodPlanRepository = foodPlanRepository();
        result.userDetails = profileHelper();
        result.foodAppNavigator = nutritionAppPrompter();
        result.clubFeatures = clubFeatures();
        return result;
    }

    /**
     * The repository's dataSource is a new FoodPlanMapper.
     */
    private FoodPlanRepository foodPlanRepository() {
        FoodPlanRepository result = new FoodPlanRepository();
        result.dataSource = new FoodPlanMapper();
        return result;
    }

    /**
     * Returns the productscard.presenter ProductsCardPresenter, written in full because the simple
     * name already means the coachfinder presenter. It uses the same credit repository and
     * MemberPermissions.INSTANCE setup as clubMemberProductPresenter().
     */
    private velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter homeMeProductsCardPresenter() {
        velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter result = new velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter();
        result.clubFeatures = clubFeatures();
        result.apiRequester = clubMemberCreditRepository();
        result.memberPermissions = MemberPermissions.INSTANCE;
        result.userDetails = profileHelper();
        result.coachClientQuery = coachClientQuery();
        return result;
    }

    /**
     * Owns an ApiRequest, a ClubMemberCreditResponseClass for parsing and a
     * ClubMemberCreditMapper.
     */
    private ClubMemberCreditRepository clubMemberCreditRepository() {
        ClubMemberCreditRepository result = new ClubMemberCreditRepository();
        result.apiRequest = apiRequest();
        result.apiResponseParser = new ClubMemberCreditResponseClass();
        result.mapper = new ClubMemberCreditMapper();
        return result;
    }

    /**
     * Example: one call builds four ApiRequest objects. apiResponseHandler() and
     * likedByTextBuilder() each create a MessageFeedRepository and a SocialUpdateService, and each
     * of those four owns its own ApiRequest.
     */
    private LikersPresenter likersPresenter() {
        LikersPresenter result = new LikersPresenter();
        result.navigator = navigator();
        result.likeActions = apiResponseHandler();
        result.likersInteractor = likedByTextBuilder();
        return result;
    }

    /**
     * Like actions go through two API clients: one for message feed items and one for social
     * updates.
     */
    private ApiResponseHandler apiResponseHandler() {
        ApiResponseHandler result = new ApiResponseHandler();
        result.messageApi = messageFeedRepository();
        result.socialUpdateApi = socialUpdateService();
        return result;
    }

    /**
     * Message client with its response type, message mapper, and compact-user response type and
     * mapper.
     */
    private MessageFeedRepository messageFeedRepository() {
        MessageFeedRepository result = new MessageFeedRepository();
        result.apiRequest = apiRequest();
        result.messageResponseType = new MessageApiResponseType();
        result.userType = new MessageMapper();
        result.userCompactResponseType = new UserCompactApiResponseClassProvider();
        result.userModelType = new UserCompactMapper();
        return result;
    }

    /**
     * Social update client with separate response providers for update lists and for update detail
     * with comments. It also has a database mapper and compact-user types.
     */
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

    /**
     * Builds the liked-by text from the same two API clients as apiResponseHandler(), as new
     * instances, plus the resource provider and a ProfileHelper as userSession.
     */
    private LikedByTextBuilder likedByTextBuilder() {
        LikedByTextBuilder result = new LikedByTextBuilder();
        result.messageApi = messageFeedRepository();
        result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.socialUpdateApi = socialUpdateService();
        result.userSession = profileHelper();
        return result;
    }

    /**
     * initAdapter() is called only after mContext has been assigned the view module's context.
     * Moving the call above the assignment would run it before the context is in place. Both
     * onyxBluetoothManager() and the BLE scanner dialog rely on receiving a controller that has
     * already been through this call.
     */
    private BluetoothController bluetoothController() {
        BluetoothController result = new BluetoothController();
        result.mContext = ViewContextFactory.provideContext(viewModule);
        result.initAdapter();
        return result;
    }

    /**
     * Supplies an ImageLoader and the getActivityCounter() value as accentColor. If that getter
     * returns null, the exception is thrown after imageLoader is already set, so the holder is
     * left partly injected.
     */
    @Override
    public final void inject(ServiceViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Only an image loader; every bound row gets its own ImageLoader instance.
     */
    @Override
    public final void inject(ClubFinderListItemViewHolder target) {
        target.imageLoader = imageLoader();
    }

    /**
     * Same single dependency as the club finder list rows.
     */
    @Override
    public final void inject(ClubFinderSearchServiceItemViewHolder target) {
        target.imageLoader = imageLoader();
    }

    /**
     * Only an image loader, created fresh for each holder.
     */
    @Override
    public final void inject(CoachClientViewHolder target) {
        target.imageLoader = imageLoader();
    }

    /**
     * The WorkoutListEvents bus is new for each holder. Holders and ClubWorkoutsPresenter
     * therefore each hold their own instance, not one shared object.
     */
    @Override
    public final void inject(WorkoutPreviewViewHolder target) {
        target.imageLoader = imageLoader();
        target.workoutBus = new WorkoutListEvents();
    }

    /**
     * accentColor receives getActivityCounter(), and workoutBus is a fresh WorkoutListEvents.
     */
    @Override
    public final void inject(ShowAllViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    /**
     * Same two fields as the show-all holder, each newly obtained.
     */
    @Override
    public final void inject(WorkoutCardViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    /**
     * Same two fields as the other workout adapter holders.
     */
    @Override
    public final void inject(CreateWorkoutViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.workoutBus = new WorkoutListEvents();
    }

    /**
     * Gets a new CalendarPageBus and the view module's context directly, with no wrapper around
     * it.
     */
    @Override
    public final void inject(DayViewHolder target) {
        target.bus = new CalendarPageBus();
        target.context = ViewContextFactory.provideContext(viewModule);
    }

    /**
     * A navigator and an image loader, each with its own graph.
     */
    @Override
    public final void inject(RankedUserViewHolder target) {
        target.navigator = navigator();
        target.imageLoader = imageLoader();
    }

    /**
     * An image loader plus the getActivityCounter() value as accentColor.
     */
    @Override
    public final void inject(ChallengeViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter, image loader and dialog factory are built independently. The dialog factory
     * takes its activity from the view module, while the loader needs only the context.
     */
    @Override
    public final void inject(ClubContactCard target) {
        target.presenter = clubContactPresenter();
        target.imageLoader = imageLoader();
        target.dialogFactory = dialogFactory();
    }

    /**
     * The location presenter is created with no dependencies at all.
     */
    @Override
    public final void inject(ClubLocationCard target) {
        target.presenter = new ClubLocationPresenter();
    }

    /**
     * bus is a new ClubSwitcher per holder, alongside a fresh image loader.
     */
    @Override
    public final void inject(ClubViewHolder target) {
        target.bus = new ClubSwitcher();
        target.imageLoader = imageLoader();
    }

    /**
     * Only the coach client info presenter, which reaches coach clients through CoachClientQuery.
     */
    @Override
    public final void inject(ClientInfoCard target) {
        target.presenter = coachClientInfoPresenter();
    }

    /**
     * The address form's country presenter needs only resources.
     */
    @Override
    public final void inject(CoachClientAddressForm target) {
        target.presenter = countryPresenter();
    }

    /**
     * The bank form gets a presenter backed by a fresh IbanValidator.
     */
    @Override
    public final void inject(CoachClientBankForm target) {
        target.presenter = bankAccountPresenter();
    }

    /**
     * Note rows get an image loader and a ProfileHelper as userDetails.
     */
    @Override
    public final void inject(NoteViewHolder target) {
        target.imageLoader = imageLoader();
        target.userDetails = profileHelper();
    }

    /**
     * accentColor is set first, so a null from getActivityCounter() throws before the intake
     * presenter graph is built.
     */
    @Override
    public final void inject(IntakeCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = intakePresenter();
    }

    /**
     * The same order as the intake card: accentColor first, then the medical info presenter with
     * its saver.
     */
    @Override
    public final void inject(MedicalCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = medicalInfoPresenter();
    }

    /**
     * Only an image loader.
     */
    @Override
    public final void inject(ClientViewHolder target) {
        target.imageLoader = imageLoader();
    }

    /**
     * Only an image loader.
     */
    @Override
    public final void inject(CoachViewHolder target) {
        target.imageLoader = imageLoader();
    }

    /**
     * The component field receives a ProfileHelper, which is the holder's only dependency.
     */
    @Override
    public final void inject(ConnectionListItemViewHolder target) {
        target.component = profileHelper();
    }

    /**
     * Nothing is injected. The method leaves the graph view untouched and exists to satisfy
     * ViewInjector.
     */
    @Override
    public final void inject(HeartRateGraphView target) {
    }

    /**
     * Nothing is injected; calling this leaves the result circle unchanged.
     */
    @Override
    public final void inject(HeartRateResultCircle target) {
    }

    /**
     * Only a Navigator, with its own launcher and ProfileHelper.
     */
    @Override
    public final void inject(ProPromotionView target) {
        target.navigator = navigator();
    }

    /**
     * accentColor receives getActivityCounter(), and presenter comes from coachBioPresenter().
     */
    @Override
    public final void inject(CoachBioCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = coachBioPresenter();
    }

    /**
     * Nothing is injected into nutrition history rows; the call has no effect.
     */
    @Override
    public final void inject(NutritionHistoryItemView target) {
    }

    /**
     * Builds the resource provider, an AnalyticsTracker and a new CoachDetailBus as
     * coachDetailNavigator. The resource provider is checked first, so a null there throws before
     * the tracker is constructed.
     */
    private CoachBioPresenter coachBioPresenter() {
        CoachBioPresenter result = new CoachBioPresenter();
        result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        result.analytics = analyticsTracker();
        result.coachDetailNavigator = new CoachDetailBus();
        return result;
    }

    /**
     * Nothing is injected; the group detail header holder is left as it is.
     */
    @Override
    public final void inject(GroupDetailHeaderItemViewHolder target) {
    }

    /**
     * An image loader and a Navigator, obtained independently.
     */
    @Override
    public final void inject(GroupOverviewItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.navigator = navigator();
    }

    /**
     * The presenter field receives a ProfileHelper.
     */
    @Override
    public final void inject(HeartRateZoneInfoView target) {
        target.presenter = profileHelper();
    }

    /**
     * Only getDpConverter(), null-checked.
     */
    @Override
    public final void inject(HeartRateZoneBar target) {
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * presenter receives a GroupScreenState, which holds a ProfileHelper and a Navigator, and
     * imageLoader receives a fresh loader.
     */
    @Override
    public final void inject(CommunityComposeViewHolder target) {
        target.presenter = groupScreenState();
        target.imageLoader = imageLoader();
    }

    /**
     * Only a Navigator.
     */
    @Override
    public final void inject(CommunityGroupsViewHolder target) {
        target.navigator = navigator();
    }

    /**
     * An image loader and a Navigator for each group card.
     */
    @Override
    public final void inject(GroupCardViewHolder target) {
        target.imageLoader = imageLoader();
        target.navigator = navigator();
    }

    /**
     * accentColor receives getActivityCounter(), and navigator is fresh.
     */
    @Override
    public final void inject(GroupCardMoreViewHolder target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.navigator = navigator();
    }

    /**
     * presenter is built before accentColor, so a null from getActivityCounter() leaves the
     * presenter already set.
     */
    @Override
    public final void inject(ContentTypeFilterViewHolder target) {
        target.presenter = contentTypeFilterPresenter();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Uses the AppCompatActivity from ViewAppCompatActivityFactory. No other target in this class
     * takes that form of the activity.
     */
    @Override
    public final void inject(BannersViewHolder target) {
        target.activity = ViewAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    }

    /**
     * primaryColor receives getSessionCounter(), as in accountClubPresenter() and
     * fitnessAppPresenter().
     */
    @Override
    public final void inject(HeaderViewHolder target) {
        target.imageLoader = imageLoader();
        target.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A fresh image loader and a new HomeBannerBus for each tile.
     */
    @Override
    public final void inject(HomeTileViewHolder target) {
        target.imageLoader = imageLoader();
        target.bus = new HomeBannerBus();
    }

    /**
     * The club presenter and image loader; the presenter's ClubQuery and ClubFeatures are its own.
     */
    @Override
    public final void inject(AccountClubView target) {
        target.presenter = accountClubPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * adapter is a new ConnectionsAdapter with no dependencies. clubFeatures is separate from the
     * several ClubFeatures instances inside the presenter's device graph.
     */
    @Override
    public final void inject(DevicesConnectionsView target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = devicesConnectionsPresenter();
        target.adapter = new ConnectionsAdapter();
        target.clubFeatures = clubFeatures();
    }

    /**
     * Navigator, club features and a ProfileHelper, each created by its own provider call.
     */
    @Override
    public final void inject(NeoHealthPromotionView target) {
        target.navigator = navigator();
        target.clubFeatures = clubFeatures();
        target.userDetails = profileHelper();
    }

    /**
     * Five fields. The presenter's ActInstQueries and ProfileHelper are separate from the
     * userDetails and clubFeatures assigned here.
     */
    @Override
    public final void inject(UpcomingActivitiesCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = planActivitiesCardPresenter();
        target.imageLoader = imageLoader();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * tracker receives getActivityCounter(), which is the dialog's only field.
     */
    @Override
    public final void inject(SyncProgressDialog target) {
        target.tracker = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A notification presenter (with deep link handling, an updater and analytics) plus an image
     * loader.
     */
    @Override
    public final void inject(NotificationViewHolder target) {
        target.presenter = notificationItemPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * The header presenter with its notification repository, plus an image loader.
     */
    @Override
    public final void inject(HomeMeHeaderView target) {
        target.presenter = headerPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * The profile header presenter, holding two UserProfileRepository objects, plus an image
     * loader.
     */
    @Override
    public final void inject(UserProfileHeaderView target) {
        target.presenter = profileHeaderPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * The holder's presenter field receives an ImageLoader bound to the view's context.
     */
    @Override
    public final void inject(UserProfileHeaderViewHolder target) {
        target.presenter = imageLoader();
    }

    /**
     * colorScheme receives getActivityCounter(), dpConverter getDpConverter(), and mNavigator a
     * fresh Navigator.
     */
    @Override
    public final void inject(NeoHealthOnyxUnitPickerDialog target) {
        target.colorScheme = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.mNavigator = navigator();
    }

    /**
     * dateFormatter is the shared DateFormatter.INSTANCE, so every event row uses the same
     * formatter object. The loader and resource provider are obtained per row.
     */
    @Override
    public final void inject(EventViewHolder target) {
        target.imageLoader = imageLoader();
        target.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        target.dateFormatter = DateFormatter.INSTANCE;
    }

    /**
     * groupPresenter receives a new GroupSearchBus, and imageLoader a fresh loader.
     */
    @Override
    public final void inject(SearchGroupsItemViewHolder target) {
        target.groupPresenter = new GroupSearchBus();
        target.imageLoader = imageLoader();
    }

    /**
     * Five fields; streamItemDetailBus is a new StreamItemDetailBus for each comment row.
     */
    @Override
    public final void inject(CommentViewHolder target) {
        target.imageLoader = imageLoader();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.streamItemDetailBus = new StreamItemDetailBus();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * presenter receives a new UserListBus alongside the image loader.
     */
    @Override
    public final void inject(UserListItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.presenter = new UserListBus();
    }

    /**
     * A DurationFormatter with its own TimeSpanFactory, plus an image loader.
     */
    @Override
    public final void inject(WorkoutViewHolder target) {
        target.durationFormatter = durationFormatter();
        target.imageLoader = imageLoader();
    }

    /**
     * Only a new WorkoutEditorEvents bus.
     */
    @Override
    public final void inject(AddDayViewHolder target) {
        target.eventBus = new WorkoutEditorEvents();
    }

    /**
     * stateStore receives getActivityCounter() and selectionState receives getDpConverter().
     * eventBus is a new WorkoutEditorEvents set between those two null-checked values.
     */
    @Override
    public final void inject(WorkoutItemViewHolder target) {
        target.stateStore = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.eventBus = new WorkoutEditorEvents();
        target.selectionState = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * An image loader plus the getActivityCounter() value as accentColor.
     */
    @Override
    public final void inject(ImageViewHolder target) {
        target.imageLoader = imageLoader();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Image loader, resource provider and a new ColorPlaceholder, created with no arguments.
     */
    @Override
    public final void inject(WorkoutHistoryItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        target.colorPlaceholder = new ColorPlaceholder();
    }

    /**
     * Only the statistics total presenter, which holds a distance unit and a converter.
     */
    @Override
    public final void inject(ActivityStatisticsTotalView target) {
        target.presenter = activityStatisticsTotalPresenter();
    }

    /**
     * dialogFactory and externalActionHandler are built apart from the presenter. The
     * ExternalIntentLauncher set here is not the one inside the presenter's Navigator.
     */
    @Override
    public final void inject(AccountNavigationCard target) {
        target.presenter = accountNavigationPresenter();
        target.dialogFactory = dialogFactory();
        target.externalActionHandler = externalIntentLauncher();
    }

    /**
     * accentColor first, then the achievement presenter with its buses and tracker.
     */
    @Override
    public final void inject(AchievementCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = achievementCardPresenter();
    }

    /**
     * A new AchievementBus, distinct from the one held by the card's presenter.
     */
    @Override
    public final void inject(AchievementCardItemView target) {
        target.bus = new AchievementBus();
    }

    /**
     * Five fields. navigator, clubFeatures and userDetails here are separate from those inside the
     * body composition presenter.
     */
    @Override
    public final void inject(BodyCompositionCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = bodyCompositionPresenter();
        target.navigator = navigator();
        target.clubFeatures = clubFeatures();
        target.userDetails = profileHelper();
    }

    /**
     * The challenge presenter plus the card's own ProfileHelper and ClubFeatures.
     */
    @Override
    public final void inject(ChallengeCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = challengeCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * accentColor and the activate-client presenter.
     */
    @Override
    public final void inject(ActivateCoachClientCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = activateClientPresenter();
    }

    /**
     * accentColor and the single-navigator presenter.
     */
    @Override
    public final void inject(ActivityLibraryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = activityLibraryPresenter();
    }

    /**
     * accentColor and the club workouts presenter with its plan definition chain.
     */
    @Override
    public final void inject(WorkoutsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = clubWorkoutsPresenter();
    }

    /**
     * accentColor, the contact info presenter and a dialog factory tied to the view's activity.
     */
    @Override
    public final void inject(CoachContactInfoCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = coachContactInfoPresenter();
        target.dialogFactory = dialogFactory();
    }

    /**
     * Five fields. The dialog factory and image loader are separate from the presenter's own
     * networking and analytics objects.
     */
    @Override
    public final void inject(DisconnectClientCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.clubFeatures = clubFeatures();
        target.presenter = disconnectClientPresenter();
        target.imageLoader = imageLoader();
        target.dialogFactory = dialogFactory();
    }

    /**
     * accentColor, the product presenter and a ProfileHelper.
     */
    @Override
    public final void inject(ClubMemberProductCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = clubMemberProductPresenter();
        target.userDetails = profileHelper();
    }

    /**
     * accentColor, a presenter holding only a CoachDetailBus, and an image loader.
     */
    @Override
    public final void inject(CoachProfileHeaderCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = coachProfileHeaderPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * Only accentColor from getActivityCounter().
     */
    @Override
    public final void inject(CoachTabTipCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Six fields. dimensionConverter receives getDpConverter(), and the presenter brings its own
     * coaches API and member query.
     */
    @Override
    public final void inject(ConnectDisconnectWithCoachCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.userDetails = profileHelper();
        target.imageLoader = imageLoader();
        target.presenter = connectToCoachPresenter();
        target.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.dialogFactory = dialogFactory();
    }

    /**
     * accentColor and the coachfinder products presenter.
     */
    @Override
    public final void inject(CoachProductsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = productsCardPresenter();
    }

    /**
     * accentColor and the skills presenter.
     */
    @Override
    public final void inject(CoachSkillsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = skillsPresenter();
    }

    /**
     * Five fields. The presenter's plan model chain is independent of the image loader and helpers
     * set here.
     */
    @Override
    public final void inject(CurrentWorkoutPlanCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.imageLoader = imageLoader();
        target.presenter = currentWorkoutPlanPresenter();
        target.clubFeatures = clubFeatures();
        target.userDetails = profileHelper();
    }

    /**
     * accentColor, image loader, club features and the fitness app presenter, in that order.
     */
    @Override
    public final void inject(FitnessAppCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.imageLoader = imageLoader();
        target.clubFeatures = clubFeatures();
        target.presenter = fitnessAppPresenter();
    }

    /**
     * accentColor, the history presenter and the card's own ProfileHelper and ClubFeatures.
     */
    @Override
    public final void inject(HistoryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = historyCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * colorPalette receives getActivityCounter(), and interactor is a new HistoryCardEvents.
     */
    @Override
    public final void inject(HistoryCardItemView target) {
        target.colorPalette = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.interactor = new HistoryCardEvents();
    }

    /**
     * accentColor and the nutrition history presenter, plus the card's own helpers.
     */
    @Override
    public final void inject(NutritionHistoryCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = nutritionHistoryPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * The retrieve interactor and its NutritionHistoryApi are built inline rather than through
     * separate providers. The API gets its own ApiRequest, and foodAppNavigator is a full
     * NutritionAppPrompter.
     */
    private NutritionHistoryPresenter nutritionHistoryPresenter() {
        NutritionHistoryPresenter result = new NutritionHistoryPresenter();
        NutritionHistoryRetrieveInteractor interactor = new NutritionHistoryRetrieveInteractor();
        interactor.userDetails = profileHelper();
        interactor.requester = new NutritionHistoryApi();
        // This goes through interactor.requester, so it relies on the NutritionHistoryApi assigned
        // on the line before. Swapping the two lines would set apiRequest on whatever requester
        // held before the assignment.
        interactor.requester.apiRequest = apiRequest();
        result.retrieveInteractor = interactor;
        result.userDetails = profileHelper();
        // The shared DateFormatter.INSTANCE, the same object given to every EventViewHolder.
        result.dateFormatter = DateFormatter.INSTANCE;
        result.foodAppNavigator = nutritionAppPrompter();
        return result;
    }

    /**
     * accentColor, club features, the nutrition plan presenter and a ProfileHelper.
     */
    @Override
    public final void inject(NutritionPlanCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.clubFeatures = clubFeatures();
        target.presenter = nutritionPlanPresenter();
        target.userDetails = profileHelper();
    }

    /**
     * Five fields. deeplinkHandler brings two Navigators and four ExternalIntentLaunchers of its
     * own.
     */
    @Override
    public final void inject(HomeMeProductsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = homeMeProductsCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.deeplinkHandler = deepLinkHandler();
    }

    /**
     * Five fields. Through progressCardPresenter() this card receives the largest conversion graph
     * here, with several UnitConverters each holding three ProfileHelpers.
     */
    @Override
    public final void inject(ProgressCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = progressCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
        target.navigator = navigator();
    }

    /**
     * accentColor, the statistics presenter and the card's own helpers.
     */
    @Override
    public final void inject(StatisticsCard target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.presenter = statisticsCardPresenter();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * Only accentColor.
     */
    @Override
    public final void inject(BrandAwareOutlinedChip target) {
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * getDpConverter() is checked before getActivityCounter(), so if both are null the exception
     * comes from the first.
     */
    @Override
    public final void inject(AccentChipView target) {
        target.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Only the bottom bar presenter.
     */
    @Override
    public final void inject(CoachSelectedClientBottomBar target) {
        target.presenter = barPresenter();
    }

    /**
     * The client presenter and a separate image loader, in addition to the one inside the
     * presenter.
     */
    @Override
    public final void inject(CoachSelectedClientImage target) {
        target.presenter = clientPresenter();
        target.imageLoader = imageLoader();
    }

    /**
     * Ten fields. Example: one inject creates four Navigators: the direct one, the one in
     * likersPresenter(), and two inside deepLinkHandler() (its own and its
     * NutritionAppPrompter's). vimeoThumbnailRequester is a new VimeoThumbnailService.
     */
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

    /**
     * The same first six fields as the video holder, with no navigator, thumbnail service or
     * external launcher.
     */
    @Override
    public final void inject(StreamItemViewHolder target) {
        target.imageLoader = imageLoader();
        target.presenter = likersPresenter();
        target.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.deeplinkHandler = deepLinkHandler();
        target.userDetails = profileHelper();
        target.clubFeatures = clubFeatures();
    }

    /**
     * colorScheme, dpConverter and a ProfileHelper as userSettings.
     */
    @Override
    public final void inject(MaxHeartRateDialog target) {
        target.colorScheme = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.userSettings = profileHelper();
    }

    /**
     * bluetoothHelper receives a BluetoothController on which bluetoothController() has already
     * called initAdapter().
     */
    @Override
    public final void inject(BLEDeviceScannerDialog target) {
        target.colorScheme = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        target.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
        target.bluetoothHelper = bluetoothController();
    }

    /**
     * activityCounter receives getActivityCounter(); nothing else is injected.
     */
    @Override
    public final void inject(BrandAwareFab target) {
        target.activityCounter = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Both the application component and the view module must be set before build().
     */
    public static final class Builder {
        /**
         * Stays null until applicationComponent(...) is called with a non-null value; build()
         * reports a null here as missing.
         */
        ApplicationComponent applicationComponent;

        /**
         * Stays null until viewModule(...) is called; build() checks it after the application
         * component.
         */
        ViewModule viewModule;

        /**
         * Callers can get a Builder only through DaggerViewComponent.builder().
         */
        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException, so a null argument never reaches
         * build(). Calling the method again replaces the earlier value.
         */
        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Same contract as applicationComponent(...): null throws at once, and a later call
         * overwrites the earlier value.
         */
        public final Builder viewModule(ViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        /**
         * Checks the application component first, so when both are missing the exception names
         * ApplicationComponent. Each message is the type's canonical name followed by " must be
         * set".
         */
        public final ViewInjector build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            if (viewModule == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            // Each build() returns a new component holding the builder's current values. One
            // builder can therefore produce several components, each with its own field values.
            return new DaggerViewComponent(this);
        }
    }
}
