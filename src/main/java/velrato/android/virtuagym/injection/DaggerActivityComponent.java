/*
 * Wires the fields of the app's screens. Each inject method assigns one activity's (or one
 * fragment's) fields from private factory methods, which create objects with new, set their fields
 * by direct assignment and call further factories for their collaborators. Longer-lived values
 * come from two places. The first is getters on the ApplicationComponent, each passed through
 * Preconditions.checkNotNull so that a null result throws NullPointerException inside the inject
 * call. The second is the FacebookModule bindings that the constructor wraps in DoubleCheck
 * providers, so every screen injected through one component receives the same Activity, Context
 * and FragmentManager. A component can only be made through builder(), which insists on both
 * inputs. Because factories nest, one inject call can build long chains of helpers, and helpers
 * such as profileHelper(), apiRequest() and navigator() are rebuilt at every point where they
 * appear.
 */
package velrato.android.virtuagym.injection;

import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureRepository;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.MeasureNotificationHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.ZoneAggregator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementHolder;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionReader;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;
import velrato.android.library.neohealth.domain.model.pulse.PulseDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import android.app.NotificationManager;
import androidx.core.app.NotificationCompat;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.FacebookActivityFactory;
import velrato.android.common.structure.component.module.ActivityProvider;
import velrato.android.common.structure.component.module.BillingClientFactory;
import velrato.android.common.structure.component.module.ContextProvider;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.component.module.FragmentActivityProvider;
import velrato.android.common.structure.component.module.FragmentManagerProvider;
import velrato.android.common.structure.component.module.IabHelperFactory;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.iab.BillingInteractor;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.qrcode.QrCodeGenerator;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseType;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.response.ClubMemberCoachesResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseClass;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseClassProvider;
import velrato.android.common.structure.domain.api.coachprofile.executor.CoachProfileApiBundle;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor.CoachOverviewParams;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.model.CoachBioModule;
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileResponseType;
import velrato.android.common.structure.domain.api.coachprofiledetail.request.CoachProfileDetailMapper;
import velrato.android.common.structure.domain.api.coachprofiledetail.requester.CoachProfileDetailCall;
import velrato.android.common.structure.domain.api.comment.fetch.CommentFetchRequest;
import velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.group.response.GroupDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.message.respone.MessageApiResponseType;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateListTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.usercompact.UserCompactRequest;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.api.usersettings.requester.UserSettingsParser;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeLoader;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStorage;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStorage;
import velrato.android.common.structure.domain.db.instructions.InstructionCursorMapper;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.db.payment.store.PaymentRecorder;
import velrato.android.common.structure.domain.db.plan.DurationQueries;
import velrato.android.common.structure.domain.db.plan.EquipmentQueries;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateQuery;
import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoLoader;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCreditMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.common.structure.domain.model.comment.CommentMapper;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.common.structure.domain.model.message.MessageMapper;
import velrato.android.common.structure.domain.model.notification.NotificationSettingsMapper;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionInteractor;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.user.UserProfileMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.structure.domain.model.usersummary.UserSummaryCursorMapper;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.TimeSpanFactory;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.presentation.image.ImageUploader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;
import velrato.android.common.structure.presentation.selection.SelectableList;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackHandler;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppHelper;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppTimestamps;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoIntentProvider;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEventBus;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntents;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserSubjects;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityCursorMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings;
import velrato.android.ui.activity.presentation.screen.plandetail.ActivityScheduler;
import velrato.android.ui.activity.presentation.screen.plandetail.HeaderDependencies;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityCursorMapper;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailMapper;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanWorkoutLoader;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.club.mapper.ClubDataStore;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.structure.barcode.BarcodeHelper;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeResponseType;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesResponseType;
import velrato.android.virtuagym.structure.domain.api.credit.history.ClubMemberCreditHistoryRequest;
import velrato.android.virtuagym.structure.domain.api.freemium.response.FreemiumCoachingResponse;
import velrato.android.virtuagym.structure.domain.api.qrcode.QrCodeApi;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleResponseSpec;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.database.DatabaseTable;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupLoader;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoFactory;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;
import velrato.android.virtuagym.structure.domain.wifi.audio.AudioAppLauncher;
import velrato.android.virtuagym.structure.domain.wifi.login.WifiConnector;
import velrato.android.virtuagym.structure.location.LocationSettingsBus;
import velrato.android.virtuagym.structure.location.LocationSettingsChecker;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.model.ActivityDetailModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.DiaryPagerAdapter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.loader.ActivityDefinitionLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityPlannerPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.model.ChallengeDetailRequester;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.data.ChallengeListRepository;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.delete.DeleteDependencies;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.GetInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.Presenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItemRepository;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubSwitcherInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.data.MedicalInfoSaver;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditClientAddressActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditClientBankActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientAddressPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBankPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter.EditCoachClientBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editdependencies.CoachClientEditDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create.NoteCreatePresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.presenter.ClientSelectPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.ClientProUpdater;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.select.view.SelectClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.SelectedClients;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryMapper;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.CreditHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.main.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.CoachProfileEditPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.model.CoachProfileState;
import velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.RegisterCoachActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.RegisterCoachPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.StepCounterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.interactor.CoachDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter.DeviceConnectionFlow;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionMapper;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.ConnectionScanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailCache;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailData;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.GroupOverviewEvents;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewQuery;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.QrScanSupport;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomeOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenterInjector;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.SettingsState;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.SettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthSettingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSettingsSync;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.OnyxSettingLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.OnyxSettingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.pro.presenter.BecomeProPresenter;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileMessagesLoader;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.MeasurementParser;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeImporter;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeScanHandler;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.ScheduleDetailDependencies;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.CommentSender;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamItemPresenter;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.StreamItemDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutCountInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.WorkoutBrowserPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.loader.ActivityInfoLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.preview.ActivityPreviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.ActivityDataMapperHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.DayStore;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.ItemSelection;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityQuery;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.SelectionUtils;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.WorkoutDaysLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.WorkoutEditorInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterTable;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.GetWorkoutHistory;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.PlanInstanceRepository;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.presenter.NavigationPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.WorkoutHistoryCursorMapper;
import velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitActivitySync;
import velrato.android.virtuagym.ui.settings.SettingsActivity;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EditNameDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EmailDialogFragment;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.UsernameDialogFragment;
import velrato.android.virtuagym.ui.settings.sync.SyncSettingsPresenter;

import javax.inject.Provider;

/**
 * Activity-level injector: each inject method fills the fields of one screen type. Objects made by
 * the private factory methods below are new on every call, so two fields filled from the same
 * method never share an instance. Only the values behind the DoubleCheck providers are shared
 * across all injections done through one instance of this component.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  /**
   * Source of every application-wide dependency. Set once in the constructor and only read
   * afterwards. The Builder guarantees it is non-null.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Memoized FragmentManager from the module. Of the shown methods, only diaryPagerAdapter() reads
   * it. Every diary pager adapter built by one component is therefore constructed over the same
   * manager, however many diary injections run through that component.
   */
  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Memoized Activity from the module. It is read by permissionRequester(), navigator(),
   * activityNavigator(), commonDialogFactory(), editCoachClientBankPresenter(),
   * bluetoothScanController(), nutritionAppPrompter() and locationSettingsChecker(). Many separate
   * helper objects therefore end up pointing at one Activity instance, even within a single
   * screen's graph.
   */
  private Provider<Activity> activityProvider;

  /**
   * Memoized FragmentActivity. It is read only by imagePicker() and by clientDetailPresenter(),
   * which hands it both to the client detail presenter and to the ImagePicker that method builds
   * inline.
   */
  private Provider<FragmentActivity> fragmentActivityProvider;

  /**
   * Memoized Context used by most factories that create intents, query system services or start
   * syncs. Repeated contextProvider.get() calls within one factory, as in
   * heartRateMeasurePresenter(), all return the same object, because DoubleCheck asks the module
   * only once.
   */
  private Provider<Context> contextProvider;

  /**
   * Memoized AppCompatActivity. Only modifyModeCallback() reads it, passing it to the
   * ModifyModeCallback constructor.
   */
  private Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Memoized IabHelper. becomeProPresenter() and inject(BecomeProPlayStoreBuyActivity) both call
   * get() on it, so that activity and its presenter hold one and the same helper object.
   */
  private Provider<IabHelper> iabHelperProvider;

  /**
   * Memoized BillingClient.Builder, a builder rather than a built client. Each BillingInteractor
   * made by billingInteractor() is handed this same builder object.
   */
  private Provider<BillingClient.Builder> billingClientProvider;

  /**
   * Wraps each activity-module binding in DoubleCheck. The module is then asked for that value at
   * most once, on the first get(), and every later get() on this component returns the same
   * object. Building these once here is what lets the presenter and the activity receive the same
   * Activity, FragmentManager or IabHelper.
   */
  private DaggerActivityComponent(Builder builder) {
    // Copied from the Builder, which has already rejected a missing application component. Every
    // Preconditions.checkNotNull(applicationComponent.getX(), ...) call below reads through this
    // field, so it must be set before any factory runs, and the constructor does that first.
    applicationComponent = builder.applicationComponent;
    // Shared by every inject that asks for a FragmentManager, for example the onboarding adapter
    // and the diary pager adapter, as long as both are injected through this component.
    fragmentManagerProvider = DoubleCheck.provider(new FragmentManagerProvider(builder.facebookModule));
    // The Activity binding comes from a static factory rather than a constructor. DoubleCheck
    // still memoizes it, so every activityProvider.get() below returns the same Activity.
    activityProvider = DoubleCheck.provider(FacebookActivityFactory.create(builder.facebookModule));
    // FragmentActivity, Context and AppCompatActivity each get their own provider class over the
    // same module, and each is memoized separately. Whether they return the same underlying object
    // is decided by the module, not by this component.
    fragmentActivityProvider = DoubleCheck.provider(new FragmentActivityProvider(builder.facebookModule));
    contextProvider = DoubleCheck.provider(new ContextProvider(builder.facebookModule));
    appCompatActivityProvider = DoubleCheck.provider(new ActivityProvider(builder.facebookModule));
    // Lazy: the module's IabHelper is first created when a screen that needs it is injected, not
    // when this component is built.
    iabHelperProvider = DoubleCheck.provider(new IabHelperFactory(builder.facebookModule));
    // Also lazy. In the shown code only the coach membership screen reads this provider, so the
    // billing client is never created unless that screen is injected.
    billingClientProvider = DoubleCheck.provider(new BillingClientFactory(builder.facebookModule));
  }

  /**
   * Entry point. Both the activity module and the application component must be supplied before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds an ImagePicker over the shared Context and FragmentActivity plus a fresh
   * PermissionRequester. clientDetailPresenter() repeats these three assignments inline instead of
   * calling this method, so a change here does not reach that copy.
   */
  private ImagePicker imagePicker() {
    ImagePicker result = new ImagePicker();
    result.context = contextProvider.get();
    result.activity = fragmentActivityProvider.get();
    result.permissions = permissionRequester();
    return result;
  }

  /**
   * Gives each caller a new requester bound to the memoized Activity. imagePicker(),
   * connectionScanPresenter(), deviceConnectionFlow(), settingsPresenter(), reminder-free screens
   * and locationSettingsChecker() each receive their own object.
   */
  private PermissionRequester permissionRequester() {
    PermissionRequester result = new PermissionRequester();
    result.mActivity = activityProvider.get();
    return result;
  }

  /**
   * The Context goes through the constructor. A fresh IntercomInteractor and ProfileHelper are
   * then attached by field. inject(HomeActivity) calls this factory twice, so its eventBus and
   * analyticsBus fields are two different tracker objects.
   */
  private AnalyticsTracker analyticsTracker() {
    AnalyticsTracker result = new AnalyticsTracker(contextProvider.get());
    result.intercomHelper = new IntercomInteractor();
    result.userManager = profileHelper();
    return result;
  }

  /**
   * Every call makes a new ProfileHelper over the application's resource provider. If
   * getResourceProvider() returns null, checkNotNull throws NullPointerException with the quoted
   * message inside whichever inject call reached this factory, and any fields assigned after that
   * point stay unset.
   */
  private ProfileHelper profileHelper() {
    ProfileHelper result = new ProfileHelper(Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Combines a ProfileHelper, a ClubFeatures and the shared Context. ClubFeatures builds a
   * ProfileHelper of its own, so one call creates 2 ProfileHelper objects. The home-style screens
   * put the result in their notificationManager field.
   */
  private ReminderScheduler reminderScheduler() {
    ReminderScheduler result = new ReminderScheduler();
    result.userDetails = profileHelper();
    result.clubFeatures = clubFeatures();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * Club feature lookups over the shared Context and a fresh ProfileHelper. Many screens and
   * presenters call this factory, so a single injection often creates several ClubFeatures
   * objects.
   */
  private ClubFeatures clubFeatures() {
    ClubFeatures result = new ClubFeatures();
    result.context = contextProvider.get();
    result.user = profileHelper();
    return result;
  }

  /**
   * Builds the screen Navigator from the memoized Activity, a fresh ExternalIntentLauncher,
   * getSessionCounter() and a ProfileHelper. Since its Activity is memoized, separate Navigator
   * objects created during one injection all start intents from the same Activity.
   */
  private Navigator navigator() {
    Navigator result = new Navigator();
    result.activity = activityProvider.get();
    result.router = externalIntentLauncher();
    result.settings = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Launcher for outside intents, bound only to the shared Context.
   */
  private ExternalIntentLauncher externalIntentLauncher() {
    ExternalIntentLauncher result = new ExternalIntentLauncher();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * Each RateAppHelper gets its own RateAppTimestamps instance alongside the shared Context.
   */
  private RateAppHelper rateAppHelper() {
    RateAppHelper result = new RateAppHelper();
    result.context = contextProvider.get();
    result.timestamps = new RateAppTimestamps();
    return result;
  }

  /**
   * Assembles the activity browser presenter. Data comes from activityBrowserModel() and
   * navigation from activityNavigator(), assigned to the settings field. Two application values,
   * getResourceProvider() and getSessionCounter(), are fetched here, each with its own null check.
   */
  private ActivityBrowserPresenter activityBrowserPresenter() {
    ActivityBrowserPresenter result = new ActivityBrowserPresenter();
    result.lifecycleCallbacks = new TooltipManager();
    result.model = activityBrowserModel();
    result.subjects = new ActivityBrowserSubjects();
    result.analyticsBus = analyticsTracker();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.featureFlags = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.settings = activityNavigator();
    result.userProfile = profileHelper();
    return result;
  }

  /**
   * A ProfileHelper is assigned to activityInfoMapper. Activity rows come through
   * actInstRxQueries() and a cursor-backed ActivityRepository, and new sets come from
   * exerciseSetProvider().
   */
  private ActivityBrowserModel activityBrowserModel() {
    ActivityBrowserModel result = new ActivityBrowserModel();
    result.activityDataMapper = actInstRxQueries();
    result.activityFactory = exerciseSetProvider();
    result.activityInfoMapper = profileHelper();
    result.repository = activityRepository();
    return result;
  }

  /**
   * Query object reused by many plan and activity factories. Each call builds its own
   * ActivityMapper, ActivityDefinitionQuery and CalorieCalculator. The calculator makes one
   * ProfileHelper directly and one inside its WeightConverter, so one call here creates 2
   * ProfileHelper objects.
   */
  private ActInstRxQueries actInstRxQueries() {
    ActInstRxQueries result = new ActInstRxQueries();
    result.mapper = activityMapper();
    result.activityDefinitionQuery = activityDefinitionQuery();
    result.calorieCalculator = calorieCalculator();
    return result;
  }

  /**
   * Reads three unit values from the application component, each null-checked: getSpeedUnit() into
   * energyUnit, getDistanceUnit() into distanceUnit and getWeightUnit() into weightUnit. A null
   * from any of them aborts the whole injection.
   */
  private ActivityMapper activityMapper() {
    ActivityMapper result = new ActivityMapper();
    result.energyUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.weightUnit = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Definition query with a fresh ActivityDefinitionMapper as its converter.
   */
  private ActivityDefinitionQuery activityDefinitionQuery() {
    ActivityDefinitionQuery result = new ActivityDefinitionQuery();
    result.converter = new ActivityDefinitionMapper();
    return result;
  }

  /**
   * Takes the same three unit getters as activityMapper() and adds a definition query, an
   * ActInstQueries, a ProfileHelper assigned to clock and a CalorieCalculator assigned to
   * workoutStore. Worked count: actInstQueries() 1 + clock 1 + calorieCalculator() 2 = 4
   * ProfileHelper objects per call.
   */
  private ExerciseSetProvider exerciseSetProvider() {
    ExerciseSetProvider result = new ExerciseSetProvider();
    result.setDataSource = activityDefinitionQuery();
    result.setRepository = actInstQueries();
    result.defaultLoad = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    result.defaultDistance = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.defaultWeight = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    result.clock = profileHelper();
    result.workoutStore = calorieCalculator();
    return result;
  }

  /**
   * The calculator gets one ProfileHelper for profile data and a WeightConverter for units. The
   * converter gets its own ProfileHelper, so the two helpers are separate objects.
   */
  private CalorieCalculator calorieCalculator() {
    CalorieCalculator result = new CalorieCalculator();
    result.profile = profileHelper();
    result.unitConverter = weightConverter();
    return result;
  }

  /**
   * Weight converter that reads unit preferences from a fresh ProfileHelper.
   */
  private WeightConverter weightConverter() {
    WeightConverter result = new WeightConverter();
    result.settings = profileHelper();
    return result;
  }

  /**
   * Repository whose only dependency is the cursor mapper built below.
   */
  private ActivityRepository activityRepository() {
    ActivityRepository result = new ActivityRepository();
    result.mapper = activityCursorMapper();
    return result;
  }

  /**
   * The cursor mapper resolves images through an ImageLoader, so building an ActivityRepository
   * also reads getServerUrls() and the shared Context.
   */
  private ActivityCursorMapper activityCursorMapper() {
    ActivityCursorMapper result = new ActivityCursorMapper();
    result.imageResolver = imageLoader();
    return result;
  }

  /**
   * The Context goes in through the constructor and the server URL provider through a field. If
   * getServerUrls() returns null, this throws NullPointerException. Screens often call this
   * factory for their own field while their presenter builds another, so each gets a separate
   * ImageLoader.
   */
  private ImageLoader imageLoader() {
    ImageLoader result = new ImageLoader(contextProvider.get());
    result.serverUrlProvider = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Navigator from the activity UI package, bound only to the memoized Activity. The browser and
   * player presenters use this one rather than navigator().
   */
  private ActivityNavigator activityNavigator() {
    ActivityNavigator result = new ActivityNavigator();
    result.activity = activityProvider.get();
    return result;
  }

  /**
   * Calendar presenter whose only dependency is an analytics tracker, assigned to eventBus.
   */
  private CalendarPresenter calendarPresenter() {
    CalendarPresenter result = new CalendarPresenter();
    result.eventBus = analyticsTracker();
    return result;
  }

  /**
   * Creates its own CardioActivityEvents and ActivityStrengthBus objects with new, and gets its
   * model from activityDetailModel().
   */
  private ActivityDetailPresenter activityDetailPresenter() {
    ActivityDetailPresenter result = new ActivityDetailPresenter();
    result.cardioPresenter = new CardioActivityEvents();
    result.strengthPresenter = new ActivityStrengthBus();
    result.model = activityDetailModel();
    return result;
  }

  /**
   * Combines a reactive activity store with the activity loader. Both build their own
   * ActInstQueries and CalorieCalculator chains.
   */
  private ActivityDetailModel activityDetailModel() {
    ActivityDetailModel result = new ActivityDetailModel();
    result.activityStore = actInstRxQueries();
    result.activityInfo = activityLoader();
    return result;
  }

  /**
   * Assembles four readers: ActInstQueries as activityDatabase, InstructionReader as
   * profileDatabase, ActivityDefinitionQuery as heartRateDatabase, plus a CalorieCalculator. The
   * detail, planner, preview, player and heart-rate graphs all call it and each gets its own
   * loader.
   */
  private ActivityLoader activityLoader() {
    ActivityLoader result = new ActivityLoader();
    result.activityDatabase = actInstQueries();
    result.profileDatabase = instructionReader();
    result.heartRateDatabase = activityDefinitionQuery();
    result.calorieCalculator = calorieCalculator();
    return result;
  }

  /**
   * Activity instance queries with an ActivityMapper (three unit getters) and a ProfileHelper.
   */
  private ActInstQueries actInstQueries() {
    ActInstQueries result = new ActInstQueries();
    result.mapper = activityMapper();
    result.profileHelper = profileHelper();
    return result;
  }

  /**
   * Instruction reader with a fresh InstructionCursorMapper.
   */
  private InstructionReader instructionReader() {
    InstructionReader result = new InstructionReader();
    result.mapper = new InstructionCursorMapper();
    return result;
  }

  /**
   * The DialogFactory from this app's widget package, bound only to Context. It is not the same
   * class as the common DialogFactory built by commonDialogFactory(), which is bound to the
   * memoized Activity.
   */
  private DialogFactory dialogFactory() {
    DialogFactory result = new DialogFactory();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * The memoized FragmentManager goes through the constructor, so every diary adapter built by one
   * component uses one manager. A fresh DayDifferenceCalculator is assigned to progressTracker.
   */
  private DiaryPagerAdapter diaryPagerAdapter() {
    DiaryPagerAdapter result = new DiaryPagerAdapter(fragmentManagerProvider.get());
    result.progressTracker = new DayDifferenceCalculator();
    return result;
  }

  /**
   * Planner presenter built from an ActivityRetrieveInteractor (assigned to navigator), a
   * definition loader and analytics. strengthDataBus and activityStrengthDataBus are filled by two
   * separate new ActivityStrengthBus() expressions, so they are distinct objects.
   */
  private ActivityPlannerPresenter activityPlannerPresenter() {
    ActivityPlannerPresenter result = new ActivityPlannerPresenter();
    result.navigator = activityRetrieveInteractor();
    result.loader = activityDefinitionLoader();
    result.strengthDataBus = new ActivityStrengthBus();
    result.cardioBus = new CardioActivityEvents();
    result.eventBus = analyticsTracker();
    result.activityStrengthDataBus = new ActivityStrengthBus();
    return result;
  }

  /**
   * Pairs the activity loader with reactive queries. The planner and player graphs each call this,
   * so they do not share an interactor.
   */
  private ActivityRetrieveInteractor activityRetrieveInteractor() {
    ActivityRetrieveInteractor result = new ActivityRetrieveInteractor();
    result.activityInfoRepository = activityLoader();
    result.activityDataMapper = actInstRxQueries();
    return result;
  }

  /**
   * Reads definitions through ActivityDefinitionQuery and instructions through InstructionReader.
   */
  private ActivityDefinitionLoader activityDefinitionLoader() {
    ActivityDefinitionLoader result = new ActivityDefinitionLoader();
    result.activityDefinitionRepository = activityDefinitionQuery();
    result.exerciseRepository = instructionReader();
    return result;
  }

  /**
   * Detail presenter for a challenge, with its requester and an analytics tracker.
   */
  private ChallengeDetailPresenter challengeDetailPresenter() {
    ChallengeDetailPresenter result = new ChallengeDetailPresenter();
    result.interactor = challengeDetailRequester();
    result.analyticsBus = analyticsTracker();
    return result;
  }

  /**
   * Wraps joinedChallengesApi() with a ProfileHelper assigned to userDetails.
   */
  private ChallengeDetailRequester challengeDetailRequester() {
    ChallengeDetailRequester result = new ChallengeDetailRequester();
    result.challengeRequester = joinedChallengesApi();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * One ApiRequest plus a ChallengeMapper and two response type objects, ChallengeResponseType and
   * ChallengesResponseType, each created fresh per call.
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
   * Builds the privacy presenter together with its PrivacyData model and PrivacyRequests remote
   * interactor. These are written with fully qualified names, which are not among the imports. The
   * GetUserPrivacyRequest inside gets its own ApiRequest.
   */
  private velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter.UserPrivacyPresenter userPrivacyPresenter() {
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter.UserPrivacyPresenter result = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter.UserPrivacyPresenter();
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyData model = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyData();
    model.profileHelper = profileHelper();
    result.model = model;
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests remoteInteractor = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests();
    velrato.android.common.structure.domain.api.userprivacy.requester.GetUserPrivacyRequest userPrivacyRequest = new velrato.android.common.structure.domain.api.userprivacy.requester.GetUserPrivacyRequest();
    userPrivacyRequest.apiRequest = apiRequest();
    remoteInteractor.userPrivacyRequest = userPrivacyRequest;
    result.remoteInteractor = remoteInteractor;
    result.networkDetector = networkDetector();
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Every API class here gets its own ApiRequest, with a fresh ApiErrorHandler and the
   * application's resource provider as stringProvider. None are shared, even between two
   * requesters that belong to the same screen.
   */
  private ApiRequest apiRequest() {
    ApiRequest result = new ApiRequest();
    result.errorHandler = new ApiErrorHandler();
    result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Builds the common DialogFactory over the memoized Activity and four application values, with
   * getActivityCounter() going into accentColor. The four getters are read in order, and the first
   * null stops the build with NullPointerException.
   */
  private velrato.android.common.ui.dialog.DialogFactory commonDialogFactory() {
    velrato.android.common.ui.dialog.DialogFactory result = new velrato.android.common.ui.dialog.DialogFactory();
    result.activity = activityProvider.get();
    result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.speedUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Reads getConnectivityManager() with a null check and the shared Context. Each caller gets a
   * new detector.
   */
  private NetworkDetector networkDetector() {
    NetworkDetector result = new NetworkDetector();
    result.connectivityManager = Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    result.context = contextProvider.get();
    return result;
  }

  /**
   * Holds two requesters built over separate JoinedChallengesApi instances, one from
   * challengeListRepository() and one from challengeDetailRequester(). It also gets a fresh
   * SyncBus and a SyncServiceStarter over the shared Context. A ProfileHelper is assigned to
   * syncInteractor.
   */
  private ChallengeOverviewPresenter challengeOverviewPresenter() {
    ChallengeOverviewPresenter result = new ChallengeOverviewPresenter();
    result.networkDetector = networkDetector();
    result.syncInteractor = profileHelper();
    result.retrieveInteractor = challengeListRepository();
    result.detailInteractor = challengeDetailRequester();
    result.syncManager = syncServiceStarter();
    result.syncService = new SyncBus();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * List repository over its own JoinedChallengesApi and ProfileHelper.
   */
  private ChallengeListRepository challengeListRepository() {
    ChallengeListRepository result = new ChallengeListRepository();
    result.challengeRequester = joinedChallengesApi();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * The shared Context goes through the constructor, and each caller gets its own starter.
   */
  private SyncServiceStarter syncServiceStarter() {
    SyncServiceStarter result = new SyncServiceStarter(contextProvider.get());
    return result;
  }

  /**
   * Create-barcode presenter: an interactor for writing and validating, plus a navigator.
   */
  private CheckInBarcodeCreatePresenter checkInBarcodeCreatePresenter() {
    CheckInBarcodeCreatePresenter result = new CheckInBarcodeCreatePresenter();
    result.interactor = checkInBarcodeCreateInteractor();
    result.navigator = navigator();
    return result;
  }

  /**
   * A fresh CheckInBarcodeWriter as barcodeDataMapper and a fresh BarcodeHelper as validator.
   */
  private CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor() {
    CheckInBarcodeCreateInteractor result = new CheckInBarcodeCreateInteractor();
    result.barcodeDataMapper = new CheckInBarcodeWriter();
    result.mBarcodeValidator = new BarcodeHelper();
    return result;
  }

  /**
   * Presenter for the barcode list screen. Loading goes through getInteractor(), deletion through
   * deleteDependencies() with its own CheckInBarcodeWriter, plus a navigator and the common dialog
   * factory.
   */
  private Presenter presenter() {
    Presenter result = new Presenter();
    result.getInteractor = getInteractor();
    result.deleteDependencies = deleteDependencies();
    result.navigator = navigator();
    result.dialogFactory = commonDialogFactory();
    return result;
  }

  /**
   * Wraps the barcode loader as repository.
   */
  private GetInteractor getInteractor() {
    GetInteractor result = new GetInteractor();
    result.repository = checkInBarcodeLoader();
    return result;
  }

  /**
   * Loader that maps rows with a fresh UserSummaryCursorMapper.
   */
  private CheckInBarcodeLoader checkInBarcodeLoader() {
    CheckInBarcodeLoader result = new CheckInBarcodeLoader();
    result.mapper = new UserSummaryCursorMapper();
    return result;
  }

  /**
   * Its CheckInBarcodeWriter is separate from the one made in checkInBarcodeCreateInteractor().
   */
  private DeleteDependencies deleteDependencies() {
    DeleteDependencies result = new DeleteDependencies();
    result.dataMapper = new CheckInBarcodeWriter();
    return result;
  }

  /**
   * getSessionCounter() is assigned to primaryColor. Club data comes from clubQuery().
   */
  private ClubDetailPresenter clubDetailPresenter() {
    ClubDetailPresenter result = new ClubDetailPresenter();
    result.clubRepository = clubQuery();
    result.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.analyticsBus = analyticsTracker();
    return result;
  }

  /**
   * Club query whose clubSource is the mapper built below.
   */
  private ClubQuery clubQuery() {
    ClubQuery result = new ClubQuery();
    result.clubSource = clubMapper();
    return result;
  }

  /**
   * Mapper with a fresh ClubFeatureMapper.
   */
  private ClubMapper clubMapper() {
    ClubMapper result = new ClubMapper();
    result.clubFeatureMapper = new ClubFeatureMapper();
    return result;
  }

  /**
   * switchClub receives a ClubLoader, which gathers four storage and query objects plus the
   * application's club persister. The presenter also gets its own ClubSwitcher events object.
   */
  private ClubSwitcherPresenter clubSwitcherPresenter() {
    ClubSwitcherPresenter result = new ClubSwitcherPresenter();
    result.analyticsBus = analyticsTracker();
    result.clubFeatures = clubFeatures();
    result.events = new ClubSwitcher();
    result.interactor = clubSwitcherInteractor();
    result.navigator = navigator();
    result.switchClub = clubLoader();
    return result;
  }

  /**
   * Combines the club item repository with a ProfileHelper.
   */
  private ClubSwitcherInteractor clubSwitcherInteractor() {
    ClubSwitcherInteractor result = new ClubSwitcherInteractor();
    result.repository = clubItemRepository();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Repository with a fresh ClubItemMapper.
   */
  private ClubItemRepository clubItemRepository() {
    ClubItemRepository result = new ClubItemRepository();
    result.mapper = new ClubItemMapper();
    return result;
  }

  /**
   * getClubPersister() is null-checked. The other four collaborators are new stores and queries:
   * feature storage, club lookup, member query and home screen settings.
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
   * Feature storage with its own ClubFeatureMapper, separate from the one inside clubMapper().
   */
  private ClubFeatureStorage clubFeatureStorage() {
    ClubFeatureStorage result = new ClubFeatureStorage();
    result.clubFeature = new ClubFeatureMapper();
    return result;
  }

  /**
   * Member query with a row mapper and a ProfileHelper.
   */
  private ClubMemberQuery clubMemberQuery() {
    ClubMemberQuery result = new ClubMemberQuery();
    result.mapper = new ClubMemberRowCursorMapper();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Home screen storage with a fresh ClubSettingsCursorMapper.
   */
  private HomeScreenStorage homeScreenStorage() {
    HomeScreenStorage result = new HomeScreenStorage();
    result.settings = new ClubSettingsCursorMapper();
    return result;
  }

  /**
   * Bottom navigation presenter: getActivityCounter() into themeColors and getResourceProvider()
   * into resources. Of the shown inject methods, only inject(CoachHomeActivity) uses it.
   */
  private NavigationPresenter navigationPresenter() {
    NavigationPresenter result = new NavigationPresenter();
    result.themeColors = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Profile editor presenter. An ImagePicker and a BitmapResizer prepare the picture,
   * profileImageUpdater() uploads it, and coachProfileState() holds the profile data.
   * networkDetector() is assigned to dataSource and getServerUrls() to userRepository.
   */
  private CoachProfileEditPresenter coachProfileEditPresenter() {
    CoachProfileEditPresenter result = new CoachProfileEditPresenter();
    result.imagePicker = imagePicker();
    result.userDetails = profileHelper();
    result.imageLoader = imageLoader();
    result.bitmapResizer = new BitmapResizer();
    result.dataSource = networkDetector();
    result.userRepository = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.userProfileImageInteractor = profileImageUpdater();
    result.analytics = analyticsTracker();
    result.navigator = navigator();
    result.coachProfileHolder = coachProfileState();
    return result;
  }

  /**
   * Uploads through imageUploader(), reads the user through userInfoLoader() and writes through a
   * fresh UserInfoCounter. It then has its own SyncServiceStarter for syncing.
   */
  private ProfileImageUpdater profileImageUpdater() {
    ProfileImageUpdater result = new ProfileImageUpdater();
    result.imageUploaderInteractor = imageUploader();
    result.userRepository = userInfoLoader();
    result.userDataMapper = new UserInfoCounter();
    result.syncCommander = syncServiceStarter();
    return result;
  }

  /**
   * The largest inline graph: the detail interactor, the member picture uploader and an
   * ImagePicker are built here rather than through their own factories. coachClientQuery() runs
   * three times in this method (model, medicalInfoRepository() inside the model, and the
   * uploader), giving three separate queries.
   */
  private velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter clientDetailPresenter() {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter result = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter();
    result.activity = fragmentActivityProvider.get();
    result.syncBus = new SyncBus();
    result.syncCommander = syncServiceStarter();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.CoachClientDetailInteractor model = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.CoachClientDetailInteractor();
    model.coachClientRepository = coachClientQuery();
    model.coachRepository = medicalInfoRepository();
    result.model = model;
    result.externalIntentLauncher = externalIntentLauncher();
    // This ImageUploader is the coach-client detail interactor class, a different type from the
    // image ImageUploader returned by imageUploader().
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ImageUploader memberPictureInteractor = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ImageUploader();
    memberPictureInteractor.coachClientDataMapper = new CoachClientStore();
    memberPictureInteractor.apiRequester = imageUploadApi();
    memberPictureInteractor.coachClientRepository = coachClientQuery();
    result.memberPictureInteractor = memberPictureInteractor;
    // Same three assignments as imagePicker(), repeated inline.
    ImagePicker imagePicker = new ImagePicker();
    imagePicker.context = contextProvider.get();
    imagePicker.activity = fragmentActivityProvider.get();
    imagePicker.permissions = permissionRequester();
    result.imagePicker = imagePicker;
    result.profileHelper = profileHelper();
    result.coachClientStore = new CoachClientStore();
    result.networkDetector = networkDetector();
    result.clubFeatures = clubFeatures();
    result.navigator = navigator();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.bitmapResizer = new BitmapResizer();
    // MemberPermissions.INSTANCE is the only value in this method that is not created on the call,
    // so it is the one object shared with other presenters.
    result.memberPermissions = MemberPermissions.INSTANCE;
    return result;
  }

  /**
   * Client activation presenter. The activation work goes through ActivateClientDependencies,
   * built inline around its own ClubMemberApi and ProfileHelper. The presenter also gets a fresh
   * ActivateCoachClientEvents bus and its own sync starter and SyncBus.
   */
  private velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientActivationPresenter clientActivationPresenter() {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientActivationPresenter result = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientActivationPresenter();
    velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientDependencies dependencies = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientDependencies();
    dependencies.apiService = clubMemberApi();
    dependencies.coachClientRepository = new CoachClientStore();
    dependencies.profileHelper = profileHelper();
    result.coachClientActivationInteractor = dependencies;
    result.coachClientRepository = coachClientQuery();
    result.networkDetector = networkDetector();
    result.userDetails = profileHelper();
    result.navigator = navigator();
    result.analyticsBus = analyticsTracker();
    result.activateClientBus = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientEvents();
    result.syncCommander = syncServiceStarter();
    result.syncBus = new SyncBus();
    return result;
  }

  /**
   * Presentation-level image uploader whose requester is a fresh ImageUploadApi.
   */
  private ImageUploader imageUploader() {
    ImageUploader result = new ImageUploader();
    result.requester = imageUploadApi();
    return result;
  }

  /**
   * Image upload API over its own ApiRequest.
   */
  private ImageUploadApi imageUploadApi() {
    ImageUploadApi result = new ImageUploadApi();
    result.apiRequest = apiRequest();
    return result;
  }

  /**
   * User info loader whose provider is a UserMapper.
   */
  private UserInfoLoader userInfoLoader() {
    UserInfoLoader result = new UserInfoLoader();
    result.provider = userMapper();
    return result;
  }

  /**
   * User mapper reading session data from a fresh ProfileHelper.
   */
  private UserMapper userMapper() {
    UserMapper result = new UserMapper();
    result.session = profileHelper();
    return result;
  }

  /**
   * coachProfileMapper() is called twice here, once directly and once inside
   * coachProfileApiBundle(), so the state and its API bundle hold different mapper objects.
   */
  private CoachProfileState coachProfileState() {
    CoachProfileState result = new CoachProfileState();
    result.apiCoachProfile = coachProfileApiBundle();
    result.coachProfile = coachProfileMapper();
    return result;
  }

  /**
   * An API bundle: request, response type and a mapper for coach profiles.
   */
  private CoachProfileApiBundle coachProfileApiBundle() {
    CoachProfileApiBundle result = new CoachProfileApiBundle();
    result.apiRequest = apiRequest();
    result.responseType = new CoachProfileResponseType();
    result.profileModel = coachProfileMapper();
    return result;
  }

  /**
   * Coach profile mapper with a ProfileHelper as userDetails.
   */
  private CoachProfileMapper coachProfileMapper() {
    CoachProfileMapper result = new CoachProfileMapper();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Its SignUpEvents is a separate object from the one registerCoachPresenter() creates.
   * inject(RegisterCoachActivity) receives both presenters.
   */
  private StepCounterPresenter stepCounterPresenter() {
    StepCounterPresenter result = new StepCounterPresenter();
    result.navigator = navigator();
    result.signUpEvents = new SignUpEvents();
    return result;
  }

  /**
   * getUser() is null-checked into sessionHandler. Registration work is delegated to
   * signUpDependencies().
   */
  private RegisterCoachPresenter registerCoachPresenter() {
    RegisterCoachPresenter result = new RegisterCoachPresenter();
    result.sessionHandler = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    result.registerNewCoachInteractor = signUpDependencies();
    result.intercomInteractor = new IntercomInteractor();
    result.syncHandler = new SyncBus();
    result.syncCommander = syncServiceStarter();
    result.registerNewCoachBus = new SignUpEvents();
    result.analyticsBus = analyticsTracker();
    return result;
  }

  /**
   * Gathers six collaborators for coach sign-up. basicAuthLogin() and this method both call
   * userApiStore(), so one call here creates two user stores, each with its own body metric graph.
   */
  private SignUpDependencies signUpDependencies() {
    SignUpDependencies result = new SignUpDependencies();
    result.clubRepository = freemiumCoachingResponse();
    result.coachRepository = preloadDefinitions();
    result.preferences = basicAuthLogin();
    result.appSettings = profileHelper();
    result.userRepository = userApiStore();
    result.userStorage = userMapper();
    return result;
  }

  /**
   * Freemium coaching request over its own ApiRequest.
   */
  private FreemiumCoachingResponse freemiumCoachingResponse() {
    FreemiumCoachingResponse result = new FreemiumCoachingResponse();
    result.apiRequest = apiRequest();
    return result;
  }

  /**
   * Bundles three preloaders, each taking the shared Context in its constructor. One call
   * therefore builds a definition count, a body metric definition query and a full
   * PlanDefinitionDb graph.
   */
  private PreloadDefinitions preloadDefinitions() {
    PreloadDefinitions result = new PreloadDefinitions();
    result.activityDefinitionPreloader = activityDefinitionPreloader();
    result.bodyMetricDefinitionPreloader = bodyMetricDefinitionPreloader();
    result.planDefinitionPreloader = planDefinitionPreloader();
    return result;
  }

  /**
   * Activity definition preloader with a fresh count and mapper.
   */
  private ActivityDefinitionPreloader activityDefinitionPreloader() {
    ActivityDefinitionPreloader result = new ActivityDefinitionPreloader(contextProvider.get());
    result.database = new ActivityDefinitionCount();
    result.mapper = new ActivityDefinitionMapper();
    return result;
  }

  /**
   * Body metric definition preloader with its own query and mapper.
   */
  private BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader() {
    BodyMetricDefinitionPreloader result = new BodyMetricDefinitionPreloader(contextProvider.get());
    result.database = bodyMetricDefinitionQuery();
    result.mapper = new BodyMetricDefinitionMapper();
    return result;
  }

  /**
   * Query with a fresh BodyMetricDefinitionMapper.
   */
  private BodyMetricDefinitionQuery bodyMetricDefinitionQuery() {
    BodyMetricDefinitionQuery result = new BodyMetricDefinitionQuery();
    result.mapper = new BodyMetricDefinitionMapper();
    return result;
  }

  /**
   * planDefinitionDb() builds a PlanDefinitionMapper internally, and this method builds another
   * for its mapper field.
   */
  private PlanDefinitionPreloader planDefinitionPreloader() {
    PlanDefinitionPreloader result = new PlanDefinitionPreloader(contextProvider.get());
    result.database = planDefinitionDb();
    result.mapper = planDefinitionMapper();
    return result;
  }

  /**
   * The plan factory that reads getDatabase(). It also gets its own actInstRxQueries(),
   * activityMapper() and planDefinitionMapper(), assigned to dayTable, dayStore and
   * planDefinitionHelper.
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
   * Plan definition mapper whose activityMapper reads the three unit getters.
   */
  private PlanDefinitionMapper planDefinitionMapper() {
    PlanDefinitionMapper result = new PlanDefinitionMapper();
    result.activityMapper = activityMapper();
    return result;
  }

  /**
   * getDataFetcher() is null-checked into authApi. The user service is a full userApiStore()
   * graph.
   */
  private BasicAuthLogin basicAuthLogin() {
    BasicAuthLogin result = new BasicAuthLogin();
    result.authApi = Preconditions.checkNotNull(applicationComponent.getDataFetcher(), "Cannot return null from a non-@Nullable component method");
    result.userService = userApiStore();
    return result;
  }

  /**
   * Combines API access, user mapping, body metric fetching and getStringWrapper() as localStore.
   * bodyMetricCursorMapper() is reached three times in one call: through settings, through
   * bodyMetricFetchApi().model and through bodyMetricResponseMapper().mapper, giving 3 separate
   * cursor mappers.
   */
  private UserApiStore userApiStore() {
    UserApiStore result = new UserApiStore();
    result.apiRequest = apiRequest();
    result.responseMapper = new UserCurrentApiResponseClassProvider();
    result.userConverter = userMapper();
    result.bodyMetricStore = bodyMetricFetchApi();
    result.settings = bodyMetricCursorMapper();
    result.localStore = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Fetch API with its own ApiRequest, cursor mapper and response mapper.
   */
  private BodyMetricFetchApi bodyMetricFetchApi() {
    BodyMetricFetchApi result = new BodyMetricFetchApi();
    result.apiRequest = apiRequest();
    result.model = bodyMetricCursorMapper();
    result.response = bodyMetricResponseMapper();
    return result;
  }

  /**
   * Cursor mapper with its own definition query and unit converter.
   */
  private BodyMetricCursorMapper bodyMetricCursorMapper() {
    BodyMetricCursorMapper result = new BodyMetricCursorMapper();
    result.definitionRepository = bodyMetricDefinitionQuery();
    result.unitConverter = unitConverter();
    return result;
  }

  /**
   * Distance, length and weight converters are each built fresh, and the distance and weight
   * converters take ProfileHelpers of their own. Worked count: unitSystem 1 + distanceConverter()
   * 1 + weightConverter() 1 = 3 ProfileHelper objects per call.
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
   * Distance converter reading unit preferences from a fresh ProfileHelper.
   */
  private DistanceConverter distanceConverter() {
    DistanceConverter result = new DistanceConverter();
    result.settings = profileHelper();
    return result;
  }

  /**
   * Response mapper with its own cursor mapper and a fresh BodyMetricApiResponseType.
   */
  private BodyMetricResponseMapper bodyMetricResponseMapper() {
    BodyMetricResponseMapper result = new BodyMetricResponseMapper();
    result.mapper = bodyMetricCursorMapper();
    result.responseType = new BodyMetricApiResponseType();
    return result;
  }

  /**
   * networkDetector() is assigned to sessionProvider and DateFormatter.INSTANCE to
   * progressTracker. The singleton is shared, while the store and remote interactor are new per
   * call.
   */
  private AddCoachClientPresenter addCoachClientPresenter() {
    AddCoachClientPresenter result = new AddCoachClientPresenter();
    result.analyticsBus = analyticsTracker();
    result.coachClientDataMapper = coachClientStore();
    result.addCoachClientRemoteInteractor = addCoachClientRemoteInteractor();
    result.sessionProvider = networkDetector();
    result.progressTracker = DateFormatter.INSTANCE;
    return result;
  }

  /**
   * Coach client store with a fresh CoachClientMapper as coachClientRepository.
   */
  private CoachClientStore coachClientStore() {
    CoachClientStore result = new CoachClientStore();
    result.coachClientRepository = new CoachClientMapper();
    return result;
  }

  /**
   * Uses a store, a mapper and two API requesters: one for club members and one for member
   * coaches. Each requester holds its own ApiRequest.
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
   * Club member API over its own ApiRequest.
   */
  private ClubMemberApi clubMemberApi() {
    ClubMemberApi result = new ClubMemberApi();
    result.apiRequest = apiRequest();
    return result;
  }

  /**
   * Member coaches API with its own ApiRequest and response parser.
   */
  private ClubMemberCoachesApi clubMemberCoachesApi() {
    ClubMemberCoachesApi result = new ClubMemberCoachesApi();
    result.apiRequest = apiRequest();
    result.responseParser = new ClubMemberCoachesResponseParser();
    return result;
  }

  /**
   * Basic info presenter: the DateFormatter singleton plus an edit interactor.
   */
  private EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter() {
    EditCoachClientBasicInfoPresenter result = new EditCoachClientBasicInfoPresenter();
    result.dateFormatter = DateFormatter.INSTANCE;
    result.editCoachClientInteractor = editCoachClientInteractor();
    return result;
  }

  /**
   * The basic info, address and bank presenters each call this, so each of those screens gets its
   * own query and store.
   */
  private EditCoachClientInteractor editCoachClientInteractor() {
    EditCoachClientInteractor result = new EditCoachClientInteractor();
    result.coachClientRepository = coachClientQuery();
    result.coachClientDataMapper = coachClientStore();
    return result;
  }

  /**
   * Called from many coach and medical factories. Every caller gets a new query with a new
   * CoachClientMapper.
   */
  private CoachClientQuery coachClientQuery() {
    CoachClientQuery result = new CoachClientQuery();
    result.coachClientRepository = new CoachClientMapper();
    return result;
  }

  /**
   * Address presenter that only needs the edit interactor.
   */
  private EditCoachClientAddressPresenter editCoachClientAddressPresenter() {
    EditCoachClientAddressPresenter result = new EditCoachClientAddressPresenter();
    result.editCoachClientInteractor = editCoachClientInteractor();
    return result;
  }

  /**
   * Unlike the address and basic info presenters, this one also receives the memoized Activity.
   */
  private EditCoachClientBankPresenter editCoachClientBankPresenter() {
    EditCoachClientBankPresenter result = new EditCoachClientBankPresenter();
    result.activity = activityProvider.get();
    result.editCoachClientInteractor = editCoachClientInteractor();
    return result;
  }

  /**
   * Note presenter. analyticsTracker() is assigned to noteStore and coachClientEditDependencies()
   * to noteTypeSelector. memberNoteQuery() brings its own coach client query.
   */
  private NoteCreatePresenter noteCreatePresenter() {
    NoteCreatePresenter result = new NoteCreatePresenter();
    result.noteRepository = memberNoteQuery();
    result.noteTypeSelector = coachClientEditDependencies();
    result.syncCommander = syncServiceStarter();
    result.userDetails = profileHelper();
    result.noteStore = analyticsTracker();
    return result;
  }

  /**
   * Note query over a coach client query and a fresh MemberNoteMapper.
   */
  private MemberNoteQuery memberNoteQuery() {
    MemberNoteQuery result = new MemberNoteQuery();
    result.source = coachClientQuery();
    result.mapper = new MemberNoteMapper();
    return result;
  }

  /**
   * Combines a CoachClientStore created with new, a coach client query and a ProfileHelper.
   */
  private CoachClientEditDependencies coachClientEditDependencies() {
    CoachClientEditDependencies result = new CoachClientEditDependencies();
    result.dataSource = new CoachClientStore();
    result.repository = coachClientQuery();
    result.preferences = profileHelper();
    return result;
  }

  /**
   * Intake presenter. It receives the medical info interactor and factory, clubFeatures() as
   * clubRepository and a navigator as intakeNavigator.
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
   * dataMapper receives the domain-package MedicalInfoInteractor from medicalInfoDataMapper(),
   * which is a different class from the presentation MedicalInfoInteractor built here.
   */
  private MedicalInfoInteractor medicalInfoInteractor() {
    MedicalInfoInteractor result = new MedicalInfoInteractor();
    result.medicalInfoRepository = medicalInfoRepository();
    result.dataMapper = medicalInfoDataMapper();
    result.clubSettings = profileHelper();
    return result;
  }

  /**
   * Same body as medicalInfoSaverDataMapper(). Both return the domain-level MedicalInfoInteractor
   * with its own coach client query.
   */
  private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor medicalInfoDataMapper() {
    velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor result = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor();
    result.coachClientRepository = coachClientQuery();
    return result;
  }

  /**
   * Repository with a fresh MedicalInfoMapper and coach client query.
   */
  private MedicalInfoRepository medicalInfoRepository() {
    MedicalInfoRepository result = new MedicalInfoRepository();
    result.cursorMapper = new MedicalInfoMapper();
    result.coachClientRepository = coachClientQuery();
    return result;
  }

  /**
   * Factory whose only dependency is a coach client query.
   */
  private MedicalInfoFactory medicalInfoFactory() {
    MedicalInfoFactory result = new MedicalInfoFactory();
    result.coachClientRepository = coachClientQuery();
    return result;
  }

  /**
   * externalIntentLauncher() is assigned to tracker. Saving goes through medicalInfoSaver().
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
   * Saver with a repository, a domain data mapper and a ProfileHelper assigned to transformer.
   */
  private MedicalInfoSaver medicalInfoSaver() {
    MedicalInfoSaver result = new MedicalInfoSaver();
    result.medicalInfoRepository = medicalInfoRepository();
    result.dataMapper = medicalInfoSaverDataMapper();
    result.transformer = profileHelper();
    return result;
  }

  /**
   * Second domain MedicalInfoInteractor factory, used by the saver.
   */
  private velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor medicalInfoSaverDataMapper() {
    velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor result = new velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor();
    result.coachClientRepository = coachClientQuery();
    return result;
  }

  /**
   * Client selection presenter. Each injection gets a new SelectedClients object alongside the
   * clients interactor and a ProfileHelper.
   */
  private ClientSelectPresenter clientSelectPresenter() {
    ClientSelectPresenter result = new ClientSelectPresenter();
    result.model = clientsInteractor();
    result.coachClientSelectInteractor = new SelectedClients();
    result.repository = profileHelper();
    return result;
  }

  /**
   * Reads clients through a query and a store, each built fresh.
   */
  private ClientsInteractor clientsInteractor() {
    ClientsInteractor result = new ClientsInteractor();
    result.repository = coachClientQuery();
    result.clientRepository = coachClientStore();
    return result;
  }

  /**
   * Pro status presenter with analytics, a client loader and the updater below.
   */
  private ClientProPresenter clientProPresenter() {
    ClientProPresenter result = new ClientProPresenter();
    result.analyticsBus = analyticsTracker();
    result.coachClientLoader = coachClientQuery();
    result.coachClientProUpdater = clientProUpdater();
    return result;
  }

  /**
   * Updater combining the club member API, a mapper and a store.
   */
  private ClientProUpdater clientProUpdater() {
    ClientProUpdater result = new ClientProUpdater();
    result.clubMemberRequester = clubMemberApi();
    result.coachClientMapper = new CoachClientMapper();
    result.coachClientDataMapper = coachClientStore();
    return result;
  }

  /**
   * interactor is the MemberPermissions singleton. Credit data comes through creditHolder() and
   * history through its own request.
   */
  private CreditHistoryPresenter creditHistoryPresenter() {
    CreditHistoryPresenter result = new CreditHistoryPresenter();
    result.interactor = MemberPermissions.INSTANCE;
    result.creditHolder = creditHolder();
    result.creditApi = clubMemberCreditHistoryRequest();
    return result;
  }

  /**
   * Holder whose credit source is the repository below.
   */
  private CreditHolder creditHolder() {
    CreditHolder result = new CreditHolder();
    result.credit = clubMemberCreditRepository();
    return result;
  }

  /**
   * Credit repository with its own ApiRequest, response class and mapper.
   */
  private ClubMemberCreditRepository clubMemberCreditRepository() {
    ClubMemberCreditRepository result = new ClubMemberCreditRepository();
    result.apiRequest = apiRequest();
    result.apiResponseParser = new ClubMemberCreditResponseClass();
    result.mapper = new ClubMemberCreditMapper();
    return result;
  }

  /**
   * History request with its own ApiRequest, CreditHistoryMapper and response class provider.
   */
  private ClubMemberCreditHistoryRequest clubMemberCreditHistoryRequest() {
    ClubMemberCreditHistoryRequest result = new ClubMemberCreditHistoryRequest();
    result.apiRequest = apiRequest();
    result.credit = new CreditHistoryMapper();
    result.history = new ClubMemberCreditHistoryResponseClassProvider();
    return result;
  }

  /**
   * navigator() is assigned to analytics and analyticsTracker() to iabSettings.
   * CoachMembershipInteractor and PaymentRecorder are plain new objects. Billing goes through
   * coachIabInteractor().
   */
  private CoachMembershipPresenter coachMembershipPresenter() {
    CoachMembershipPresenter result = new CoachMembershipPresenter();
    result.coachIabInteractor = coachIabInteractor();
    result.coachMembershipInteractor = new CoachMembershipInteractor();
    result.syncCommander = syncServiceStarter();
    result.analytics = navigator();
    result.userDetails = profileHelper();
    result.iabPaymentDataMapper = new PaymentRecorder();
    result.iabSettings = analyticsTracker();
    return result;
  }

  /**
   * Wraps billingInteractor().
   */
  private CoachIabInteractor coachIabInteractor() {
    CoachIabInteractor result = new CoachIabInteractor();
    result.iabInteractor = billingInteractor();
    return result;
  }

  /**
   * Because the builder is memoized, settings applied to it through one BillingInteractor are
   * visible to every other interactor created by this component.
   */
  private BillingInteractor billingInteractor() {
    BillingInteractor result = new BillingInteractor();
    result.billingClientBuilder = billingClientProvider.get();
    return result;
  }

  /**
   * getResourceProvider() is assigned to preferences. The presenter also gets a fresh
   * CoachDetailBus and its own navigator, detector and tracker.
   */
  private CoachDetailPresenter coachDetailPresenter() {
    CoachDetailPresenter result = new CoachDetailPresenter();
    result.coachDetailInteractor = coachDetailInteractor();
    result.coachDetailsBus = new CoachDetailBus();
    result.navigator = navigator();
    result.networkDetector = networkDetector();
    result.userDetails = profileHelper();
    result.tracker = analyticsTracker();
    result.preferences = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Interactor over a coach profile detail call and a ProfileHelper.
   */
  private CoachDetailInteractor coachDetailInteractor() {
    CoachDetailInteractor result = new CoachDetailInteractor();
    result.coachProfileDetailRequester = coachProfileDetailCall();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Detail call with its own ApiRequest, a coach profile mapper as detail and a
   * CoachProfileDetailMapper as request.
   */
  private CoachProfileDetailCall coachProfileDetailCall() {
    CoachProfileDetailCall result = new CoachProfileDetailCall();
    result.apiRequest = apiRequest();
    result.detail = coachProfileMapper();
    result.request = new CoachProfileDetailMapper();
    return result;
  }

  /**
   * Overview parameters: a ProfileHelper and a coach profile API bundle.
   */
  private CoachOverviewParams coachOverviewParams() {
    CoachOverviewParams result = new CoachOverviewParams();
    result.userDetails = profileHelper();
    result.coachProfileRequester = coachProfileApiBundle();
    return result;
  }

  /**
   * Bio module over the member coaches API.
   */
  private CoachBioModule coachBioModule() {
    CoachBioModule result = new CoachBioModule();
    result.clubMemberCoaches = clubMemberCoachesApi();
    return result;
  }

  /**
   * Overview presenter. coachBioModule() is assigned to retrieveInteractor and
   * coachOverviewParams() to coachOverviewInteractor.
   */
  private CoachOverviewPresenter coachOverviewPresenter() {
    CoachOverviewPresenter result = new CoachOverviewPresenter();
    result.coachOverviewInteractor = coachOverviewParams();
    result.analyticsTracker = analyticsTracker();
    result.networkDetector = networkDetector();
    result.retrieveInteractor = coachBioModule();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Brings together the device list model, two device buses, a scan presenter and the connection
   * flow. connectionMapper() runs twice in this graph, once through connectionsModel() and once
   * through connectionScanPresenter(), and each run builds the full set of device objects.
   */
  private ConnectionOverviewPresenter connectionOverviewPresenter() {
    ConnectionOverviewPresenter result = new ConnectionOverviewPresenter();
    result.items = connectionsModel();
    result.analytics = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.goDevice = new NeoHealthGoSubjects();
    result.oneDevice = new NeoHealthOneEventBus();
    result.deviceCache = connectionScanPresenter();
    result.connectionTracker = deviceConnectionFlow();
    return result;
  }

  /**
   * connectionMapper() supplies deviceSource and connectionOverviewNavigator() supplies
   * webserviceFlow.
   */
  private ConnectionsModel connectionsModel() {
    ConnectionsModel result = new ConnectionsModel();
    result.deviceSource = connectionMapper();
    result.webserviceFlow = connectionOverviewNavigator();
    return result;
  }

  /**
   * Builds one object per device type plus intent helpers and Bluetooth helpers. deviceSettings()
   * is called for both pulseDevice and neoHealthSensor, so those fields hold separate objects. The
   * onyxBluetoothManager() call constructs a BluetoothController, which runs initAdapter() during
   * injection.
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
   * getPackageManager() into deviceRepository and getResourceProvider() into preferences, both
   * null-checked, plus clubFeatures() and a ProfileHelper.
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
   * Reads getPackageManager() and getResourceProvider() with null checks, then adds a
   * ProfileHelper and clubFeatures().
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
   * Same four kinds of input as onyxScale(), assigned to differently named fields.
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
   * getResourceProvider() is assigned to the field named presenter.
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
   * Unlike bodyMetricDefinitionQuery(), this reader receives getDatabase() directly.
   */
  private BodyMetricDefinitionReader bodyMetricDefinitionReader() {
    BodyMetricDefinitionReader result = new BodyMetricDefinitionReader();
    result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    result.mapper = new BodyMetricDefinitionMapper();
    return result;
  }

  /**
   * Intent wrapper whose intents come from the factory below.
   */
  private NeoHealthOneIntents neoHealthOneIntents() {
    NeoHealthOneIntents result = new NeoHealthOneIntents();
    result.intents = neoHealthOneIntentFactory();
    return result;
  }

  /**
   * Intent factory bound to the shared Context.
   */
  private NeoHealthOneIntentFactory neoHealthOneIntentFactory() {
    NeoHealthOneIntentFactory result = new NeoHealthOneIntentFactory();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * getBus() is null-checked into bus. onyxScale() is called here and again inside onyxSettings(),
   * so device and listener refer to different scale objects.
   */
  private OnyxBluetoothManager onyxBluetoothManager() {
    OnyxBluetoothManager result = new OnyxBluetoothManager();
    result.bus = Preconditions.checkNotNull(applicationComponent.getBus(), "Cannot return null from a non-@Nullable component method");
    result.context = contextProvider.get();
    result.device = onyxScale();
    result.profile = bluetoothController();
    result.listener = onyxSettings();
    return result;
  }

  /**
   * mContext is set before initAdapter() runs, and initAdapter() is invoked right here. Every call
   * to this factory therefore does that setup inside the inject call that reached it.
   */
  private BluetoothController bluetoothController() {
    BluetoothController result = new BluetoothController();
    result.mContext = contextProvider.get();
    // Runs once per BluetoothController built. The heart-rate presenter graph alone triggers it
    // four times.
    result.initAdapter();
    return result;
  }

  /**
   * getWeightUnitSystem() is null-checked into weightUnitSystem, alongside this settings object's
   * own scale.
   */
  private OnyxSettings onyxSettings() {
    OnyxSettings result = new OnyxSettings();
    result.neoHealthOnyx = onyxScale();
    result.weightUnitSystem = Preconditions.checkNotNull(applicationComponent.getWeightUnitSystem(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Intent wrapper over the provider below.
   */
  private NeoHealthGoDeviceIntents neoHealthGoDeviceIntents() {
    NeoHealthGoDeviceIntents result = new NeoHealthGoDeviceIntents();
    result.intentProvider = neoHealthGoIntentProvider();
    return result;
  }

  /**
   * Intent provider bound to the shared Context.
   */
  private NeoHealthGoIntentProvider neoHealthGoIntentProvider() {
    NeoHealthGoIntentProvider result = new NeoHealthGoIntentProvider();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * A navigator goes into deviceConnector and getActivityCounter() into deviceRepository. This
   * presenter holds its own connection mapper, dialog factory and permission requester.
   */
  private ConnectionScanPresenter connectionScanPresenter() {
    ConnectionScanPresenter result = new ConnectionScanPresenter();
    result.context = contextProvider.get();
    result.deviceConnector = navigator();
    result.userSettings = profileHelper();
    result.connectionData = connectionMapper();
    result.dialogFactory = commonDialogFactory();
    result.permissionRequester = permissionRequester();
    result.clubRepository = clubFeatures();
    result.deviceRepository = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * permissionChecker() is assigned to resultHandler and permissionRequester() to the field named
   * permissionChecker. getActivityCounter() is null-checked into repository.
   */
  private DeviceConnectionFlow deviceConnectionFlow() {
    DeviceConnectionFlow result = new DeviceConnectionFlow();
    result.resultHandler = permissionChecker();
    result.repository = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.permissionChecker = permissionRequester();
    result.navigator = connectionOverviewNavigator();
    return result;
  }

  /**
   * Navigator for the connection overview. It is written with its fully qualified name and
   * combines a scan controller with googleFitSettings().
   */
  private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator connectionOverviewNavigator() {
    velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator();
    result.scanController = bluetoothScanController();
    result.connection = googleFitSettings();
    return result;
  }

  /**
   * Scan controller over the memoized Activity, an activity sync object and activity queries.
   */
  private BluetoothScanController bluetoothScanController() {
    BluetoothScanController result = new BluetoothScanController();
    result.activity = activityProvider.get();
    result.activitySync = googleFitActivitySync();
    result.actInstQueries = actInstQueries();
    return result;
  }

  /**
   * The sync object reads four application values with separate null checks: getSpeedUnit(),
   * getDistanceUnit(), getLengthUnitSystem() and, via distanceConverter(), a ProfileHelper-backed
   * converter.
   */
  private GoogleFitActivitySync googleFitActivitySync() {
    GoogleFitActivitySync result = new GoogleFitActivitySync();
    result.activityRepository = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    result.preferences = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.sessionRepository = Preconditions.checkNotNull(applicationComponent.getLengthUnitSystem(), "Cannot return null from a non-@Nullable component method");
    result.storage = distanceConverter();
    result.user = profileHelper();
    return result;
  }

  /**
   * Permission checker bound to the shared Context.
   */
  private PermissionChecker permissionChecker() {
    PermissionChecker result = new PermissionChecker();
    result.mContext = contextProvider.get();
    return result;
  }

  /**
   * Followers list presenter: a navigator as clickListener, a fresh UserListBus, a profile
   * repository and a list item mapper.
   */
  private FollowersPresenter followersPresenter() {
    FollowersPresenter result = new FollowersPresenter();
    result.clickListener = navigator();
    result.bus = new UserListBus();
    result.userProfileRepository = userProfileRepository();
    result.userListMapper = new UserListItemMapper();
    return result;
  }

  /**
   * Repository with its own ApiRequest plus separate profile and compact user mappers and response
   * types.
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
   * Same wiring as followersPresenter(), into a different presenter class.
   */
  private FollowingsPresenter followingsPresenter() {
    FollowingsPresenter result = new FollowingsPresenter();
    result.clickListener = navigator();
    result.bus = new UserListBus();
    result.userProfileRepository = userProfileRepository();
    result.userListMapper = new UserListItemMapper();
    return result;
  }

  /**
   * groupSearchInteractor() runs three times in this graph (directly, in groupDetailData() and in
   * groupDetailInteractor()). messageFeedRepository() and fitGroupLoader() each run twice. Each
   * run produces its own object with its own ApiRequest where one applies.
   */
  private GroupDetailPresenter groupDetailPresenter() {
    GroupDetailPresenter result = new GroupDetailPresenter();
    result.groupApi = groupSearchInteractor();
    result.groupDetailData = groupDetailData();
    result.fitGroupLoader = fitGroupLoader();
    result.interactor = groupDetailInteractor();
    result.messageApi = messageFeedRepository();
    result.syncBus = new SyncBus();
    result.analyticsTracker = analyticsTracker();
    result.navigator = navigator();
    result.groupDetailCache = new GroupDetailCache();
    return result;
  }

  /**
   * Group search interactor with its own ApiRequest, two response type providers, a GroupFactory
   * and a ProfileHelper.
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
   * Holds a group search interactor as group.
   */
  private GroupDetailData groupDetailData() {
    GroupDetailData result = new GroupDetailData();
    result.group = groupSearchInteractor();
    return result;
  }

  /**
   * Loader with a fresh GroupFactory.
   */
  private FitGroupLoader fitGroupLoader() {
    FitGroupLoader result = new FitGroupLoader();
    result.fitGroup = new GroupFactory();
    return result;
  }

  /**
   * Interactor over a local group loader, message and group APIs, and a FitGroupStore.
   */
  private GroupDetailInteractor groupDetailInteractor() {
    GroupDetailInteractor result = new GroupDetailInteractor();
    result.groupDb = fitGroupLoader();
    result.messageApi = messageFeedRepository();
    result.groupApi = groupSearchInteractor();
    result.memberUseCase = new FitGroupStore();
    return result;
  }

  /**
   * Message repository with its own ApiRequest, response types and mappers.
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
   * Group member list presenter with its own compact user request.
   */
  private GroupMembersPresenter groupMembersPresenter() {
    GroupMembersPresenter result = new GroupMembersPresenter();
    result.clickListener = navigator();
    result.bus = new UserListBus();
    result.memberApi = userCompactRequest();
    result.memberMapper = new UserListItemMapper();
    return result;
  }

  /**
   * Compact user request with its own ApiRequest, mapper and response type.
   */
  private UserCompactRequest userCompactRequest() {
    UserCompactRequest result = new UserCompactRequest();
    result.apiRequest = apiRequest();
    result.userCompact = new UserCompactMapper();
    result.responseType = new UserCompactApiResponseClassProvider();
    return result;
  }

  /**
   * Overview presenter. analyticsTracker() is assigned to localDataSource, and the presenter has
   * its own sync starter, SyncBus and GroupOverviewEvents.
   */
  private GroupOverviewPresenter groupOverviewPresenter() {
    GroupOverviewPresenter result = new GroupOverviewPresenter();
    result.query = groupOverviewQuery();
    result.groupRepository = groupSearchInteractor();
    result.localDataSource = analyticsTracker();
    result.syncManager = syncServiceStarter();
    result.syncListener = new SyncBus();
    result.groupEvents = new GroupOverviewEvents();
    result.navigator = navigator();
    return result;
  }

  /**
   * Query with a fresh GroupOverviewCursorMapper.
   */
  private GroupOverviewQuery groupOverviewQuery() {
    GroupOverviewQuery result = new GroupOverviewQuery();
    result.mapper = new GroupOverviewCursorMapper();
    return result;
  }

  /**
   * The home screen's presenter. It combines device helpers for each device type, QR handling,
   * Wi-Fi and audio launchers, sync and analytics. Worked count: nutritionAppPrompter() 1,
   * qrCodeScanHandler() 3 (its own, plus deepLinkHandler() and that handler's prompter), plus the
   * direct navigator field, for 5 Navigator objects over one Activity.
   */
  private HomeOverviewPresenter homeOverviewPresenter() {
    HomeOverviewPresenter result = new HomeOverviewPresenter();
    result.googleFitController = bluetoothScanController();
    result.googleFit = googleFitSettings();
    result.bluetoothController = bluetoothController();
    result.neoHealthPulse = deviceSettings();
    result.neoHealthOneController = neoHealthOneIntents();
    result.neoHealthOne = neoHealthOneDevice();
    result.neoHealthGoController = neoHealthGoDeviceIntents();
    result.neoHealthGo = neoHealthGoDevice();
    result.foodAppNavigator = nutritionAppPrompter();
    result.qrScannerResultHandler = qrCodeScanHandler();
    result.syncCommander = syncServiceStarter();
    result.tracker = new LocationSettingsBus();
    result.navigator = navigator();
    result.picoPointInteractor = wifiConnector();
    result.virtualCyclingController = audioAppLauncher();
    result.featureNavigator = new TileClickEvents();
    result.syncStatus = new SyncBus();
    result.analyticsBus = analyticsTracker();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.userDetails = profileHelper();
    result.homeNavigationInteractor = qrScanSupport();
    return result;
  }

  /**
   * Settings object over clubFeatures() and a ProfileHelper.
   */
  private GoogleFitSettings googleFitSettings() {
    GoogleFitSettings result = new GoogleFitSettings();
    result.club = clubFeatures();
    result.user = profileHelper();
    return result;
  }

  /**
   * Prompter bound to the memoized Activity. It has its own launcher, navigator, dialog factory
   * and getResourceProvider() as stringResolver.
   */
  private NutritionAppPrompter nutritionAppPrompter() {
    NutritionAppPrompter result = new NutritionAppPrompter();
    result.activity = activityProvider.get();
    result.externalLauncher = externalIntentLauncher();
    result.navigator = navigator();
    result.stringResolver = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.dialogBuilder = commonDialogFactory();
    return result;
  }

  /**
   * Diary presenter with a navigator, a fresh TooltipManager, club features and a full QR scan
   * handler graph.
   */
  private velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter activityDiaryPresenter() {
    velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter result = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter();
    result.navigator = navigator();
    result.tooltipManager = new TooltipManager();
    result.clubFeatures = clubFeatures();
    result.qrCodeScanHandler = qrCodeScanHandler();
    return result;
  }

  /**
   * Routes scanned codes. The QR API, QrCodeImporter and MeasurementParser are built fresh.
   * deepLinkHandler() brings its own navigator and nutrition prompter, so this handler's graph
   * holds several Navigator objects over the same Activity.
   */
  private QrCodeScanHandler qrCodeScanHandler() {
    QrCodeScanHandler result = new QrCodeScanHandler();
    result.context = contextProvider.get();
    result.dialogFactory = commonDialogFactory();
    result.activityRouter = deepLinkHandler();
    result.eventRouter = externalIntentLauncher();
    result.navigator = navigator();
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.qrCodeApi = qrCodeApi();
    result.qrCodeImporter = qrCodeImporter();
    result.neoHealthQrParser = measurementParser();
    return result;
  }

  /**
   * Deep link handler with the shared Context, a navigator, a nutrition prompter, an external
   * launcher, TileClickEvents and club features.
   */
  private DeepLinkHandler deepLinkHandler() {
    DeepLinkHandler result = new DeepLinkHandler();
    result.context = contextProvider.get();
    result.navigator = navigator();
    result.nutritionPrompter = nutritionAppPrompter();
    result.externalLauncher = externalIntentLauncher();
    result.fitnessAppLauncher = new TileClickEvents();
    result.clubModel = clubFeatures();
    return result;
  }

  /**
   * QR code API over its own ApiRequest.
   */
  private QrCodeApi qrCodeApi() {
    QrCodeApi result = new QrCodeApi();
    result.apiRequest = apiRequest();
    return result;
  }

  /**
   * Converters, activity and body metric factories, repositories and getSpeedUnit() as
   * velocityUnit. unitConverter() is called here and again inside bodyMetricFactory(), so the
   * importer and its body metric factory use different converter objects.
   */
  private QrCodeImporter qrCodeImporter() {
    QrCodeImporter result = new QrCodeImporter();
    result.weightConverter = weightConverter();
    result.distanceConverter = distanceConverter();
    result.activityFactory = exerciseSetProvider();
    result.bodyMetricUnitSystemConverter = unitConverter();
    result.bodyMetricFactory = bodyMetricFactory();
    result.velocityUnit = Preconditions.checkNotNull(applicationComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    result.userDetails = profileHelper();
    result.bodyMetricDataMapper = bodyMetricsRepository();
    result.activityDataMapper = actInstRxQueries();
    result.activityRepository = actInstQueries();
    result.activityDefinitionRepository = activityDefinitionQuery();
    return result;
  }

  /**
   * Body metric factory with its own unit converter, ProfileHelper and definition query.
   */
  private BodyMetricFactory bodyMetricFactory() {
    BodyMetricFactory result = new BodyMetricFactory();
    result.unitConverter = unitConverter();
    result.userPreferences = profileHelper();
    result.definitionRepository = bodyMetricDefinitionQuery();
    return result;
  }

  /**
   * getDatabase() is null-checked into database, next to a cursor mapper and a ProfileHelper.
   */
  private BodyMetricsRepository bodyMetricsRepository() {
    BodyMetricsRepository result = new BodyMetricsRepository();
    result.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    result.mapper = bodyMetricCursorMapper();
    result.userSession = profileHelper();
    return result;
  }

  /**
   * Parser whose decoder is a fresh MeasurementResponseDecoder.
   */
  private MeasurementParser measurementParser() {
    MeasurementParser result = new MeasurementParser();
    result.mMeasurementResponseDecoder = new velrato.android.library.neohealth.domain.model.bluetooth.measurement.MeasurementResponseDecoder();
    return result;
  }

  /**
   * This login WifiConnector wraps a second class with the same simple name, built by
   * wifiConnectInteractor(). Both read getWifiManager() with separate null checks.
   */
  private WifiConnector wifiConnector() {
    WifiConnector result = new WifiConnector();
    result.wifiManager = Preconditions.checkNotNull(applicationComponent.getWifiManager(), "Cannot return null from a non-@Nullable component method");
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.wifiConnectInteractor = wifiConnectInteractor();
    return result;
  }

  /**
   * Fully qualified WifiConnector from the wifi package. It also needs getConnectivityManager(), a
   * location settings checker and the shared Context. homeOverviewPresenter() reaches this factory
   * twice, through wifiConnector() and audioAppLauncher().
   */
  private velrato.android.virtuagym.structure.wifi.WifiConnector wifiConnectInteractor() {
    velrato.android.virtuagym.structure.wifi.WifiConnector result = new velrato.android.virtuagym.structure.wifi.WifiConnector();
    result.wifiManager = Preconditions.checkNotNull(applicationComponent.getWifiManager(), "Cannot return null from a non-@Nullable component method");
    result.connectivityManager = Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    result.locationSettingsController = locationSettingsChecker();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * Gets its own LocationSettingsBus. The home presenter's tracker field receives a different
   * LocationSettingsBus object.
   */
  private LocationSettingsChecker locationSettingsChecker() {
    LocationSettingsChecker result = new LocationSettingsChecker();
    result.activity = activityProvider.get();
    result.permissionRequester = permissionRequester();
    result.locationSettingsBus = new LocationSettingsBus();
    return result;
  }

  /**
   * Launcher with the shared Context, its own Wi-Fi connector, an external launcher and the
   * resource provider.
   */
  private AudioAppLauncher audioAppLauncher() {
    AudioAppLauncher result = new AudioAppLauncher();
    result.context = contextProvider.get();
    result.wifiConnectInteractor = wifiConnectInteractor();
    result.externalActionHandler = externalIntentLauncher();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * QR scan support checks with the shared Context, club features and two device helpers.
   */
  private QrScanSupport qrScanSupport() {
    QrScanSupport result = new QrScanSupport();
    result.context = contextProvider.get();
    result.clubFeatures = clubFeatures();
    result.neoHealthGo = neoHealthGoDevice();
    result.neoHealthPulse = deviceSettings();
    return result;
  }

  /**
   * Home navigation presenter combining the tab interactor with the notification repository.
   */
  private HomePresenter homePresenter() {
    HomePresenter result = new HomePresenter();
    result.homeScreenTabsInteractor = homeScreenTabsInteractor();
    result.notificationRepository = notificationRepository();
    return result;
  }

  /**
   * Tab interactor over the shared Context, club features and getActivityCounter() as accentColor.
   */
  private HomeScreenTabsInteractor homeScreenTabsInteractor() {
    HomeScreenTabsInteractor result = new HomeScreenTabsInteractor();
    result.context = contextProvider.get();
    result.clubFeatures = clubFeatures();
    result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Notification repository with a fresh NotificationMapper.
   */
  private NotificationRepository notificationRepository() {
    NotificationRepository result = new NotificationRepository();
    result.notificationModel = new NotificationMapper();
    return result;
  }

  /**
   * Likers list for a stream item. It reads through both the social update service and the message
   * feed repository.
   */
  private StreamItemLikersPresenter streamItemLikersPresenter() {
    StreamItemLikersPresenter result = new StreamItemLikersPresenter();
    result.clickListener = navigator();
    result.bus = new UserListBus();
    result.socialUpdateRepository = socialUpdateService();
    result.messageRepository = messageFeedRepository();
    result.userListMapper = new UserListItemMapper();
    return result;
  }

  /**
   * Social update service with its own ApiRequest and four fresh mappers and type providers.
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
   * Same wiring as followersPresenter() for the user likers screen.
   */
  private UserLikersPresenter userLikersPresenter() {
    UserLikersPresenter result = new UserLikersPresenter();
    result.clickListener = navigator();
    result.bus = new UserListBus();
    result.userProfileRepository = userProfileRepository();
    result.userListMapper = new UserListItemMapper();
    return result;
  }

  /**
   * Only measureDataSource is set as a field. The model and user profile go through
   * MeasurePresenterInjector's static methods, which take the presenter as their first argument.
   * The BluetoothController here and the one inside onyxBluetoothManager() are separate objects,
   * each with its own initAdapter() call.
   */
  private MeasurePresenter measurePresenter() {
    MeasurePresenter result = new MeasurePresenter();
    result.measureDataSource = bluetoothController();
    MeasurePresenterInjector.injectModel(result, onyxBluetoothManager());
    MeasurePresenterInjector.injectUserProfile(result, profileHelper());
    return result;
  }

  /**
   * neoHealthGoDevice() runs three times in this graph: for device, inside reminderPermissions()
   * and inside settingsState(). DateFormatter.INSTANCE is assigned to syncStatus and
   * permissionRequester() to loadingState.
   */
  private SettingsPresenter settingsPresenter() {
    SettingsPresenter result = new SettingsPresenter();
    result.syncStatus = DateFormatter.INSTANCE;
    result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    result.userSettings = profileHelper();
    result.deviceMetrics = new NeoHealthGoSubjects();
    result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.dialogs = navigator();
    result.dialogFactory = commonDialogFactory();
    result.context = contextProvider.get();
    result.device = neoHealthGoDevice();
    result.loadingState = permissionRequester();
    result.reminders = reminderPermissions();
    result.progressPublisher = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.widgetDialogs = dialogFactory();
    result.goSettings = settingsState();
    return result;
  }

  /**
   * Reminder permissions with the shared Context, getPackageManager(), a device helper,
   * getStringWrapper() as appPackage and a permission checker.
   */
  private ReminderPermissions reminderPermissions() {
    ReminderPermissions result = new ReminderPermissions();
    result.context = contextProvider.get();
    result.packageManager = Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    result.neoHealthGo = neoHealthGoDevice();
    result.appPackage = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
    result.permissionChecker = permissionChecker();
    return result;
  }

  /**
   * getDistanceUnit() is assigned to dailyGoal. bluetoothController() here triggers its own
   * initAdapter() call.
   */
  private SettingsState settingsState() {
    SettingsState result = new SettingsState();
    result.deviceWriter = neoHealthGoDeviceIntents();
    result.deviceConnection = bluetoothController();
    result.goDevice = neoHealthGoDevice();
    result.dailyGoal = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.userProfile = profileHelper();
    return result;
  }

  /**
   * Settings presenter using the DateFormatter singleton, a sync helper and a fresh
   * NeoHealthOneEventBus. getActivityCounter() is assigned to preferences and getSessionCounter()
   * to units.
   */
  private NeoHealthSettingPresenter neoHealthSettingPresenter() {
    NeoHealthSettingPresenter result = new NeoHealthSettingPresenter();
    result.dateFormatter = DateFormatter.INSTANCE;
    result.settingsSync = deviceSettingsSync();
    result.neoHealthDevice = new NeoHealthOneEventBus();
    result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.preferences = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.units = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.metricSelector = navigator();
    result.context = contextProvider.get();
    result.neoHealthPreferences = new SettingsSubjects();
    return result;
  }

  /**
   * Sync helper with intent, device and Bluetooth objects. getDistanceUnit() is assigned to
   * profileStore and DateFormatter.INSTANCE to progressFormatter.
   */
  private DeviceSettingsSync deviceSettingsSync() {
    DeviceSettingsSync result = new DeviceSettingsSync();
    result.settingsView = neoHealthOneIntents();
    result.deviceState = neoHealthOneDevice();
    result.deviceSync = bluetoothController();
    result.userSettings = profileHelper();
    result.profileStore = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.progressFormatter = DateFormatter.INSTANCE;
    return result;
  }

  /**
   * getSessionCounter() goes into toolbarProvider, getResourceProvider() into the presenter's own
   * field named contextProvider, and getActivityCounter() into formatter. That presenter field is
   * unrelated to this component's contextProvider.
   */
  private OnyxSettingPresenter onyxSettingPresenter() {
    OnyxSettingPresenter result = new OnyxSettingPresenter();
    result.context = contextProvider.get();
    result.navigator = navigator();
    result.neoHealthActions = new SettingsSubjects();
    result.userSettings = profileHelper();
    result.toolbarProvider = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.contextProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.loader = onyxSettingLoader();
    result.formatter = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.activityLevels = DateFormatter.INSTANCE;
    return result;
  }

  /**
   * coachClientQuery() is assigned to measurementRepository and onyxScale() to
   * neoHealthRepository, with a fresh InchConverter as unitConverter.
   */
  private OnyxSettingLoader onyxSettingLoader() {
    OnyxSettingLoader result = new OnyxSettingLoader();
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.measurementRepository = coachClientQuery();
    result.userSettings = profileHelper();
    result.unitConverter = new InchConverter();
    result.neoHealthRepository = onyxScale();
    return result;
  }

  /**
   * Notification center presenter. analyticsTracker() is assigned to dataStore, and the presenter
   * gets a fresh NotificationUpdater, its own sync starter and a SyncBus.
   */
  private NotificationCenterPresenter notificationCenterPresenter() {
    NotificationCenterPresenter result = new NotificationCenterPresenter();
    result.notificationRepository = notificationRepository();
    result.notificationDataMapper = new NotificationUpdater();
    result.syncCommander = syncServiceStarter();
    result.syncBus = new SyncBus();
    result.dataStore = analyticsTracker();
    return result;
  }

  /**
   * iabHelper comes from the memoized provider, so it is the same object the buy activity receives
   * in its own iabHelper field.
   */
  private BecomeProPresenter becomeProPresenter() {
    BecomeProPresenter result = new BecomeProPresenter();
    result.iabHelper = iabHelperProvider.get();
    result.syncManager = syncServiceStarter();
    result.paymentDataRepository = new PaymentRecorder();
    result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.navigator = navigator();
    return result;
  }

  /**
   * imagePicker() is assigned to progressIndicator and getActivityCounter() to settings. Profile
   * messages and image updates each bring their own API graphs.
   */
  private ProfilePresenter profilePresenter() {
    ProfilePresenter result = new ProfilePresenter();
    result.messagesLoader = profileMessagesLoader();
    result.imageLoader = imageLoader();
    result.userSession = profileHelper();
    result.imageUpdater = profileImageUpdater();
    result.profileBus = new ProfileBus();
    result.settings = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.navigator = navigator();
    result.tracker = analyticsTracker();
    result.progressIndicator = imagePicker();
    return result;
  }

  /**
   * Loader combining the user profile repository, the social update service and a ProfileHelper.
   */
  private ProfileMessagesLoader profileMessagesLoader() {
    ProfileMessagesLoader result = new ProfileMessagesLoader();
    result.userProfileInteractor = userProfileRepository();
    result.socialUpdateInteractor = socialUpdateService();
    result.userSession = profileHelper();
    return result;
  }

  /**
   * getSessionCounter() is assigned to primaryColor and getAesCipher() to qrCodeEncoder, both
   * null-checked.
   */
  private QrCodePresenter qrCodePresenter() {
    QrCodePresenter result = new QrCodePresenter();
    result.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.clubRepository = clubQuery();
    result.qrCodeEncoder = Preconditions.checkNotNull(applicationComponent.getAesCipher(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Plan queries with activity queries, a plan mapper and club features.
   */
  private PlanDefinitionQueries planDefinitionQueries() {
    PlanDefinitionQueries result = new PlanDefinitionQueries();
    result.activityRepository = actInstQueries();
    result.planDefinitionMapper = planDefinitionMapper();
    result.clubFeatures = clubFeatures();
    return result;
  }

  /**
   * analyticsTracker() is assigned to dataStore and commonDialogFactory() to viewHelper. Schedule
   * data comes through scheduleDetailDependencies().
   */
  private ScheduleEventDetailPresenter scheduleEventDetailPresenter() {
    ScheduleEventDetailPresenter result = new ScheduleEventDetailPresenter();
    result.dataStore = analyticsTracker();
    result.scheduleEventRetrieveInteractor = scheduleDetailDependencies();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.context = contextProvider.get();
    result.userDetails = profileHelper();
    result.dateFormatter = DateFormatter.INSTANCE;
    result.viewHelper = commonDialogFactory();
    return result;
  }

  /**
   * A ProfileHelper as commonModel, the schedule API and an event mapper.
   */
  private ScheduleDetailDependencies scheduleDetailDependencies() {
    ScheduleDetailDependencies result = new ScheduleDetailDependencies();
    result.commonModel = profileHelper();
    result.apiSchedule = scheduleQuery();
    result.scheduleEventMapper = scheduleEventMapper();
    return result;
  }

  /**
   * Schedule API with its own ApiRequest and three response specs, for schedules, events and event
   * details.
   */
  private ScheduleQuery scheduleQuery() {
    ScheduleQuery result = new ScheduleQuery();
    result.apiRequest = apiRequest();
    result.scheduleResponse = new ScheduleResponseSpec();
    result.eventResponse = new ScheduleEventResponseSpec();
    result.eventDetailResponse = new ScheduleEventDetailResponseSpec();
    return result;
  }

  /**
   * Event mapper that looks up activity definitions.
   */
  private ScheduleEventMapper scheduleEventMapper() {
    ScheduleEventMapper result = new ScheduleEventMapper();
    result.activityDefinitionRepository = activityDefinitionQuery();
    return result;
  }

  /**
   * reminderScheduler() is called here and again in notificationSettingsModel(), so the presenter
   * and its model hold different scheduler objects.
   */
  private NotificationSettingsPresenter notificationSettingsPresenter() {
    NotificationSettingsPresenter result = new NotificationSettingsPresenter();
    result.networkDetector = networkDetector();
    result.clubFeatures = clubFeatures();
    result.reminderNotificationController = reminderScheduler();
    result.model = notificationSettingsModel();
    return result;
  }

  /**
   * Model with its own reminder scheduler, a settings parser and a fresh DeviceRegistration.
   */
  private NotificationSettingsModel notificationSettingsModel() {
    NotificationSettingsModel result = new NotificationSettingsModel();
    result.reminderNotificationController = reminderScheduler();
    result.userSettingsRepository = userSettingsParser();
    result.deviceRegistration = new DeviceRegistration();
    return result;
  }

  /**
   * Parser with its own ApiRequest, a ProfileHelper as dataSource and a
   * NotificationSettingsMapper.
   */
  private UserSettingsParser userSettingsParser() {
    UserSettingsParser result = new UserSettingsParser();
    result.apiRequest = apiRequest();
    result.dataSource = profileHelper();
    result.userSettings = new NotificationSettingsMapper();
    return result;
  }

  /**
   * weightConverter() goes into settingsStore, syncServiceStarter() into syncListener and a fresh
   * SyncBus into syncManager.
   */
  private ProfileEditPresenter profileEditPresenter() {
    ProfileEditPresenter result = new ProfileEditPresenter();
    result.settingsStore = weightConverter();
    result.syncListener = syncServiceStarter();
    result.networkDetector = networkDetector();
    result.syncManager = new SyncBus();
    result.userDetails = profileHelper();
    result.clubFeatures = clubFeatures();
    return result;
  }

  /**
   * Search bus: a navigator plus fresh UserListBus, GroupSearchBus and SearchQueryBus objects.
   */
  private SocialSearchBus socialSearchBus() {
    SocialSearchBus result = new SocialSearchBus();
    result.navigator = navigator();
    result.userListBus = new UserListBus();
    result.groupSearch = new GroupSearchBus();
    result.socialSearch = new SearchQueryBus();
    return result;
  }

  /**
   * Stream item detail presenter. Retrieval goes through streamItemPresenter() and posting
   * comments through commentSender().
   */
  private StreamItemDetailPresenter streamItemDetailPresenter() {
    StreamItemDetailPresenter result = new StreamItemDetailPresenter();
    result.analyticsBus = analyticsTracker();
    result.streamItemDetailBus = new StreamItemDetailBus();
    result.navigator = navigator();
    result.retrieveInteractor = streamItemPresenter();
    result.postCommentInteractor = commentSender();
    return result;
  }

  /**
   * Reads items through the message and social update APIs, a fresh DatabaseTable, the comment
   * request and a social update query.
   */
  private StreamItemPresenter streamItemPresenter() {
    StreamItemPresenter result = new StreamItemPresenter();
    result.messageRepository = messageFeedRepository();
    result.socialUpdateRepository = socialUpdateService();
    result.dataRepository = new DatabaseTable();
    result.commentRepository = commentFetchRequest();
    result.dataStore = socialUpdateQuery();
    return result;
  }

  /**
   * Comment request with its own ApiRequest, CommentMapper and response type.
   */
  private CommentFetchRequest commentFetchRequest() {
    CommentFetchRequest result = new CommentFetchRequest();
    result.apiRequest = apiRequest();
    result.commentMapper = new CommentMapper();
    result.responseType = new CommentApiResponseType();
    return result;
  }

  /**
   * Query whose builder is a fresh SocialUpdateDbMapper.
   */
  private SocialUpdateQuery socialUpdateQuery() {
    SocialUpdateQuery result = new SocialUpdateQuery();
    result.builder = new SocialUpdateDbMapper();
    return result;
  }

  /**
   * Its CommentFetchRequest is a separate object from the one in streamItemPresenter(), with its
   * own ApiRequest.
   */
  private CommentSender commentSender() {
    CommentSender result = new CommentSender();
    result.commentApi = commentFetchRequest();
    return result;
  }

  /**
   * Workout browser presenter with analytics, club features, navigation, a ProfileHelper, fresh
   * WorkoutListEvents and a count interactor.
   */
  private WorkoutBrowserPresenter workoutBrowserPresenter() {
    WorkoutBrowserPresenter result = new WorkoutBrowserPresenter();
    result.analyticsBus = analyticsTracker();
    result.clubFeatures = clubFeatures();
    result.navigator = navigator();
    result.userDetails = profileHelper();
    result.workoutEvents = new WorkoutListEvents();
    result.workoutInteractor = workoutCountInteractor();
    return result;
  }

  /**
   * planDefinitionQueries() is called directly and inside planDefinitionInteractor(), giving two
   * query objects.
   */
  private WorkoutCountInteractor workoutCountInteractor() {
    WorkoutCountInteractor result = new WorkoutCountInteractor();
    result.planDefinitionFactory = planDefinitionInteractor();
    result.planDefinitionRepository = planDefinitionQueries();
    return result;
  }

  /**
   * Interactor with getResourceProvider() and its own plan queries.
   */
  private PlanDefinitionInteractor planDefinitionInteractor() {
    PlanDefinitionInteractor result = new PlanDefinitionInteractor();
    result.resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.planDefinitionStore = planDefinitionQueries();
    return result;
  }

  /**
   * Preview presenter over an info loader and analytics.
   */
  private ActivityPreviewPresenter activityPreviewPresenter() {
    ActivityPreviewPresenter result = new ActivityPreviewPresenter();
    result.activityInfoLoader = activityInfoLoader();
    result.analytics = analyticsTracker();
    return result;
  }

  /**
   * Loader wrapping activityLoader().
   */
  private ActivityInfoLoader activityInfoLoader() {
    ActivityInfoLoader result = new ActivityInfoLoader();
    result.activityInfoRepository = activityLoader();
    return result;
  }

  /**
   * getSessionCounter() is assigned to primaryColor and getItemCounter() to primaryDarkColor. Plan
   * data flows through planDefinitionDb(), planDetailMapper(), activityScheduler(),
   * planWorkoutLoader() and planDetailLoader(), each building its own queries.
   */
  private WorkoutDetailPresenter workoutDetailPresenter() {
    WorkoutDetailPresenter result = new WorkoutDetailPresenter();
    result.tooltipPresenter = new TooltipManager();
    result.tooltipView = null /* MISSING velrato.android.common.structure.presentation.widget.tooltip.TooltipPresenter.TooltipProvider */;
    result.navigator = navigator();
    result.workoutRepository = planDefinitionDb();
    result.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.primaryDarkColor = Preconditions.checkNotNull(applicationComponent.getItemCounter(), "Cannot return null from a non-@Nullable component method");
    result.retrieveInteractor = planDetailMapper();
    result.scheduleWorkout = activityScheduler();
    result.syncBus = new SyncBus();
    result.workoutLoader = planWorkoutLoader();
    result.copyWorkout = planDetailLoader();
    result.analyticsBus = analyticsTracker();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Copy loader written with its fully qualified name. It combines every plan and activity query
   * factory, each call producing new objects.
   */
  private velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailLoader planDetailLoader() {
    velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailLoader result = new velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailLoader();
    result.actInstRxQueries = actInstRxQueries();
    result.actInstQueries = actInstQueries();
    result.planDefinitionDb = planDefinitionDb();
    result.planDefinitionInteractor = planDefinitionInteractor();
    result.planDefinitionQueries = planDefinitionQueries();
    result.exerciseSetProvider = exerciseSetProvider();
    return result;
  }

  /**
   * planWorkoutLoader() is called here and in workoutDetailPresenter(), so the presenter's
   * workoutLoader and this mapper's workoutsLoader are different objects.
   */
  private PlanDetailMapper planDetailMapper() {
    PlanDetailMapper result = new PlanDetailMapper();
    result.headerMapper = headerDependencies();
    result.linkedActivitiesGrouper = new ActivityItemGrouper();
    result.planRepository = planDefinitionQueries();
    result.workoutsLoader = planWorkoutLoader();
    return result;
  }

  /**
   * Header data uses a duration formatter and the resource provider.
   */
  private HeaderDependencies headerDependencies() {
    HeaderDependencies result = new HeaderDependencies();
    result.durationFormatter = durationFormatter();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Formatter with a fresh TimeSpanFactory and the resource provider as stringProvider.
   */
  private DurationFormatter durationFormatter() {
    DurationFormatter result = new DurationFormatter();
    result.timeConverter = new TimeSpanFactory();
    result.stringProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Loader over a plan activity cursor mapper.
   */
  private PlanWorkoutLoader planWorkoutLoader() {
    PlanWorkoutLoader result = new PlanWorkoutLoader();
    result.repository = planActivityCursorMapper();
    return result;
  }

  /**
   * Cursor mapper whose activityMapper reads the three unit getters.
   */
  private PlanActivityCursorMapper planActivityCursorMapper() {
    PlanActivityCursorMapper result = new PlanActivityCursorMapper();
    result.activityMapper = activityMapper();
    return result;
  }

  /**
   * Scheduler combining reactive queries, an exercise set provider, a fresh PlanInstanceWriter and
   * plan queries.
   */
  private ActivityScheduler activityScheduler() {
    ActivityScheduler result = new ActivityScheduler();
    result.actInstRxQueries = actInstRxQueries();
    result.activityFactory = exerciseSetProvider();
    result.planInstanceDataMapper = new PlanInstanceWriter();
    result.planDefinitionRepository = planDefinitionQueries();
    return result;
  }

  /**
   * Editor graph with data access, image handling, selection helpers and the goal list. The goal
   * list is computed during injection by goalsAlphabeticlyOrdered(), so its order reflects the
   * resource strings at the moment inject runs.
   */
  private WorkoutEditorPresenter workoutEditorPresenter() {
    WorkoutEditorPresenter result = new WorkoutEditorPresenter();
    result.model = workoutEditorInteractor();
    result.navigator = navigator();
    result.tooltipPresenter = new TooltipManager();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.modifyModePresenter = modifyModePresenter();
    result.daysInteractor = new DayStore();
    result.activityFactory = exerciseSetProvider();
    result.activityDataMapper = actInstRxQueries();
    result.activityInfoDataMapper = activitySaver();
    // A fresh LinkInteractorType, written with its fully qualified name.
    result.linkInteractor = new velrato.android.ui.activity.presentation.widget.activity.listitem.LinkInteractorType();
    result.retrieveInteractor = workoutDaysLoader();
    result.workoutImagesInteractor = itemSelection();
    result.imagePicker = imagePicker();
    result.imageUploader = imageUploader();
    result.editorEvents = new WorkoutEditorEvents();
    result.activityDataMapperHolder = activityDataMapperHolder();
    result.selectionLinkableValidator = new SelectionUtils();
    result.analyticsTracker = analyticsTracker();
    // Resolves and sorts every goal name during injection.
    result.goalsAlphabeticlyOrdered = goalsAlphabeticlyOrdered();
    result.bitmapResizer = new BitmapResizer();
    result.selector = new SelectableList();
    return result;
  }

  /**
   * The workout goals sorted by their shown (localized) names, for the editor's goal picker.
   */
  private java.util.List<velrato.android.common.structure.domain.model.plandefinition.Goal> goalsAlphabeticlyOrdered() {
    // Declared final so the anonymous comparator below can read it.
    final velrato.android.common.structure.presentation.resources.ResourceProvider resources = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    // Copies Goal.values() into an ArrayList, so the sort works on a list the caller owns and can
    // resize.
    java.util.List<velrato.android.common.structure.domain.model.plandefinition.Goal> goals = new java.util.ArrayList<>(java.util.Arrays.asList(velrato.android.common.structure.domain.model.plandefinition.Goal.values()));
    // Collections.sort is stable, so goals whose names resolve to equal strings keep their enum
    // declaration order.
    java.util.Collections.sort(goals, new java.util.Comparator<velrato.android.common.structure.domain.model.plandefinition.Goal>() {
      @Override
      public int compare(velrato.android.common.structure.domain.model.plandefinition.Goal first, velrato.android.common.structure.domain.model.plandefinition.Goal second) {
        // String.compareTo compares UTF-16 code units, so case matters: a name starting with 'S'
        // (83) sorts before one starting with 'c' (99). Both names are resolved again on every
        // comparison, so getString runs twice per comparison.
        return resources.getString(first.getNameResId()).compareTo(resources.getString(second.getNameResId()));
      }
    });
    // Returned fresh on each call. The editor presenter is the only shown caller.
    return goals;
  }

  /**
   * planDefinitionDb() is called twice, for planDefinitionDataMapper and planDefinitionMapper, so
   * those fields hold separate objects, each with its own database reference from getDatabase().
   */
  private WorkoutEditorInteractor workoutEditorInteractor() {
    WorkoutEditorInteractor result = new WorkoutEditorInteractor();
    result.activityDataMapper = actInstRxQueries();
    result.planDefinitionDataMapper = planDefinitionDb();
    result.planDefinitionMapper = planDefinitionDb();
    result.planRepository = planDefinitionQueries();
    result.planDetailsRepository = new EquipmentQueries();
    result.planDetailsMapper = new DurationQueries();
    result.linkedActivityQuery = linkedActivityQuery();
    result.activityRepository = actInstQueries();
    return result;
  }

  /**
   * Query with a linked activity cursor mapper.
   */
  private LinkedActivityQuery linkedActivityQuery() {
    LinkedActivityQuery result = new LinkedActivityQuery();
    result.cursorMapper = linkedActivityCursorMapper();
    return result;
  }

  /**
   * Cursor mapper whose activityMapper reads the three unit getters.
   */
  private LinkedActivityCursorMapper linkedActivityCursorMapper() {
    LinkedActivityCursorMapper result = new LinkedActivityCursorMapper();
    result.activityMapper = activityMapper();
    return result;
  }

  /**
   * The callback goes through the constructor. This is the only path by which the memoized
   * AppCompatActivity reaches a presenter.
   */
  private ModifyModePresenter modifyModePresenter() {
    ModifyModePresenter result = new ModifyModePresenter(modifyModeCallback());
    return result;
  }

  /**
   * Passes the memoized AppCompatActivity to the callback's constructor.
   */
  private ModifyModeCallback modifyModeCallback() {
    ModifyModeCallback result = new ModifyModeCallback(appCompatActivityProvider.get());
    return result;
  }

  /**
   * Saver combining a calorie calculator, a ProfileHelper, reactive queries, a definition query as
   * heartRateDatabase and activity queries.
   */
  private ActivitySaver activitySaver() {
    ActivitySaver result = new ActivitySaver();
    result.calorieCalculator = calorieCalculator();
    result.profile = profileHelper();
    result.workoutDatabase = actInstRxQueries();
    result.heartRateDatabase = activityDefinitionQuery();
    result.activityDatabase = actInstQueries();
    return result;
  }

  /**
   * Loader over linked activity queries with a fresh ActivityItemGrouper.
   */
  private WorkoutDaysLoader workoutDaysLoader() {
    WorkoutDaysLoader result = new WorkoutDaysLoader();
    result.repository = linkedActivityQuery();
    result.linkedActivitiesListItemGrouper = new ActivityItemGrouper();
    return result;
  }

  /**
   * Selection helper that reads getResourceProvider().
   */
  private ItemSelection itemSelection() {
    ItemSelection result = new ItemSelection();
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Holder wrapping its own reactive activity queries.
   */
  private ActivityDataMapperHolder activityDataMapperHolder() {
    ActivityDataMapperHolder result = new ActivityDataMapperHolder();
    result.activityDataMapper = actInstRxQueries();
    return result;
  }

  /**
   * Filter presenter. Its presenter, table and interactor each build their own club features or
   * plan queries.
   */
  private WorkoutFilterPresenter workoutFilterPresenter() {
    WorkoutFilterPresenter result = new WorkoutFilterPresenter();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.workoutFilterEquipmentItemRepository = workoutFilterTable();
    result.clubFeatures = clubFeatures();
    result.interactor = workoutFilterInteractor();
    return result;
  }

  /**
   * Table with a fresh WorkoutFilterMapper and its own clubFeatures().
   */
  private WorkoutFilterTable workoutFilterTable() {
    WorkoutFilterTable result = new WorkoutFilterTable();
    result.mapper = new WorkoutFilterMapper();
    result.clubFeatures = clubFeatures();
    return result;
  }

  /**
   * Filter interactor over plan queries.
   */
  private WorkoutFilterInteractor workoutFilterInteractor() {
    WorkoutFilterInteractor result = new WorkoutFilterInteractor();
    result.planDefinitionRepository = planDefinitionQueries();
    return result;
  }

  /**
   * History presenter: a history loader as dataMapper plus a navigator.
   */
  private WorkoutHistoryPresenter workoutHistoryPresenter() {
    WorkoutHistoryPresenter result = new WorkoutHistoryPresenter();
    result.dataMapper = getWorkoutHistory();
    result.navigator = navigator();
    return result;
  }

  /**
   * Combines reactive queries, a fresh PlanInstanceWriter and a plan instance repository.
   */
  private GetWorkoutHistory getWorkoutHistory() {
    GetWorkoutHistory result = new GetWorkoutHistory();
    result.activityDataMapper = actInstRxQueries();
    result.planInstanceWriter = new PlanInstanceWriter();
    result.repository = planInstanceRepository();
    return result;
  }

  /**
   * Repository with a history cursor mapper and a ProfileHelper as userManager.
   */
  private PlanInstanceRepository planInstanceRepository() {
    PlanInstanceRepository result = new PlanInstanceRepository();
    result.planMapper = workoutHistoryCursorMapper();
    result.userManager = profileHelper();
    return result;
  }

  /**
   * Cursor mapper that reads the resource provider.
   */
  private WorkoutHistoryCursorMapper workoutHistoryCursorMapper() {
    WorkoutHistoryCursorMapper result = new WorkoutHistoryCursorMapper();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * soundSettings() is assigned to navigator, getUser() to userPreferences and clubQuery() to
   * database. A fresh SyncBus is assigned to syncTimestampTracker.
   */
  private SyncSettingsPresenter syncSettingsPresenter() {
    SyncSettingsPresenter result = new SyncSettingsPresenter();
    result.navigator = soundSettings();
    result.networkDetector = networkDetector();
    result.userPreferences = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    result.syncManager = syncServiceStarter();
    result.database = clubQuery();
    result.syncTimestampTracker = new SyncBus();
    return result;
  }

  /**
   * Same class and same single assignment that audioPlayer() writes inline for its own
   * SoundSettings.
   */
  private SoundSettings soundSettings() {
    SoundSettings result = new SoundSettings();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Feedback handler bound to the shared Context.
   */
  private FeedbackHandler feedbackHandler() {
    FeedbackHandler result = new FeedbackHandler();
    result.context = contextProvider.get();
    return result;
  }

  /**
   * Sets three fields. ClubDataStore is created with new and receives nothing else.
   */
  @Override
  public final void inject(ClubFinderActivity clubFinderActivity) {
    clubFinderActivity.permissionRequester = permissionRequester();
    clubFinderActivity.clubDataStore = new ClubDataStore();
    clubFinderActivity.analyticsTracker = analyticsTracker();
  }

  /**
   * Worked count: one injection here creates 4 ProfileHelper objects, one each in
   * reminderScheduler(), its clubFeatures(), navigator() and analyticsTracker(). getUser() is
   * null-checked into accountManager.
   */
  @Override
  public final void inject(LaunchActivity launchActivity) {
    launchActivity.notificationManager = reminderScheduler();
    launchActivity.preferencesNavigator = navigator();
    launchActivity.accountManager = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    launchActivity.eventBus = analyticsTracker();
    launchActivity.rateAppHelper = rateAppHelper();
  }

  /**
   * getKeyboardController() is read first. If it returns null, NullPointerException is thrown
   * before any field of the activity is assigned and before the presenter graph is built.
   */
  @Override
  public final void inject(ActivityBrowserActivity activityBrowserActivity) {
    activityBrowserActivity.mSoftKeyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
    activityBrowserActivity.mPresenter = activityBrowserPresenter();
    activityBrowserActivity.mNavigator = navigator();
    activityBrowserActivity.mUserDetails = profileHelper();
    activityBrowserActivity.mSearchFabPresenter = new velrato.android.virtuagym.structure.presentation.widget.fab.SearchFabPresenter();
  }

  /**
   * Calendar screen: its presenter, a navigator and a ProfileHelper.
   */
  @Override
  public final void inject(ActivityCalendarActivity activityCalendarActivity) {
    activityCalendarActivity.presenter = calendarPresenter();
    activityCalendarActivity.navigator = navigator();
    activityCalendarActivity.profileHelper = profileHelper();
  }

  /**
   * Detail screen: its presenter and the Context-bound dialogFactory(), not the common one.
   */
  @Override
  public final void inject(ActivityDetailActivity activityDetailActivity) {
    activityDetailActivity.presenter = activityDetailPresenter();
    activityDetailActivity.dialogFactory = dialogFactory();
  }

  /**
   * The adapter is built first, so the memoized FragmentManager is obtained before the presenter
   * graph is assembled.
   */
  @Override
  public final void inject(ActivityDiaryActivity activityDiaryActivity) {
    activityDiaryActivity.adapter = diaryPagerAdapter();
    activityDiaryActivity.presenter = activityDiaryPresenter();
  }

  /**
   * Planner screen: its presenter and the Context-bound dialog factory.
   */
  @Override
  public final void inject(ActivityPlannerActivity activityPlannerActivity) {
    activityPlannerActivity.presenter = activityPlannerPresenter();
    activityPlannerActivity.dialogFactory = dialogFactory();
  }

  /**
   * Uses setters rather than field assignment. The whole presenter graph is built before
   * setPresenter runs.
   */
  @Override
  public final void inject(ActivityPlayerActivity activityPlayerActivity) {
    activityPlayerActivity.setPresenter(activityPlayerPresenter());
    activityPlayerActivity.setAnalyticsBus(analyticsTracker());
  }

  /**
   * The player screen's presenter with its playlist controller; the buses keep their streams in
   * static subjects, so separate instances share them.
   */
  private velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerPresenter activityPlayerPresenter() {
    velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerPresenter result = new velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerPresenter();
    result.analyticsBus = analyticsTracker();
    result.strengthDataBus = new velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus();
    result.cardioDataBus = new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents();
    result.retrieveInteractor = activityRetrieveInteractor();
    result.playerBus = new velrato.android.ui.activity.playlist.PlaylistEventBus();
    // The controller is configured through setters. It gets three players, for cardio, strength
    // rep sets and strength time sets, each with its own PlaylistEventBus and AudioPlayer.
    velrato.android.ui.activity.playlist.ActivityPlayerController controller = new velrato.android.ui.activity.playlist.ActivityPlayerController();
    velrato.android.ui.activity.playlist.PlaylistPlayer cardioPlayer = new velrato.android.ui.activity.playlist.PlaylistPlayer();
    cardioPlayer.playerBus = new velrato.android.ui.activity.playlist.PlaylistEventBus();
    cardioPlayer.audioPlayer = audioPlayer();
    controller.setCardioActivityPlayer(cardioPlayer);
    velrato.android.ui.activity.playlist.TenthSecondPlaylistTimer repSetPlayer = new velrato.android.ui.activity.playlist.TenthSecondPlaylistTimer();
    repSetPlayer.playerBus = new velrato.android.ui.activity.playlist.PlaylistEventBus();
    repSetPlayer.audioPlayer = audioPlayer();
    controller.setStrengthRepSetActivityPlayer(repSetPlayer);
    velrato.android.ui.activity.playlist.SecondPlaylistTimer timeSetPlayer = new velrato.android.ui.activity.playlist.SecondPlaylistTimer();
    timeSetPlayer.playerBus = new velrato.android.ui.activity.playlist.PlaylistEventBus();
    timeSetPlayer.audioPlayer = audioPlayer();
    controller.setStrengthTimeSetActivityPlayer(timeSetPlayer);
    // audioPlayer() runs four times in this method (three players plus the controller), and new
    // PlaylistEventBus() five times, so each of these is a distinct object.
    controller.setActivityInfoDataMapper(activitySaver());
    controller.setCardioDataBus(new velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents());
    controller.setStrengthDataBus(new velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus());
    controller.setPlayerViewBus(new velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus());
    controller.setPlayerBus(new velrato.android.ui.activity.playlist.PlaylistEventBus());
    controller.setActivityInfoTransformer(activityLoader());
    controller.setAudioPlayer(audioPlayer());
    result.activityPlayerController = controller;
    velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerTooltips tooltips = new velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerTooltips();
    tooltips.tooltipPresenter = new TooltipManager();
    tooltips.activityPlayerPageBus = new velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher();
    result.tooltipsInteractor = tooltips;
    // The player navigates through activityNavigator(), not the app Navigator.
    result.navigator = activityNavigator();
    result.activityPlaylistFactory = new velrato.android.ui.activity.playlist.PlaylistBuilder();
    velrato.android.ui.activity.presentation.screen.activity.details.WorkoutTotalsInteractor totals = new velrato.android.ui.activity.presentation.screen.activity.details.WorkoutTotalsInteractor();
    totals.mActivityCalorieCalculator = calorieCalculator();
    result.workoutTotalsInteractor = totals;
    // This dialog factory wraps the common dialog factory, with getResourceProvider() assigned to
    // its presenter field.
    velrato.android.ui.activity.presentation.widget.dialog.ActivityDialogFactory activityDialogFactory = new velrato.android.ui.activity.presentation.widget.dialog.ActivityDialogFactory();
    activityDialogFactory.presenter = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    activityDialogFactory.context = contextProvider.get();
    activityDialogFactory.dialogBuilder = commonDialogFactory();
    result.dialogFactory = activityDialogFactory;
    return result;
  }

  /**
   * The resource provider is fetched twice, once for the inline SoundSettings and once for the
   * player itself, and each fetch is null-checked separately.
   */
  private velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer audioPlayer() {
    velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer result = new velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer();
    velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings soundSettings = new velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings();
    soundSettings.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.soundSettings = soundSettings;
    result.context = contextProvider.get();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Challenge detail screen. getActivityCounter() is read last, so a null there leaves the four
   * earlier fields already set.
   */
  @Override
  public final void inject(ChallengeDetailActivity challengeDetailActivity) {
    challengeDetailActivity.analyticsTracker = analyticsTracker();
    challengeDetailActivity.imageLoader = imageLoader();
    challengeDetailActivity.challengeDetailPresenter = challengeDetailPresenter();
    challengeDetailActivity.dialogFactory = commonDialogFactory();
    challengeDetailActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * imageLoader() is assigned to navigationHelper, and a fresh SearchFabPresenter is created.
   * getKeyboardController() is read after six fields are set.
   */
  @Override
  public final void inject(ChallengeOverviewActivity challengeOverviewActivity) {
    challengeOverviewActivity.analyticsBus = analyticsTracker();
    challengeOverviewActivity.searchFabPresenter = new velrato.android.virtuagym.structure.presentation.widget.fab.SearchFabPresenter();
    challengeOverviewActivity.navigationHelper = imageLoader();
    challengeOverviewActivity.userDetails = profileHelper();
    challengeOverviewActivity.clubFeatures = clubFeatures();
    challengeOverviewActivity.navigator = navigator();
    challengeOverviewActivity.networkDetector = networkDetector();
    challengeOverviewActivity.softKeyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
    challengeOverviewActivity.presenter = challengeOverviewPresenter();
    challengeOverviewActivity.dialogFactory = commonDialogFactory();
  }

  /**
   * Barcode creation screen: only its presenter.
   */
  @Override
  public final void inject(CheckInCheckInBarcodeCreateActivity checkInCheckInBarcodeCreateActivity) {
    checkInCheckInBarcodeCreateActivity.presenter = checkInBarcodeCreatePresenter();
  }

  /**
   * Barcode list screen: only the Presenter from presenter().
   */
  @Override
  public final void inject(CheckInBarcodesActivity checkInBarcodesActivity) {
    checkInBarcodesActivity.presenter = presenter();
  }

  /**
   * Club detail screen: only its presenter.
   */
  @Override
  public final void inject(ClubDetailActivity clubDetailActivity) {
    clubDetailActivity.presenter = clubDetailPresenter();
  }

  /**
   * Club switcher screen: only its presenter.
   */
  @Override
  public final void inject(ClubSwitcherActivity clubSwitcherActivity) {
    clubSwitcherActivity.presenter = clubSwitcherPresenter();
  }

  /**
   * Starts with the same five assignments as inject(LaunchActivity), then adds club features, the
   * bottom navigation presenter and a sync starter.
   */
  @Override
  public final void inject(CoachHomeActivity coachHomeActivity) {
    coachHomeActivity.notificationManager = reminderScheduler();
    coachHomeActivity.preferencesNavigator = navigator();
    coachHomeActivity.accountManager = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.eventBus = analyticsTracker();
    coachHomeActivity.rateAppHelper = rateAppHelper();
    coachHomeActivity.clubFeatures = clubFeatures();
    coachHomeActivity.bottomNavPresenter = navigationPresenter();
    coachHomeActivity.syncCommander = syncServiceStarter();
  }

  /**
   * getKeyboardController() is read after navigator and dialogFactory are assigned. A null there
   * stops the injection with those two fields already set and presenter still unset.
   */
  @Override
  public final void inject(CoachingAccessActivity coachingAccessActivity) {
    coachingAccessActivity.navigator = navigator();
    coachingAccessActivity.dialogFactory = commonDialogFactory();
    coachingAccessActivity.softKeyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
    coachingAccessActivity.userDetails = profileHelper();
    coachingAccessActivity.presenter = coachingAccessPresenter();
  }

  /**
   * basicAuthLogin() brings a UserApiStore with its own API and body metric graph, and
   * preloadDefinitions() makes three preloaders with the shared Context. getUser() is null-checked
   * into sessionHandler.
   */
  private CoachingAccessPresenter coachingAccessPresenter() {
    CoachingAccessPresenter result = new CoachingAccessPresenter();
    result.emailAccessRequester = basicAuthLogin();
    result.analyticsBus = analyticsTracker();
    result.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.networkDetector = networkDetector();
    result.googleSmartLockPresenter = new GoogleSmartLockPresenter();
    result.syncService = new SyncBus();
    result.syncCommander = syncServiceStarter();
    result.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.sessionHandler = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    result.deviceRegistrationDataMapper = new DeviceRegistration();
    result.preloader = preloadDefinitions();
    result.intercomInteractor = new IntercomInteractor();
    result.userDetails = profileHelper();
    return result;
  }

  /**
   * Profile editor screen. The activity's imageLoader and dialog factory are separate from the
   * ones inside its presenter.
   */
  @Override
  public final void inject(ProfessionalProfileEditorActivity professionalProfileEditorActivity) {
    professionalProfileEditorActivity.presenter = coachProfileEditPresenter();
    professionalProfileEditorActivity.imageLoader = imageLoader();
    professionalProfileEditorActivity.dialogFactory = commonDialogFactory();
    professionalProfileEditorActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Receives two presenters: the step counter presenter in presenter and the registration
   * presenter in registerCoachPresenter. getDpConverter() and getActivityCounter() are
   * null-checked.
   */
  @Override
  public final void inject(RegisterCoachActivity registerCoachActivity) {
    registerCoachActivity.presenter = stepCounterPresenter();
    registerCoachActivity.registerCoachPresenter = registerCoachPresenter();
    registerCoachActivity.dpConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    registerCoachActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    registerCoachActivity.dialogFactory = commonDialogFactory();
  }

  /**
   * Add-client screen: its presenter, the common dialog factory and a navigator.
   */
  @Override
  public final void inject(AddClientActivity addClientActivity) {
    addClientActivity.presenter = addCoachClientPresenter();
    addClientActivity.dialogFactory = commonDialogFactory();
    addClientActivity.navigator = navigator();
  }

  /**
   * The one fragment target shown. Its presenter needs no Activity binding.
   */
  @Override
  public final void inject(EditCoachClientBasicInfoFragment editCoachClientBasicInfoFragment) {
    editCoachClientBasicInfoFragment.presenter = editCoachClientBasicInfoPresenter();
  }

  /**
   * Address editing screen: only its presenter.
   */
  @Override
  public final void inject(EditClientAddressActivity editClientAddressActivity) {
    editClientAddressActivity.presenter = editCoachClientAddressPresenter();
  }

  /**
   * Bank editing screen. Its presenter holds the memoized Activity.
   */
  @Override
  public final void inject(EditClientBankActivity editClientBankActivity) {
    editClientBankActivity.presenter = editCoachClientBankPresenter();
  }

  /**
   * Note composer: its presenter and an image loader.
   */
  @Override
  public final void inject(ComposeNoteActivity composeNoteActivity) {
    composeNoteActivity.presenter = noteCreatePresenter();
    composeNoteActivity.imageLoader = imageLoader();
  }

  /**
   * Intake editor: the intake presenter into mPresenter.
   */
  @Override
  public final void inject(EditIntakeActivity editIntakeActivity) {
    editIntakeActivity.mPresenter = intakePresenter();
  }

  /**
   * Medical info editor: the medical info presenter into mPresenter.
   */
  @Override
  public final void inject(EditMedicalInfoActivity editMedicalInfoActivity) {
    editMedicalInfoActivity.mPresenter = medicalInfoPresenter();
  }

  /**
   * The activity's own profileHelper, imageLoader and dialog factory are separate from those
   * inside its two presenters. getSessionCounter() is read last.
   */
  @Override
  public final void inject(CoachClientDetailActivity coachClientDetailActivity) {
    coachClientDetailActivity.presenter = clientDetailPresenter();
    coachClientDetailActivity.profileHelper = profileHelper();
    coachClientDetailActivity.imageLoader = imageLoader();
    coachClientDetailActivity.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailActivity.dialogFactory = commonDialogFactory();
    coachClientDetailActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailActivity.activateClientCoachClientPresenter = clientActivationPresenter();
    coachClientDetailActivity.sessionCounter = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Client selection screen: only its presenter.
   */
  @Override
  public final void inject(SelectClientActivity clientSelectActivity) {
    clientSelectActivity.presenter = clientSelectPresenter();
  }

  /**
   * Same first five assignments as inject(LaunchActivity), then the pro presenter, a dialog
   * factory, getActivityCounter() into accent and an image loader.
   */
  @Override
  public final void inject(ClubMemberProDetailActivity clubMemberProDetailActivity) {
    clubMemberProDetailActivity.notificationManager = reminderScheduler();
    clubMemberProDetailActivity.preferencesNavigator = navigator();
    clubMemberProDetailActivity.accountManager = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.eventBus = analyticsTracker();
    clubMemberProDetailActivity.rateAppHelper = rateAppHelper();
    clubMemberProDetailActivity.presenter = clientProPresenter();
    clubMemberProDetailActivity.dialogFactory = commonDialogFactory();
    clubMemberProDetailActivity.accent = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.imageLoader = imageLoader();
  }

  /**
   * Same first five assignments as inject(LaunchActivity), plus the credit presenter and several
   * application values. It also reads the shared Context directly into its context field.
   */
  @Override
  public final void inject(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity) {
    clubMemberCreditDetailActivity.notificationManager = reminderScheduler();
    clubMemberCreditDetailActivity.preferencesNavigator = navigator();
    clubMemberCreditDetailActivity.accountManager = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.eventBus = analyticsTracker();
    clubMemberCreditDetailActivity.rateAppHelper = rateAppHelper();
    clubMemberCreditDetailActivity.presenter = creditHistoryPresenter();
    clubMemberCreditDetailActivity.dialogFactory = commonDialogFactory();
    clubMemberCreditDetailActivity.accent = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.keyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.dimensionConverter = Preconditions.checkNotNull(applicationComponent.getDpConverter(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.context = contextProvider.get();
  }

  /**
   * Membership screen: its presenter, whose billing path uses the memoized BillingClient.Builder,
   * and a dialog factory.
   */
  @Override
  public final void inject(CoachMembershipActivity coachMembershipActivity) {
    coachMembershipActivity.presenter = coachMembershipPresenter();
    coachMembershipActivity.dialogFactory = commonDialogFactory();
  }

  /**
   * commonDialogFactory() is assigned to uiHelper.
   */
  @Override
  public final void inject(CoachDetailActivity coachDetailActivity) {
    coachDetailActivity.uiHelper = commonDialogFactory();
    coachDetailActivity.presenter = coachDetailPresenter();
    coachDetailActivity.userDetails = profileHelper();
    coachDetailActivity.navigator = navigator();
  }

  /**
   * profileHelper() is assigned to the field named analytics.
   */
  @Override
  public final void inject(CoachOverviewActivity coachOverviewActivity) {
    coachOverviewActivity.presenter = coachOverviewPresenter();
    coachOverviewActivity.navigator = navigator();
    coachOverviewActivity.analytics = profileHelper();
  }

  /**
   * The activity's bluetoothScanController is a different object from the one inside the
   * presenter's connection flow, although both read the same memoized Activity.
   */
  @Override
  public final void inject(ConnectionOverviewActivity connectionOverviewActivity) {
    connectionOverviewActivity.presenter = connectionOverviewPresenter();
    connectionOverviewActivity.externalIntentLauncher = externalIntentLauncher();
    connectionOverviewActivity.bluetoothScanController = bluetoothScanController();
  }

  /**
   * Heart-rate measure screen: only its presenter.
   */
  @Override
  public final void inject(HeartRateMeasureActivity heartRateMeasureActivity) {
    heartRateMeasureActivity.presenter = heartRateMeasurePresenter();
  }

  /**
   * Builds the session reader inline: a HeartRateSessionMapper with a fresh HeartRateSerializer,
   * and a ProfileHelper assigned to activity.
   */
  @Override
  public final void inject(HeartRateMeasurementActivity heartRateMeasurementActivity) {
    HeartRateSessionReader result = new HeartRateSessionReader();
    HeartRateSessionMapper sessionMapper = new HeartRateSessionMapper();
    sessionMapper.serializer = new HeartRateSerializer();
    result.session = sessionMapper;
    result.activity = profileHelper();
    heartRateMeasurementActivity.sessionReader = result;
  }

  /**
   * Assembles the live measurement screen: repository, notification holder, zone aggregation and
   * one controller per device type. Worked count: 2 BleConnection objects and 4
   * BluetoothController objects are built, each running its init method during this injection.
   */
  private velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.MeasurePresenter heartRateMeasurePresenter() {
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.MeasurePresenter result = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.MeasurePresenter();
    // The repository reads activities, creates exercise sets and holds two device helpers plus an
    // activity loader as device.
    HeartRateMeasureRepository repository = new HeartRateMeasureRepository();
    repository.database = actInstQueries();
    repository.measurementRepository = exerciseSetProvider();
    repository.goDevice = neoHealthGoDevice();
    repository.pulseDevice = deviceSettings();
    repository.device = activityLoader();
    result.repository = repository;
    result.activityCounter = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    result.sessionCounter = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    result.profileHelper = profileHelper();
    result.dialogFactory = commonDialogFactory();
    MeasureNotificationHolder notificationHolder = new MeasureNotificationHolder();
    notificationHolder.userManager = profileHelper();
    notificationHolder.settings = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    notificationHolder.context = contextProvider.get();
    // getSystemService(NOTIFICATION_SERVICE) on the memoized Context returns the platform
    // NotificationManager, hence the cast.
    notificationHolder.notificationManager = (NotificationManager) contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE);
    // The measurement's ongoing status: updated with every sample, so on the quiet channel.
    notificationHolder.notificationBuilder = new NotificationCompat.Builder(contextProvider.get(), "virtuagym_synchronisation")
        .setSmallIcon(velrato.android.virtuagym.pro.vitpt.R.drawable.exercise_icon_white)
        .setOngoing(true);
    // The holder is fully configured before it is attached to the presenter.
    result.notificationHolder = notificationHolder;
    result.zoneAggregator = new ZoneAggregator();
    result.navigator = navigator();
    result.resourceProvider = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    result.measureBus = new HeartRateMeasureBus();
    result.context = contextProvider.get();
    result.calorieCalculator = calorieCalculator();
    // pulseDevice and goHeartRateController each call bleConnection() and bluetoothController(),
    // so neither shares a connection or command controller with the other.
    PulseDevice pulseDevice = new PulseDevice();
    pulseDevice.device = deviceSettings();
    pulseDevice.connectionManager = bleConnection();
    pulseDevice.bluetoothController = bluetoothController();
    result.pulseDevice = pulseDevice;
    result.goDevice = neoHealthGoDevice();
    NeoHealthGoHeartRateController goHeartRateController = new NeoHealthGoHeartRateController();
    goHeartRateController.device = neoHealthGoDevice();
    goHeartRateController.connectionManager = bleConnection();
    goHeartRateController.commandQueue = bluetoothController();
    result.goHeartRateController = goHeartRateController;
    result.deviceSettings = deviceSettings();
    // A fresh HeartRateSerializer is assigned to value.
    HeartRateMeasurementHolder measurementHolder = new HeartRateMeasurementHolder();
    measurementHolder.value = new HeartRateSerializer();
    result.measurementHolder = measurementHolder;
    return result;
  }

  /**
   * As the NeoHealth service builds it: context and adapter are set before initManager runs.
   */
  private BleConnection bleConnection() {
    BleConnection result = new BleConnection();
    result.mContext = contextProvider.get();
    result.mAdapter = bluetoothController();
    // Runs on every call, inside the inject call. heartRateMeasurePresenter() reaches it twice.
    result.initManager();
    return result;
  }

  /**
   * Followers screen: only its presenter.
   */
  @Override
  public final void inject(UserFollowersActivity userFollowersActivity) {
    userFollowersActivity.presenter = followersPresenter();
  }

  /**
   * Followings screen: only its presenter.
   */
  @Override
  public final void inject(UserFollowingsActivity userFollowingsActivity) {
    userFollowingsActivity.presenter = followingsPresenter();
  }

  /**
   * Group detail screen: its presenter and a separate image loader.
   */
  @Override
  public final void inject(GroupDetailActivity groupDetailActivity) {
    groupDetailActivity.presenter = groupDetailPresenter();
    groupDetailActivity.imageLoader = imageLoader();
  }

  /**
   * Group members screen: only its presenter.
   */
  @Override
  public final void inject(GroupMembersActivity groupMembersActivity) {
    groupMembersActivity.presenter = groupMembersPresenter();
  }

  /**
   * navigator is assigned before the presenter, which then builds its own navigator.
   */
  @Override
  public final void inject(GroupOverviewActivity groupOverviewActivity) {
    groupOverviewActivity.navigator = navigator();
    groupOverviewActivity.presenter = groupOverviewPresenter();
  }

  /**
   * analyticsTracker() is called twice (eventBus, analyticsBus) and navigator() twice directly
   * (preferencesNavigator, navigator), so each pair holds two different objects, besides those
   * built inside the presenters.
   */
  @Override
  public final void inject(HomeActivity homeActivity) {
    homeActivity.notificationManager = reminderScheduler();
    homeActivity.preferencesNavigator = navigator();
    homeActivity.accountManager = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    homeActivity.eventBus = analyticsTracker();
    homeActivity.rateAppHelper = rateAppHelper();
    homeActivity.presenter = homeOverviewPresenter();
    homeActivity.navigationPresenter = homePresenter();
    homeActivity.prefs = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    homeActivity.analyticsBus = analyticsTracker();
    homeActivity.navigator = navigator();
    homeActivity.currentClub = clubFeatures();
    homeActivity.deeplinkHandler = deepLinkHandler();
    homeActivity.googleFitController = bluetoothScanController();
    homeActivity.commonDomain = profileHelper();
    homeActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Only an image loader.
   */
  @Override
  public final void inject(ImageZoomActivity imageZoomActivity) {
    imageZoomActivity.imageLoader = imageLoader();
  }

  /**
   * Stream item likers screen: only its presenter.
   */
  @Override
  public final void inject(StreamItemLikersActivity streamItemLikersActivity) {
    streamItemLikersActivity.presenter = streamItemLikersPresenter();
  }

  /**
   * User likers screen: only its presenter.
   */
  @Override
  public final void inject(UserLikersActivity userLikersActivity) {
    userLikersActivity.presenter = userLikersPresenter();
  }

  /**
   * getBus() is null-checked into bus. The activity also gets a fresh MeasurementResponseDecoder
   * and its own navigator.
   */
  @Override
  public final void inject(NeoHealthOnyxMeasureActivity neoHealthOnyxMeasureActivity) {
    neoHealthOnyxMeasureActivity.presenter = measurePresenter();
    neoHealthOnyxMeasureActivity.bus = Preconditions.checkNotNull(applicationComponent.getBus(), "Cannot return null from a non-@Nullable component method");
    neoHealthOnyxMeasureActivity.navigator = navigator();
    neoHealthOnyxMeasureActivity.decoder = new velrato.android.library.neohealth.domain.model.bluetooth.measurement.MeasurementResponseDecoder();
  }

  /**
   * getActivityCounter() into accentColor, plus a navigator and a body metric factory.
   */
  @Override
  public final void inject(NeoHealthOnyxMeasurementActivity neoHealthOnyxMeasurementActivity) {
    neoHealthOnyxMeasurementActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    neoHealthOnyxMeasurementActivity.navigator = navigator();
    neoHealthOnyxMeasurementActivity.bodyMetricFactory = bodyMetricFactory();
  }

  /**
   * Settings screen using settingsPresenter().
   */
  @Override
  public final void inject(NeoHealthGoSettingsActivity neoHealthGoSettingsActivity) {
    neoHealthGoSettingsActivity.presenter = settingsPresenter();
  }

  /**
   * Settings screen using neoHealthSettingPresenter().
   */
  @Override
  public final void inject(NeoHealthOneSettingsActivity neoHealthOneSettingsActivity) {
    neoHealthOneSettingsActivity.presenter = neoHealthSettingPresenter();
  }

  /**
   * Settings screen using onyxSettingPresenter().
   */
  @Override
  public final void inject(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
    neoHealthOnyxSettingsActivity.presenter = onyxSettingPresenter();
  }

  /**
   * Gets both dialog factories: the common one in dialogFactory and the Context-bound one in
   * contextDialogFactory. deviceSettings() goes into pulseDevice.
   */
  @Override
  public final void inject(NeoHealthPulseSettingsActivity neoHealthPulseSettingsActivity) {
    neoHealthPulseSettingsActivity.dialogFactory = commonDialogFactory();
    neoHealthPulseSettingsActivity.userDetails = profileHelper();
    neoHealthPulseSettingsActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    neoHealthPulseSettingsActivity.contextDialogFactory = dialogFactory();
    neoHealthPulseSettingsActivity.navigator = navigator();
    neoHealthPulseSettingsActivity.pulseDevice = deviceSettings();
  }

  /**
   * Notification center screen: only its presenter.
   */
  @Override
  public final void inject(NotificationCenterActivity notificationCenterActivity) {
    notificationCenterActivity.presenter = notificationCenterPresenter();
  }

  /**
   * getDatabase() is null-checked into database before the image loader, tracker and navigator are
   * built.
   */
  @Override
  public final void inject(OnboardingActivity onboardingActivity) {
    onboardingActivity.database = Preconditions.checkNotNull(applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    onboardingActivity.imageLoader = imageLoader();
    onboardingActivity.analyticsTracker = analyticsTracker();
    onboardingActivity.navigator = navigator();
  }

  /**
   * The presenter is built before the activity's iabHelper is assigned. Both receive the same
   * memoized IabHelper, created on whichever get() call comes first in this component.
   */
  @Override
  public final void inject(BecomeProPlayStoreBuyActivity becomeProPlayStoreBuyActivity) {
    becomeProPlayStoreBuyActivity.dialogFactory = commonDialogFactory();
    becomeProPlayStoreBuyActivity.presenter = becomeProPresenter();
    becomeProPlayStoreBuyActivity.imageLoader = imageLoader();
    becomeProPlayStoreBuyActivity.iabHelper = iabHelperProvider.get();
  }

  /**
   * Profile screen. The activity's imagePicker is a separate object from the one the presenter
   * holds as progressIndicator.
   */
  @Override
  public final void inject(UserProfileActivity userProfileActivity) {
    userProfileActivity.presenter = profilePresenter();
    userProfileActivity.imageLoader = imageLoader();
    userProfileActivity.dialogFactory = commonDialogFactory();
    userProfileActivity.imagePicker = imagePicker();
  }

  /**
   * QR generator screen: an image loader, its presenter and a fresh QrCodeGenerator.
   */
  @Override
  public final void inject(QrCodeGeneratorActivity qrCodeGeneratorActivity) {
    qrCodeGeneratorActivity.imageLoader = imageLoader();
    qrCodeGeneratorActivity.presenter = qrCodePresenter();
    qrCodeGeneratorActivity.qrCodeGenerator = new QrCodeGenerator();
  }

  /**
   * activityDefinitionQuery() into activityRepository and planDefinitionQueries() into
   * planRepository, plus analytics.
   */
  @Override
  public final void inject(QrCaptureActivity qrCaptureActivity) {
    qrCaptureActivity.activityRepository = activityDefinitionQuery();
    qrCaptureActivity.planRepository = planDefinitionQueries();
    qrCaptureActivity.analytics = analyticsTracker();
  }

  /**
   * Schedule event detail screen: its presenter, an image loader and a dialog factory.
   */
  @Override
  public final void inject(ScheduleEventDetailActivity scheduleEventDetailActivity) {
    scheduleEventDetailActivity.presenter = scheduleEventDetailPresenter();
    scheduleEventDetailActivity.imageLoader = imageLoader();
    scheduleEventDetailActivity.dialogFactory = commonDialogFactory();
  }

  /**
   * getSessionCounter() is assigned to primaryColor, next to the presenter and club features.
   */
  @Override
  public final void inject(NotificationSettingsActivity notificationSettingsActivity) {
    notificationSettingsActivity.presenter = notificationSettingsPresenter();
    notificationSettingsActivity.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    notificationSettingsActivity.clubFeatures = clubFeatures();
  }

  /**
   * getActivityCounter() is assigned to accentProvider, next to the dialog factory and the privacy
   * presenter.
   */
  @Override
  public final void inject(UserPrivacySettingsActivity userPrivacySettingsActivity) {
    userPrivacySettingsActivity.accentProvider = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    userPrivacySettingsActivity.dialogFactory = commonDialogFactory();
    userPrivacySettingsActivity.presenter = userPrivacyPresenter();
  }

  /**
   * The three profile dialogs each build their own BrandedClubUserApi, UserMapper and common
   * dialog factory. A fresh GoogleSmartLockPresenter is created for googleSmartLock.
   */
  @Override
  public final void inject(ProfileSettingsActivity profileSettingsActivity) {
    profileSettingsActivity.googleSmartLock = new GoogleSmartLockPresenter();
    profileSettingsActivity.presenter = profileEditPresenter();
    profileSettingsActivity.dialogFactory = commonDialogFactory();
    profileSettingsActivity.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    profileSettingsActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    profileSettingsActivity.navigator = navigator();
    profileSettingsActivity.userDetails = profileHelper();
    profileSettingsActivity.editNameDialog = editNameDialog();
    profileSettingsActivity.editUsernameDialog = usernameDialogFragment();
    profileSettingsActivity.editUserEmailDialog = emailDialogFragment();
  }

  /**
   * Name editing dialog with a ProfileHelper, a user API, a mapper and a dialog factory.
   */
  private EditNameDialog editNameDialog() {
    EditNameDialog result = new EditNameDialog();
    result.userDetails = profileHelper();
    result.userRequester = brandedClubUserApi();
    result.userMapper = userMapper();
    result.dialogFactory = commonDialogFactory();
    return result;
  }

  /**
   * Username dialog; same user API and mapper wiring as the email dialog.
   */
  private UsernameDialogFragment usernameDialogFragment() {
    UsernameDialogFragment result = new UsernameDialogFragment();
    result.userMapper = userMapper();
    result.dialogFactory = commonDialogFactory();
    result.userRequester = brandedClubUserApi();
    result.networkDetector = networkDetector();
    return result;
  }

  /**
   * Email dialog; same wiring as usernameDialogFragment().
   */
  private EmailDialogFragment emailDialogFragment() {
    EmailDialogFragment result = new EmailDialogFragment();
    result.userMapper = userMapper();
    result.dialogFactory = commonDialogFactory();
    result.userRequester = brandedClubUserApi();
    result.networkDetector = networkDetector();
    return result;
  }

  /**
   * getStringWrapper() is read twice, into localStore and storage, each with its own null check.
   * Like userApiStore(), one call creates 3 BodyMetricCursorMapper objects.
   */
  private BrandedClubUserApi brandedClubUserApi() {
    BrandedClubUserApi result = new BrandedClubUserApi();
    result.apiRequest = apiRequest();
    result.responseMapper = new UserCurrentApiResponseClassProvider();
    result.userConverter = userMapper();
    result.bodyMetricStore = bodyMetricFetchApi();
    result.settings = bodyMetricCursorMapper();
    result.localStore = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
    result.storage = Preconditions.checkNotNull(applicationComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
    result.featureFlags = Preconditions.checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Search users screen: fresh query and list buses plus a navigator.
   */
  @Override
  public final void inject(SearchUsersActivity searchUsersActivity) {
    searchUsersActivity.socialSearchBus = new SearchQueryBus();
    searchUsersActivity.userListBus = new UserListBus();
    searchUsersActivity.navigator = navigator();
  }

  /**
   * socialSearchBus() is assigned to presenter.
   */
  @Override
  public final void inject(SocialSearchActivity socialSearchActivity) {
    socialSearchActivity.presenter = socialSearchBus();
    socialSearchActivity.analyticsTracker = analyticsTracker();
  }

  /**
   * getKeyboardController() is read after the presenter graph is built.
   */
  @Override
  public final void inject(StreamItemDetailActivity streamItemDetailActivity) {
    streamItemDetailActivity.presenter = streamItemDetailPresenter();
    streamItemDetailActivity.softKeyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Assigns no fields.
   */
  @Override
  public final void inject(WebPageActivity webPageActivity) {
  }

  /**
   * getActivityCounter() into settings and getKeyboardController() into keyboardController, both
   * null-checked.
   */
  @Override
  public final void inject(WorkoutActivity workoutActivity) {
    workoutActivity.presenter = workoutBrowserPresenter();
    workoutActivity.dialogFactory = commonDialogFactory();
    workoutActivity.settings = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    workoutActivity.keyboardController = Preconditions.checkNotNull(applicationComponent.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The Context-bound dialogFactory() is assigned to instructionsDialog.
   */
  @Override
  public final void inject(WorkoutDetailActivityActivity workoutDetailActivityActivity) {
    workoutDetailActivityActivity.previewPresenter = activityPreviewPresenter();
    workoutDetailActivityActivity.instructionsDialog = dialogFactory();
  }

  /**
   * Workout detail screen: its presenter, an image loader and a dialog factory.
   */
  @Override
  public final void inject(WorkoutDetailActivity workoutDetailActivity) {
    workoutDetailActivity.presenter = workoutDetailPresenter();
    workoutDetailActivity.imageLoader = imageLoader();
    workoutDetailActivity.dialogFactory = commonDialogFactory();
  }

  /**
   * settings is read from a static prefs field at injection time rather than from a component
   * binding, so it receives whatever that field holds when inject runs.
   */
  @Override
  public final void inject(WorkoutEditorActivity workoutEditorActivity) {
    workoutEditorActivity.presenter = workoutEditorPresenter();
    workoutEditorActivity.dialogFactory = commonDialogFactory();
    workoutEditorActivity.settings = velrato.android.common.VelratoAppBase.prefs;
    workoutEditorActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Workout filter screen: only its presenter.
   */
  @Override
  public final void inject(WorkoutFilterActivity workoutFilterActivity) {
    workoutFilterActivity.presenter = workoutFilterPresenter();
  }

  /**
   * WorkoutHistoryAdapter is created with new and receives no dependencies.
   */
  @Override
  public final void inject(WorkoutHistoryActivity workoutHistoryActivity) {
    workoutHistoryActivity.dialogFactory = commonDialogFactory();
    workoutHistoryActivity.adapter = new WorkoutHistoryAdapter();
    workoutHistoryActivity.presenter = workoutHistoryPresenter();
  }

  /**
   * Assigns no fields.
   */
  @Override
  public final void inject(BaseActivity baseActivity) {
  }

  /**
   * mImageUploader receives imageUploadApi() directly, not the presentation ImageUploader from
   * imageUploader().
   */
  @Override
  public final void inject(ComposePostActivity composePostActivity) {
    composePostActivity.socialPostActions = navigator();
    composePostActivity.session = profileHelper();
    composePostActivity.mImagePicker = imagePicker();
    composePostActivity.mImageUploader = imageUploadApi();
    composePostActivity.mImageLoader = imageLoader();
    composePostActivity.mTracker = analyticsTracker();
  }

  /**
   * getServerUrls() is assigned to resourceHelper and profileHelper() to eventBus.
   */
  @Override
  public final void inject(BecomeProPlatformActivity becomeProPlatformActivity) {
    becomeProPlatformActivity.resourceHelper = Preconditions.checkNotNull(applicationComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
    becomeProPlatformActivity.eventBus = profileHelper();
    becomeProPlatformActivity.navigator = navigator();
    becomeProPlatformActivity.analyticsBus = analyticsTracker();
  }

  /**
   * Only analytics and a navigator.
   */
  @Override
  public final void inject(BecomeProPlayStoreActivity becomeProPlayStoreActivity) {
    becomeProPlayStoreActivity.analyticsBus = analyticsTracker();
    becomeProPlayStoreActivity.navigator = navigator();
  }

  /**
   * Settings screen with ten fields. syncSettingsPresenter() and soundSettings() each build their
   * own SoundSettings, so presenter.navigator and the activity's soundSettings are different
   * objects.
   */
  @Override
  public final void inject(SettingsActivity settingsActivity) {
    settingsActivity.presenter = syncSettingsPresenter();
    settingsActivity.sessionHandler = Preconditions.checkNotNull(applicationComponent.getUser(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.navigator = navigator();
    settingsActivity.primaryColor = Preconditions.checkNotNull(applicationComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.accentColor = Preconditions.checkNotNull(applicationComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.analyticsTracker = analyticsTracker();
    settingsActivity.userDetails = profileHelper();
    settingsActivity.feedbackHandler = feedbackHandler();
    settingsActivity.soundSettings = soundSettings();
    settingsActivity.clubFeatures = clubFeatures();
  }

  /**
   * Collects the two required inputs. Setters reject null right away; build() rejects any input
   * that was never set.
   */
  public static final class Builder {
    /**
     * Non-null once set. The component constructor reads it to build every activity-scoped
     * provider.
     */
    FacebookModule facebookModule;

    /**
     * Non-null once set. It becomes the component's applicationComponent field.
     */
    ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * The facebook (activity) module is checked first. If both inputs are missing, the error names
     * the module class.
     */
    public final ActivityComponent build() {
      if (facebookModule == null) {
        throw new IllegalStateException(FacebookModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call creates a new component with its own DoubleCheck providers. Two
      // components built from one Builder share the module and application component, but not the
      // memoized values.
      return new DaggerActivityComponent(this);
    }

    /**
     * Returns this Builder, so calls can be chained before build().
     */
    public final Builder facebookModule(FacebookModule facebookModule) {
      // A null argument throws NullPointerException here, so build() never sees a null that was
      // passed in explicitly.
      this.facebookModule = Preconditions.checkNotNull(facebookModule);
      return this;
    }

    /**
     * Same null rule as facebookModule(...). A second call replaces the earlier value.
     */
    public final Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
