package velrato.android.virtuagym.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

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
  private velrato.android.common.structure.b.a.b_2 applicationComponent;

  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<Activity> activityProvider;

  private Provider<FragmentActivity> fragmentActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<IabHelper> iabHelperProvider;

  private Provider<com.android.billingclient.api.b_2.a_2> billingClientProvider;

  /**
   * Wraps each activity-module binding in DoubleCheck. The module is then asked for that value at
   * most once, on the first get(), and every later get() on this component returns the same
   * object. Building these once here is what lets the presenter and the activity receive the same
   * Activity, FragmentManager or IabHelper.
   */
  private DaggerActivityComponent(Builder builder) {
    applicationComponent = builder.applicationComponent;
    // Shared by every inject that asks for a FragmentManager, for example the onboarding adapter
    // and the diary pager adapter, as long as both are injected through this component.
    fragmentManagerProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.i(builder.activityModule));
    // The Activity binding comes from a static factory rather than a constructor. DoubleCheck
    // still memoizes it, so every activityProvider.get() below returns the same Activity.
    activityProvider = DoubleCheck.provider(velrato.android.common.structure.b.b.d_2.a(builder.activityModule));
    fragmentActivityProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.h(builder.activityModule));
    contextProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.g(builder.activityModule));
    appCompatActivityProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.e(builder.activityModule));
    // Lazy: the module's IabHelper is first created when a screen that needs it is injected, not
    // when this component is built.
    iabHelperProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.c_2(builder.activityModule));
    // Also lazy. In the shown code only the coach membership screen reads this provider, so the
    // billing client is never created unless that screen is injected.
    billingClientProvider = DoubleCheck.provider(new velrato.android.common.structure.b.b.b_2(builder.activityModule));
  }

  /**
   * Entry point. Both the activity module and the application component must be supplied before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Created by a static factory that takes the application-level value from a(), then its field a
   * is filled from D(). The field write must follow creation, so callers only ever see an object
   * with both parts set. A null from either component method throws NullPointerException with the
   * given message.
   */
  private velrato.android.common.structure.presentation.g.a.a_2 imageLoader() {
    final velrato.android.common.structure.presentation.g.a.a_2 result = velrato.android.common.structure.presentation.g.a.c_2.a(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
    result.a = Preconditions.checkNotNull(applicationComponent.D(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * A fresh instance on every call, wrapping the value from t(). Code that needs one shared
   * user-details object must not call this twice.
   */
  private velrato.android.common.structure.domain.a_2 userDetails() {
    return new velrato.android.common.structure.domain.a_2(Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The field b gets its own userDetails() instance rather than one shared with the caller.
   */
  private velrato.android.common.structure.data.b.a_2 analyticsInteractor() {
    final velrato.android.common.structure.data.b.a_2 result = velrato.android.common.structure.data.b.b_2.a(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
    result.a = new velrato.android.common.structure.data.h.a_2();
    result.b = userDetails();
    return result;
  }

  /**
   * A new sync launcher on each call. Screens that take it in two places, such as the coach client
   * detail holder model and its presenter, get two separate objects.
   */
  private velrato.android.common.structure.domain.sync.h syncLauncher() {
    return new velrato.android.common.structure.domain.sync.h(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every requester below gets its own apiClient() instance. Each one carries the t() value and a
   * fresh inner helper in b.
   */
  private velrato.android.common.structure.data.api.a_2 apiClient() {
    final velrato.android.common.structure.data.api.a_2 result = new velrato.android.common.structure.data.api.a_2();
    result.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    result.b = new velrato.android.common.structure.data.api.a.a_2();
    return result;
  }

  /**
   * Wires the requester with a new API client and fresh mapper and response objects. Nothing here
   * is shared with other challenge requesters.
   */
  private velrato.android.virtuagym.structure.domain.api.challenge.a_2 challengeApiRequester() {
    final velrato.android.virtuagym.structure.domain.api.challenge.a_2 result = new velrato.android.virtuagym.structure.domain.api.challenge.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.virtuagym.structure.domain.model.challenge.b_2();
    result.c = new velrato.android.virtuagym.structure.domain.api.challenge.response.a_2();
    result.d = new velrato.android.virtuagym.structure.domain.api.challenge.response.b_2();
    return result;
  }

  /**
   * Combines a new challenge requester with a new user-details object. The challenge overview
   * builds a second, independent one through this method.
   */
  private velrato.android.virtuagym.structure.presentation.screen.challenge.detail.a.a_2 challengeDetailInteractor() {
    final velrato.android.virtuagym.structure.presentation.screen.challenge.detail.a.a_2 result = new velrato.android.virtuagym.structure.presentation.screen.challenge.detail.a.a_2();
    result.a = challengeApiRequester();
    result.b = userDetails();
    return result;
  }

  /**
   * Captures the activity-scoped Activity. A dialog factory made here belongs to that one screen
   * and must not outlive it. Four application-level values are fetched and each is null-checked.
   */
  private velrato.android.common.ui.b.a_2 dialogFactory() {
    final velrato.android.common.ui.b.a_2 result = new velrato.android.common.ui.b.a_2();
    result.a_7 = activityProvider.get();
    result.b_4 = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    result.c_4 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    result.d_4 = Preconditions.checkNotNull(applicationComponent.k(), "Cannot return null from a non-@Nullable component method");
    result.e = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Holds only the scoped Activity, so it must be used within the lifetime of the injected screen.
   */
  private velrato.android.common.structure.presentation.j.c_2 activityHelper() {
    final velrato.android.common.structure.presentation.j.c_2 result = new velrato.android.common.structure.presentation.j.c_2();
    result.b = activityProvider.get();
    return result;
  }

  /**
   * Mixes application state from a() with the scoped FragmentActivity and a new activity helper.
   * Because of the activity-bound parts, a picker made here belongs to one screen.
   */
  private velrato.android.virtuagym.structure.presentation.widget.b.a_2 imagePicker() {
    final velrato.android.virtuagym.structure.presentation.widget.b.a_2 result = new velrato.android.virtuagym.structure.presentation.widget.b.a_2();
    result.b = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    result.c = fragmentActivityProvider.get();
    result.d = activityHelper();
    return result;
  }

  private velrato.android.common.structure.domain.api.f.b_2 apiRequester() {
    final velrato.android.common.structure.domain.api.f.b_2 result = new velrato.android.common.structure.domain.api.f.b_2();
    result.a_7 = apiClient();
    return result;
  }

  /**
   * Built from b() only and holds no Activity, so it does not depend on a screen's lifetime.
   */
  private velrato.android.virtuagym.structure.presentation.d.c_2 intentFactory() {
    final velrato.android.virtuagym.structure.presentation.d.c_2 result = new velrato.android.virtuagym.structure.presentation.d.c_2();
    result.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Combines the scoped Activity with new userDetails() and intentFactory() objects and the g()
   * value.
   */
  private velrato.android.virtuagym.structure.presentation.d.e navigator() {
    final velrato.android.virtuagym.structure.presentation.d.e result = new velrato.android.virtuagym.structure.presentation.d.e();
    result.a = activityProvider.get();
    result.b = userDetails();
    result.c = intentFactory();
    result.d = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * A new object per call, built from a() and userDetails(). Many device and screen objects
   * receive separate club helpers.
   */
  private velrato.android.common.structure.domain.model.club.b_2 clubHelper() {
    final velrato.android.common.structure.domain.model.club.b_2 result = new velrato.android.common.structure.domain.model.club.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    result.b = userDetails();
    return result;
  }

  /**
   * The go, pulse, one and onyx device builders take the same inputs but assign them to fields in
   * different orders. For the pulse device, c is t() and d is userDetails(); for the others it is
   * the reverse. Keep each order when editing.
   */
  private velrato.android.library.neohealth.domain.model.jstyle.device.go.a_2 neoHealthGoDevice() {
    final velrato.android.library.neohealth.domain.model.jstyle.device.go.a_2 result = new velrato.android.library.neohealth.domain.model.jstyle.device.go.a_2();
    result.a = clubHelper();
    result.b = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    result.c = userDetails();
    result.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.library.neohealth.domain.model.b.a_2 neoHealthPulseDevice() {
    final velrato.android.library.neohealth.domain.model.b.a_2 result = new velrato.android.library.neohealth.domain.model.b.a_2();
    result.a = clubHelper();
    result.b = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    result.c = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    result.d = userDetails();
    return result;
  }

  /**
   * Builds its own navigator() and dialogFactory() inside, plus another scoped Activity reference.
   * It does not reuse a navigator created elsewhere in the same inject.
   */
  private velrato.android.virtuagym.structure.presentation.d.d_2 screenNavigator() {
    final velrato.android.virtuagym.structure.presentation.d.d_2 result = new velrato.android.virtuagym.structure.presentation.d.d_2();
    result.a = intentFactory();
    result.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    result.c = dialogFactory();
    result.d = navigator();
    result.e = activityProvider.get();
    return result;
  }

  /**
   * Contains a navigator in a and a screen navigator in b, which builds a second navigator of its
   * own. One link navigator therefore holds two navigator instances.
   */
  private velrato.android.virtuagym.structure.presentation.d.b_2 linkNavigator() {
    final velrato.android.virtuagym.structure.presentation.d.b_2 result = new velrato.android.virtuagym.structure.presentation.d.b_2();
    result.a = navigator();
    result.b = screenNavigator();
    result.c = intentFactory();
    result.d = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    result.e_3 = new velrato.android.virtuagym.structure.presentation.d.a_2();
    result.f = clubHelper();
    return result;
  }

  private velrato.android.common.structure.domain.e.h unitHelper() {
    final velrato.android.common.structure.domain.e.h result = new velrato.android.common.structure.domain.e.h();
    result.a = userDetails();
    return result;
  }

  /**
   * Combines j() with a new unit helper. Used for the scanned-code measurement handler and for the
   * onyx measure presenter.
   */
  private velrato.android.library.neohealth.domain.model.a.c.b_2 onyxMeasurementMapper() {
    final velrato.android.library.neohealth.domain.model.a.c.b_2 result = new velrato.android.library.neohealth.domain.model.a.c.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.j(), "Cannot return null from a non-@Nullable component method");
    result.b = unitHelper();
    return result;
  }

  /**
   * Static: needs nothing from the component, so it can be called from static helpers as well. A
   * new repository and definition mapper on each call.
   */
  private static velrato.android.common.structure.domain.db.e.b_2 activityDefinitionRepository() {
    final velrato.android.common.structure.domain.db.e.b_2 result = new velrato.android.common.structure.domain.db.e.b_2();
    result.a = new velrato.android.common.structure.domain.model.activitydefinition.b_2();
    return result;
  }

  /**
   * Depends on k(), l() and m(). Each call fetches and null-checks all three again.
   */
  private velrato.android.common.structure.domain.model.d.b_2 activityFactory() {
    final velrato.android.common.structure.domain.model.d.b_2 result = new velrato.android.common.structure.domain.model.d.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.k(), "Cannot return null from a non-@Nullable component method");
    result.b = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    result.c = Preconditions.checkNotNull(applicationComponent.m(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.common.structure.domain.db.d.b_2 activityDao() {
    final velrato.android.common.structure.domain.db.d.b_2 result = new velrato.android.common.structure.domain.db.d.b_2();
    result.a = activityFactory();
    result.b = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.model.f.a_2 activityStatsCalculator() {
    final velrato.android.common.structure.domain.model.f.a_2 result = new velrato.android.common.structure.domain.model.f.a_2();
    result.a = userDetails();
    result.b = unitHelper();
    return result;
  }

  /**
   * A deep graph: each call creates new definition repository, activity DAO and stats calculator
   * objects, and each of those creates more. Calling it several times in one inject multiplies the
   * number of objects built.
   */
  private velrato.android.common.structure.domain.model.d.a.a_2 activityInteractor() {
    final velrato.android.common.structure.domain.model.d.a.a_2 result = new velrato.android.common.structure.domain.model.d.a.a_2();
    result.a = activityDefinitionRepository();
    result.b = activityDao();
    result.c = Preconditions.checkNotNull(applicationComponent.k(), "Cannot return null from a non-@Nullable component method");
    result.d = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    result.e = Preconditions.checkNotNull(applicationComponent.m(), "Cannot return null from a non-@Nullable component method");
    result.f = userDetails();
    result.g_3 = activityStatsCalculator();
    return result;
  }

  private velrato.android.common.structure.domain.db.d.a_2 activityRepository() {
    final velrato.android.common.structure.domain.db.d.a_2 result = new velrato.android.common.structure.domain.db.d.a_2();
    result.a = activityFactory();
    result.b = activityDefinitionRepository();
    result.c = activityStatsCalculator();
    return result;
  }

  private static velrato.android.common.structure.domain.db.j.a_2 bodyMetricDefinitionRepository() {
    final velrato.android.common.structure.domain.db.j.a_2 result = new velrato.android.common.structure.domain.db.j.a_2();
    result.a = new velrato.android.common.structure.domain.model.bodymetricdefinition.a_2();
    return result;
  }

  private velrato.android.common.structure.domain.e.b_2 unitFormatter() {
    final velrato.android.common.structure.domain.e.b_2 result = new velrato.android.common.structure.domain.e.b_2();
    result.a = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.model.i.e bodyMetricFactory() {
    final velrato.android.common.structure.domain.model.i.e result = new velrato.android.common.structure.domain.model.i.e();
    result.a = unitHelper();
    result.b = new velrato.android.common.structure.domain.e.f();
    result.c = unitFormatter();
    result.d = bodyMetricDefinitionRepository();
    result.e_3 = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.model.i.c_2 bodyMetricMapper() {
    final velrato.android.common.structure.domain.model.i.c_2 result = new velrato.android.common.structure.domain.model.i.c_2();
    result.a = bodyMetricDefinitionRepository();
    result.b = bodyMetricFactory();
    return result;
  }

  /**
   * Uses o() together with a new body metric mapper. The mapper makes its own definition
   * repository and body metric factory.
   */
  private velrato.android.common.structure.domain.db.i.a_2 bodyMetricRepository() {
    final velrato.android.common.structure.domain.db.i.a_2 result = new velrato.android.common.structure.domain.db.i.a_2();
    result.a = Preconditions.checkNotNull(applicationComponent.o(), "Cannot return null from a non-@Nullable component method");
    result.b = bodyMetricMapper();
    result.c = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.model.i.b_2 bodyMetricInteractor() {
    final velrato.android.common.structure.domain.model.i.b_2 result = new velrato.android.common.structure.domain.model.i.b_2();
    result.a = bodyMetricFactory();
    result.b = userDetails();
    result.c = bodyMetricDefinitionRepository();
    return result;
  }

  /**
   * Builds three small objects inline (requester, measurement handler and code interactor) because
   * they have no factory method of their own. Every collaborator is new, including a second
   * linkNavigator() that builds its own navigators. Field g_3 is the activity-scoped Context.
   */
  private velrato.android.virtuagym.structure.presentation.screen.scanner.d_2 scannedCodeHandler() {
    final velrato.android.virtuagym.structure.presentation.screen.scanner.d_2 result = new velrato.android.virtuagym.structure.presentation.screen.scanner.d_2();
    result.a = navigator();
    final velrato.android.virtuagym.structure.domain.api.f.b.a_2 requester = new velrato.android.virtuagym.structure.domain.api.f.b.a_2();
    requester.a_7 = apiClient();
    result.b = requester;
    result.c = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    result.d = dialogFactory();
    result.e = linkNavigator();
    // This handler uses only the onyx measurement mapper, which is built fresh here.
    final velrato.android.virtuagym.structure.presentation.screen.scanner.c_2 measurementHandler = new velrato.android.virtuagym.structure.presentation.screen.scanner.c_2();
    measurementHandler.a = onyxMeasurementMapper();
    result.f = measurementHandler;
    result.g_3 = contextProvider.get();
    result.h = intentFactory();
    // Receives eleven collaborators. Several share types with the outer fields, for example
    // separate userDetails() and activityDao() instances, and none of them are shared with the
    // outer handler.
    final velrato.android.virtuagym.structure.presentation.screen.scanner.a_2 codeInteractor = new velrato.android.virtuagym.structure.presentation.screen.scanner.a_2();
    codeInteractor.a = activityInteractor();
    codeInteractor.b = activityRepository();
    codeInteractor.c = bodyMetricRepository();
    codeInteractor.d = activityDao();
    codeInteractor.e_3 = activityDefinitionRepository();
    codeInteractor.f = userDetails();
    codeInteractor.g_3 = bodyMetricInteractor();
    codeInteractor.h_3 = bodyMetricFactory();
    codeInteractor.i_3 = Preconditions.checkNotNull(applicationComponent.k(), "Cannot return null from a non-@Nullable component method");
    codeInteractor.j_2 = unitFormatter();
    codeInteractor.k_2 = unitHelper();
    result.i = codeInteractor;
    return result;
  }

  private velrato.android.ui.activity.presentation.a.a_2 activityScreenNavigator() {
    final velrato.android.ui.activity.presentation.a.a_2 result = new velrato.android.ui.activity.presentation.a.a_2();
    result.a = activityProvider.get();
    return result;
  }

  /**
   * Static and self-contained: a new repository holding a new inner helper.
   */
  private static velrato.android.common.structure.domain.db.g.b_2 plannedActivityRepository() {
    final velrato.android.common.structure.domain.db.g.b_2 result = new velrato.android.common.structure.domain.db.g.b_2();
    result.a = new velrato.android.common.structure.domain.db.g.a_2();
    return result;
  }

  /**
   * Combines a DAO, a definition repository, the planned-activity repository and a stats
   * calculator, all newly built.
   */
  private velrato.android.common.structure.domain.model.f.d_2 activityListInteractor() {
    final velrato.android.common.structure.domain.model.f.d_2 result = new velrato.android.common.structure.domain.model.f.d_2();
    result.a = activityDao();
    result.b = activityDefinitionRepository();
    result.c = plannedActivityRepository();
    result.d = activityStatsCalculator();
    return result;
  }

  private velrato.android.ui.activity.presentation.screen.activity.b.b.b_2 activityListLoader() {
    final velrato.android.ui.activity.presentation.screen.activity.b.b.b_2 result = new velrato.android.ui.activity.presentation.screen.activity.b.b.b_2();
    result.a = activityListInteractor();
    result.b = activityRepository();
    return result;
  }

  /**
   * Holds the activity-scoped Context, so a factory made here belongs to the injected screen.
   */
  private velrato.android.virtuagym.structure.presentation.widget.dialog.b_2 contextDialogFactory() {
    final velrato.android.virtuagym.structure.presentation.widget.dialog.b_2 result = new velrato.android.virtuagym.structure.presentation.widget.dialog.b_2();
    result.a = contextProvider.get();
    return result;
  }

  private velrato.android.common.structure.domain.model.plandefinition.c_2 planDefinitionMapper() {
    final velrato.android.common.structure.domain.model.plandefinition.c_2 result = new velrato.android.common.structure.domain.model.plandefinition.c_2();
    result.a = activityFactory();
    return result;
  }

  /**
   * Uses o(), a mapper, a factory and an activity repository. Each of the last three builds its
   * own activityFactory(), so one repository holds several factory instances.
   */
  private velrato.android.common.structure.domain.db.t.b_2 planDefinitionRepository() {
    final velrato.android.common.structure.domain.db.t.b_2 result = new velrato.android.common.structure.domain.db.t.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.o(), "Cannot return null from a non-@Nullable component method");
    result.b = planDefinitionMapper();
    result.c = activityFactory();
    result.d = activityRepository();
    return result;
  }

  private velrato.android.common.structure.domain.db.t.e planDefinitionDao() {
    final velrato.android.common.structure.domain.db.t.e result = new velrato.android.common.structure.domain.db.t.e();
    result.a = planDefinitionMapper();
    result.b = activityDao();
    result.c = clubHelper();
    return result;
  }

  /**
   * The inner item mapper is given three fields in the order b, c, a. The order of these plain
   * field writes does not matter; only the values do.
   */
  private velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.j workoutEditorItemFactory() {
    final velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.j result = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.j();
    final velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.i itemMapper = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.i();
    itemMapper.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    itemMapper.c = imageLoader();
    itemMapper.a = activityFactory();
    result.a = itemMapper;
    return result;
  }

  private velrato.android.common.structure.domain.model.f.c_2 activityUpdater() {
    final velrato.android.common.structure.domain.model.f.c_2 result = new velrato.android.common.structure.domain.model.f.c_2();
    result.a = activityDao();
    result.b = activityDefinitionRepository();
    result.c = userDetails();
    result.d = activityRepository();
    result.e = activityStatsCalculator();
    return result;
  }

  private velrato.android.common.structure.presentation.g.b.a_2 imageUploadHelper() {
    final velrato.android.common.structure.presentation.g.b.a_2 result = new velrato.android.common.structure.presentation.g.b.a_2();
    result.a = apiRequester();
    return result;
  }

  private velrato.android.common.structure.presentation.progresstracker.b.e progressTrackerFormatter() {
    final velrato.android.common.structure.presentation.progresstracker.b.e result = new velrato.android.common.structure.presentation.progresstracker.b.e();
    result.a = new velrato.android.common.structure.domain.e.e();
    result.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.common.structure.domain.model.plandefinition.b_2 planDefinitionInteractor() {
    final velrato.android.common.structure.domain.model.plandefinition.b_2 result = new velrato.android.common.structure.domain.model.plandefinition.b_2();
    result.a = planDefinitionDao();
    result.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.ui.activity.presentation.screen.activity.b.b.a.b_2 activityInfoFormatter() {
    final velrato.android.ui.activity.presentation.screen.activity.b.b.a.b_2 result = new velrato.android.ui.activity.presentation.screen.activity.b.b.a.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.ui.activity.presentation.screen.activity.b.b.a.a_2 activityInfoHelper() {
    final velrato.android.ui.activity.presentation.screen.activity.b.b.a.a_2 result = new velrato.android.ui.activity.presentation.screen.activity.b.b.a.a_2();
    result.d = activityInfoFormatter();
    result.e = Preconditions.checkNotNull(applicationComponent.c(), "Cannot return null from a non-@Nullable component method");
    result.f = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Static and self-contained. Used by several client-related builders that each get a separate
   * repository.
   */
  private static velrato.android.virtuagym.structure.domain.d.a.a.b_2 clientRepository() {
    final velrato.android.virtuagym.structure.domain.d.a.a.b_2 result = new velrato.android.virtuagym.structure.domain.d.a.a.b_2();
    result.a = new velrato.android.virtuagym.structure.domain.model.a.a.b_2();
    return result;
  }

  /**
   * Nests a new clientRepository(), so it does not share state with a client repository made
   * elsewhere in the same inject.
   */
  private static velrato.android.virtuagym.structure.domain.d.a.b.c_2 clientIntakeRepository() {
    final velrato.android.virtuagym.structure.domain.d.a.b.c_2 result = new velrato.android.virtuagym.structure.domain.d.a.b.c_2();
    result.a_7 = new velrato.android.virtuagym.structure.domain.model.a.b.e();
    result.b = clientRepository();
    return result;
  }

  private static velrato.android.virtuagym.structure.domain.d.a.a.a_2 clientDataUpdater() {
    final velrato.android.virtuagym.structure.domain.d.a.a.a_2 result = new velrato.android.virtuagym.structure.domain.d.a.a.a_2();
    result.a = new velrato.android.virtuagym.structure.domain.model.a.a.b_2();
    return result;
  }

  private velrato.android.common.structure.data.k.a_2 preferencesHelper() {
    final velrato.android.common.structure.data.k.a_2 result = new velrato.android.common.structure.data.k.a_2();
    result.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.common.structure.domain.api.b.c.a_2 clubMemberApiRequester() {
    final velrato.android.common.structure.domain.api.b.c.a_2 result = new velrato.android.common.structure.domain.api.b.c.a_2();
    result.a_7 = apiClient();
    return result;
  }

  /**
   * The writer and the reader below each wrap their own clientRepository(). A write through one is
   * only visible to the other if the repository itself stores data outside these objects.
   */
  private static velrato.android.virtuagym.structure.domain.d.a.b.a_2 clientInfoWriter() {
    final velrato.android.virtuagym.structure.domain.d.a.b.a_2 result = new velrato.android.virtuagym.structure.domain.d.a.b.a_2();
    result.a = clientRepository();
    return result;
  }

  private static velrato.android.virtuagym.structure.domain.d.a.b.b_2 clientInfoReader() {
    final velrato.android.virtuagym.structure.domain.d.a.b.b_2 result = new velrato.android.virtuagym.structure.domain.d.a.b.b_2();
    result.a = clientRepository();
    return result;
  }

  private velrato.android.common.structure.presentation.widget.b.c.c_2 widgetDialogFactory() {
    final velrato.android.common.structure.presentation.widget.b.c.c_2 result = new velrato.android.common.structure.presentation.widget.b.c.c_2();
    result.b = contextProvider.get();
    result.c = new velrato.android.common.structure.presentation.widget.b.c.b_2();
    return result;
  }

  /**
   * Fields start at c; in the shown code a and b are not set here. The helper combines a club
   * helper, user details and b().
   */
  private velrato.android.virtuagym.structure.notification.a.a_2 notificationHelper() {
    final velrato.android.virtuagym.structure.notification.a.a_2 result = new velrato.android.virtuagym.structure.notification.a.a_2();
    result.c = clubHelper();
    result.d = userDetails();
    result.e_3 = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.common.structure.domain.model.t.b_2 userMapper() {
    final velrato.android.common.structure.domain.model.t.b_2 result = new velrato.android.common.structure.domain.model.t.b_2();
    result.a = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.api.bodymetric.c.a_2 bodyMetricApiRequester() {
    final velrato.android.common.structure.domain.api.bodymetric.c.a_2 result = new velrato.android.common.structure.domain.api.bodymetric.c.a_2();
    result.a_7 = apiClient();
    result.b = bodyMetricMapper();
    final velrato.android.common.structure.domain.api.bodymetric.response.a.a_2 responseMapper = new velrato.android.common.structure.domain.api.bodymetric.response.a.a_2();
    responseMapper.a = new velrato.android.common.structure.domain.api.bodymetric.response.parser.a_2();
    responseMapper.b = bodyMetricMapper();
    result.c = responseMapper;
    return result;
  }

  /**
   * Fields f and g both come from e(), through two separate calls. Whether they are the same
   * object depends on what e() returns.
   */
  private velrato.android.virtuagym.structure.domain.api.g.b.a_2 profileApiRequester() {
    final velrato.android.virtuagym.structure.domain.api.g.b.a_2 result = new velrato.android.virtuagym.structure.domain.api.g.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.user.response.a_2();
    result.c = userMapper();
    result.d = bodyMetricMapper();
    result.e = bodyMetricApiRequester();
    result.f = Preconditions.checkNotNull(applicationComponent.e(), "Cannot return null from a non-@Nullable component method");
    result.g = Preconditions.checkNotNull(applicationComponent.e(), "Cannot return null from a non-@Nullable component method");
    result.h = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private velrato.android.library.neohealth.domain.model.jstyle.device.one.a_2 neoHealthOneDevice() {
    final velrato.android.library.neohealth.domain.model.jstyle.device.one.a_2 result = new velrato.android.library.neohealth.domain.model.jstyle.device.one.a_2();
    result.a = clubHelper();
    result.b = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    result.c = userDetails();
    result.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * The controller only wraps a command sender built on b(). The one and go controllers are built
   * the same way.
   */
  private velrato.android.library.neohealth.domain.model.jstyle.device.one.d_2 neoHealthOneController() {
    final velrato.android.library.neohealth.domain.model.jstyle.device.one.d_2 result = new velrato.android.library.neohealth.domain.model.jstyle.device.one.d_2();
    final velrato.android.library.neohealth.domain.model.jstyle.device.one.c_2 commandSender = new velrato.android.library.neohealth.domain.model.jstyle.device.one.c_2();
    commandSender.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    result.a = commandSender;
    return result;
  }

  /**
   * Field b must be set before a() is called. a() runs on the half-built helper, so swapping these
   * two lines would make it run without b.
   */
  private velrato.android.library.neohealth.a.a.c_2 bluetoothHelper() {
    final velrato.android.library.neohealth.a.a.c_2 result = new velrato.android.library.neohealth.a.a.c_2();
    result.b = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    result.a();
    return result;
  }

  private velrato.android.library.neohealth.domain.model.a.a.a_2 neoHealthOnyxDevice() {
    final velrato.android.library.neohealth.domain.model.a.a.a_2 result = new velrato.android.library.neohealth.domain.model.a.a.a_2();
    result.a = clubHelper();
    result.b = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    result.c = userDetails();
    result.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * The onyx measurer and its parser each get their own neoHealthOnyxDevice(), so the two hold
   * different device objects.
   */
  private velrato.android.library.neohealth.domain.model.a.a_2 neoHealthOnyxMeasurer() {
    final velrato.android.library.neohealth.domain.model.a.a_2 result = new velrato.android.library.neohealth.domain.model.a.a_2();
    result.g_3 = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    result.h = bluetoothHelper();
    result.i = neoHealthOnyxDevice();
    result.j = Preconditions.checkNotNull(applicationComponent.d(), "Cannot return null from a non-@Nullable component method");
    final velrato.android.library.neohealth.domain.model.a.b.a.b_2 measurementParser = new velrato.android.library.neohealth.domain.model.a.b.a.b_2();
    measurementParser.a = Preconditions.checkNotNull(applicationComponent.j(), "Cannot return null from a non-@Nullable component method");
    measurementParser.b = neoHealthOnyxDevice();
    result.k = measurementParser;
    return result;
  }

  private velrato.android.library.neohealth.domain.model.jstyle.device.go.d_2 neoHealthGoController() {
    final velrato.android.library.neohealth.domain.model.jstyle.device.go.d_2 result = new velrato.android.library.neohealth.domain.model.jstyle.device.go.d_2();
    final velrato.android.library.neohealth.domain.model.jstyle.device.go.c_2 commandSender = new velrato.android.library.neohealth.domain.model.jstyle.device.go.c_2();
    commandSender.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    result.a = commandSender;
    return result;
  }

  private velrato.android.common.structure.presentation.j.b_2 permissionChecker() {
    final velrato.android.common.structure.presentation.j.b_2 result = new velrato.android.common.structure.presentation.j.b_2();
    result.a = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * As with the bluetooth helper, e and f are set before a() runs. Every call also builds a new
   * bluetooth helper, which runs its own a().
   */
  private velrato.android.library.neohealth.a.a.a_2 bluetoothScanner() {
    final velrato.android.library.neohealth.a.a.a_2 result = new velrato.android.library.neohealth.a.a.a_2();
    result.e = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    result.f = bluetoothHelper();
    result.a();
    return result;
  }

  private static velrato.android.common.structure.domain.model.e.b_2 heartRateSessionMapper() {
    final velrato.android.common.structure.domain.model.e.b_2 result = new velrato.android.common.structure.domain.model.e.b_2();
    result.a = new velrato.android.common.structure.domain.model.e.d_2();
    return result;
  }

  /**
   * Pairs a club helper with user details, both new.
   */
  private velrato.android.virtuagym.structure.domain.model.b.a.a_2 connectionStateHelper() {
    final velrato.android.virtuagym.structure.domain.model.b.a.a_2 result = new velrato.android.virtuagym.structure.domain.model.b.a.a_2();
    result.a = clubHelper();
    result.b = userDetails();
    return result;
  }

  /**
   * All fields from b to j_2 must be assigned before the final a() call, which runs on the
   * assembled manager. Screens such as home call this method more than once and get separate
   * managers, each having run a().
   */
  private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.d_2 velratoConnectionManager() {
    final velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.d_2 result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.d_2();
    result.b = Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method");
    result.c = activityProvider.get();
    result.d = connectionStateHelper();
    result.e = permissionChecker();
    result.f = activityRepository();
    // The measurement handler is built inline from a unit formatter, i(), k(), l() and user
    // details.
    final velrato.android.virtuagym.structure.domain.model.b.a.b_2 measurementHandler = new velrato.android.virtuagym.structure.domain.model.b.a.b_2();
    measurementHandler.a = unitFormatter();
    measurementHandler.b = Preconditions.checkNotNull(applicationComponent.i(), "Cannot return null from a non-@Nullable component method");
    measurementHandler.c = Preconditions.checkNotNull(applicationComponent.k(), "Cannot return null from a non-@Nullable component method");
    measurementHandler.d = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    measurementHandler.e = userDetails();
    result.g_3 = measurementHandler;
    result.h = activityHelper();
    result.i_3 = neoHealthOneDevice();
    result.j_2 = new velrato.android.common.structure.presentation.progresstracker.a.a.a_2();
    result.a();
    return result;
  }

  /**
   * The connector captures the scoped Activity. This makes the integration manager specific to the
   * injected screen even though its other fields are application-level.
   */
  private velrato.android.virtuagym.structure.a.c.a_2 integrationManager() {
    final velrato.android.virtuagym.structure.a.c.a_2 result = new velrato.android.virtuagym.structure.a.c.a_2();
    result.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    final velrato.android.virtuagym.structure.a.b.b_2 connector = new velrato.android.virtuagym.structure.a.b.b_2();
    connector.a = activityProvider.get();
    connector.b = activityHelper();
    connector.c = new velrato.android.virtuagym.structure.a.b.a_2();
    result.b = connector;
    result.c = Preconditions.checkNotNull(applicationComponent.B(), "Cannot return null from a non-@Nullable component method");
    result.d = Preconditions.checkNotNull(applicationComponent.C(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  private static velrato.android.virtuagym.structure.domain.d.d.b_2 notificationRepository() {
    final velrato.android.virtuagym.structure.domain.d.d.b_2 result = new velrato.android.virtuagym.structure.domain.d.d.b_2();
    result.a = new velrato.android.virtuagym.structure.domain.model.d.b_2();
    return result;
  }

  /**
   * Static: the club mapper and its inner helper are made fresh, with nothing taken from the
   * component.
   */
  private static velrato.android.common.structure.domain.db.l.b_2 clubRepository() {
    final velrato.android.common.structure.domain.db.l.b_2 result = new velrato.android.common.structure.domain.db.l.b_2();
    final velrato.android.common.structure.domain.model.club.d_2 clubMapper = new velrato.android.common.structure.domain.model.club.d_2();
    clubMapper.a = new velrato.android.common.structure.domain.model.club.c.b_2();
    result.a = clubMapper;
    return result;
  }

  /**
   * Pulls in all four device families with their controllers and the onyx measurer. Each call
   * creates new devices, so the device objects here are not the ones held by the home presenter.
   */
  private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.b.a.b_2 connectionListProvider() {
    final velrato.android.virtuagym.structure.presentation.screen.connectionoverview.b.a.b_2 result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.b.a.b_2();
    result.a = userDetails();
    result.b = neoHealthOneDevice();
    result.c = neoHealthOneController();
    result.d = neoHealthOnyxDevice();
    result.e = neoHealthOnyxMeasurer();
    result.f = neoHealthGoDevice();
    result.g = neoHealthGoController();
    result.h = neoHealthPulseDevice();
    result.i = new velrato.android.library.neohealth.domain.model.b.b_2();
    // Built inline from o() and a new body metric definition helper. Unlike
    // bodyMetricDefinitionRepository(), this one takes a value from o().
    final velrato.android.common.structure.domain.db.j.c_2 definitionRepository = new velrato.android.common.structure.domain.db.j.c_2();
    definitionRepository.a = Preconditions.checkNotNull(applicationComponent.o(), "Cannot return null from a non-@Nullable component method");
    definitionRepository.b = new velrato.android.common.structure.domain.model.bodymetricdefinition.a_2();
    result.j = definitionRepository;
    result.k = clubHelper();
    return result;
  }

  /**
   * Calls velratoConnectionManager(), so every checker triggers another manager a() call.
   */
  private velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.c_2 velratoConnectionChecker() {
    final velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.c_2 result = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.a.c_2();
    result.a = connectionStateHelper();
    result.b = velratoConnectionManager();
    return result;
  }

  private velrato.android.common.structure.domain.api.group.b.a_2 groupApiRequester() {
    final velrato.android.common.structure.domain.api.group.b.a_2 result = new velrato.android.common.structure.domain.api.group.b.a_2();
    result.a_7 = apiClient();
    result.b = userDetails();
    result.c = new velrato.android.common.structure.domain.api.group.response.a_2();
    result.d = new velrato.android.common.structure.domain.api.group.response.b_2();
    result.e = new velrato.android.common.structure.domain.model.n.b_2();
    return result;
  }

  private static velrato.android.virtuagym.structure.domain.d.c.b_2 groupRepository() {
    final velrato.android.virtuagym.structure.domain.d.c.b_2 result = new velrato.android.virtuagym.structure.domain.d.c.b_2();
    result.a = new velrato.android.common.structure.domain.model.n.b_2();
    return result;
  }

  private velrato.android.common.structure.domain.api.message.b.a_2 messageApiRequester() {
    final velrato.android.common.structure.domain.api.message.b.a_2 result = new velrato.android.common.structure.domain.api.message.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.message.respone.a_2();
    result.c = new velrato.android.common.structure.domain.model.p.b_2();
    result.d = new velrato.android.common.structure.domain.api.usercompact.response.a_2();
    result.e = new velrato.android.common.structure.domain.model.u.b_2();
    return result;
  }

  private velrato.android.common.structure.domain.api.socialupdate.b.a_2 socialUpdateApiRequester() {
    final velrato.android.common.structure.domain.api.socialupdate.b.a_2 result = new velrato.android.common.structure.domain.api.socialupdate.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.socialupdate.response.a_2();
    result.c = new velrato.android.common.structure.domain.api.socialupdate.response.b_2();
    result.d = new velrato.android.common.structure.domain.model.s.b_2();
    result.e = new velrato.android.common.structure.domain.api.usercompact.response.a_2();
    result.f = new velrato.android.common.structure.domain.model.u.b_2();
    return result;
  }

  private velrato.android.common.structure.domain.api.comment.b.a_2 commentApiRequester() {
    final velrato.android.common.structure.domain.api.comment.b.a_2 result = new velrato.android.common.structure.domain.api.comment.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.comment.response.a_2();
    result.c = new velrato.android.common.structure.domain.model.l.b_2();
    return result;
  }

  private velrato.android.virtuagym.structure.presentation.screen.profile.a.b_2 profileInteractor() {
    final velrato.android.virtuagym.structure.presentation.screen.profile.a.b_2 result = new velrato.android.virtuagym.structure.presentation.screen.profile.a.b_2();
    final velrato.android.common.structure.domain.db.w.b_2 userRepository = new velrato.android.common.structure.domain.db.w.b_2();
    userRepository.a = userMapper();
    result.a = userRepository;
    result.b = new velrato.android.common.structure.domain.db.w.a_2();
    result.c = imageUploadHelper();
    result.d = syncLauncher();
    return result;
  }

  private velrato.android.common.structure.domain.api.userprofile.b.a_2 userProfileApiRequester() {
    final velrato.android.common.structure.domain.api.userprofile.b.a_2 result = new velrato.android.common.structure.domain.api.userprofile.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.userprofile.response.a_2();
    result.c = new velrato.android.common.structure.domain.model.v.b_2();
    result.d = new velrato.android.common.structure.domain.api.usercompact.response.a_2();
    result.e = new velrato.android.common.structure.domain.model.u.b_2();
    return result;
  }

  private velrato.android.common.structure.domain.api.clubmembercoaches.b.a_2 clubMemberCoachesApiRequester() {
    final velrato.android.common.structure.domain.api.clubmembercoaches.b.a_2 result = new velrato.android.common.structure.domain.api.clubmembercoaches.b.a_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.clubmembercoaches.response.a_2();
    return result;
  }

  private static velrato.android.virtuagym.structure.presentation.screen.coach.client.b.a.a_2 clientDetailRepository() {
    final velrato.android.virtuagym.structure.presentation.screen.coach.client.b.a.a_2 result = new velrato.android.virtuagym.structure.presentation.screen.coach.client.b.a.a_2();
    result.a = clientRepository();
    result.b = clientDataUpdater();
    return result;
  }

  /**
   * Builds three sync objects through static factories fed by a(), then fills their fields. Each
   * factory result is finished before it is stored in the helper.
   */
  private velrato.android.virtuagym.structure.domain.f.a_2 definitionSyncHelper() {
    final velrato.android.virtuagym.structure.domain.f.a_2 result = new velrato.android.virtuagym.structure.domain.f.a_2();
    final velrato.android.common.structure.domain.k.a_2 activityDefinitionSync = velrato.android.common.structure.domain.k.b_2.a(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
    activityDefinitionSync.a = new velrato.android.common.structure.domain.db.e.a_2();
    activityDefinitionSync.b = new velrato.android.common.structure.domain.model.activitydefinition.b_2();
    result.a = activityDefinitionSync;
    final velrato.android.common.structure.domain.k.c_2 bodyMetricDefinitionSync = velrato.android.common.structure.domain.k.d_2.a(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
    bodyMetricDefinitionSync.a = bodyMetricDefinitionRepository();
    bodyMetricDefinitionSync.b = new velrato.android.common.structure.domain.model.bodymetricdefinition.a_2();
    result.b = bodyMetricDefinitionSync;
    final velrato.android.common.structure.domain.k.f planDefinitionSync = velrato.android.common.structure.domain.k.g.a(Preconditions.checkNotNull(applicationComponent.a(), "Cannot return null from a non-@Nullable component method"));
    planDefinitionSync.a = planDefinitionRepository();
    planDefinitionSync.b = planDefinitionMapper();
    result.c = planDefinitionSync;
    return result;
  }

  /**
   * Field f takes e(), like profileApiRequester(), but there is no g here.
   */
  private velrato.android.common.structure.domain.api.user.c.b_2 userApiRequester() {
    final velrato.android.common.structure.domain.api.user.c.b_2 result = new velrato.android.common.structure.domain.api.user.c.b_2();
    result.a_7 = apiClient();
    result.b = new velrato.android.common.structure.domain.api.user.response.a_2();
    result.c = userMapper();
    result.d = bodyMetricMapper();
    result.e = bodyMetricApiRequester();
    result.f = Preconditions.checkNotNull(applicationComponent.e(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Combines z() with a new user API requester.
   */
  private velrato.android.common.structure.domain.a.a.a_2 userAccountHelper() {
    final velrato.android.common.structure.domain.a.a.a_2 result = new velrato.android.common.structure.domain.a.a.a_2();
    result.a = Preconditions.checkNotNull(applicationComponent.z(), "Cannot return null from a non-@Nullable component method");
    result.b = userApiRequester();
    return result;
  }

  private velrato.android.common.structure.domain.model.k.b_2 coachProfileMapper() {
    final velrato.android.common.structure.domain.model.k.b_2 result = new velrato.android.common.structure.domain.model.k.b_2();
    result.a = userDetails();
    return result;
  }

  private velrato.android.common.structure.domain.api.coachprofile.b.a_2 coachProfileApiRequester() {
    final velrato.android.common.structure.domain.api.coachprofile.b.a_2 result = new velrato.android.common.structure.domain.api.coachprofile.b.a_2();
    result.a_7 = apiClient();
    result.b = coachProfileMapper();
    result.c = new velrato.android.common.structure.domain.api.coachprofile.a.d_2();
    return result;
  }

  /**
   * Only field a is set, with a new object; no component value is needed.
   */
  @Override
  public final void inject(WebPageActivity webPageActivity) {
    webPageActivity.a = new velrato.android.common.structure.presentation.screen.a.a.a_2();
  }

  /**
   * The FragmentManager comes from the scoped provider, so the pager adapter uses the same manager
   * as any other injection through this component.
   */
  @Override
  public final void inject(OnboardingActivity onboardingActivity) {
    FragmentManager fragmentManager = fragmentManagerProvider.get();
    onboardingActivity.a = new velrato.android.virtuagym.structure.presentation.screen.onboarding.view.a_2(fragmentManager);
    onboardingActivity.b = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    onboardingActivity.c = imageLoader();
    onboardingActivity.d = analyticsInteractor();
  }

  /**
   * The activity field a and the presenter field c each get their own analyticsInteractor(), so
   * they are different instances.
   */
  @Override
  public final void inject(ChallengeDetailActivity challengeDetailActivity) {
    challengeDetailActivity.a = analyticsInteractor();
    challengeDetailActivity.b = imageLoader();
    velrato.android.virtuagym.structure.presentation.screen.challenge.detail.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.challenge.detail.b.a_2();
    mPresenter.c = analyticsInteractor();
    mPresenter.d = challengeDetailInteractor();
    challengeDetailActivity.c = mPresenter;
    challengeDetailActivity.d = dialogFactory();
    challengeDetailActivity.e = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each of these six values is built independently; none of them are shared.
   */
  @Override
  public final void inject(ComposePostActivity composePostActivity) {
    composePostActivity.a = imagePicker();
    composePostActivity.b = apiRequester();
    composePostActivity.c = analyticsInteractor();
    composePostActivity.d = imageLoader();
    composePostActivity.e = navigator();
    composePostActivity.f = userDetails();
  }

  /**
   * The presenter is filled with new page objects and a navigator, then stored in field b.
   */
  @Override
  public final void inject(SocialSearchActivity socialSearchActivity) {
    socialSearchActivity.a = analyticsInteractor();
    velrato.android.virtuagym.structure.presentation.screen.socialsearch.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.b.a_2();
    mPresenter.c = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.a_2();
    mPresenter.d = new velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.a_2();
    mPresenter.e = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    mPresenter.f = navigator();
    socialSearchActivity.b = mPresenter;
  }

  @Override
  public final void inject(ImageZoomActivity imageZoomActivity) {
    imageZoomActivity.a = imageLoader();
  }

  /**
   * The presenter is fully wired before it is stored in field a. Field m holds a complete
   * scanned-code handler, which makes this one of the heavier injections.
   */
  @Override
  public final void inject(ActivityDiaryActivity diaryActivity) {
    velrato.android.virtuagym.structure.presentation.screen.activity.diary.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.a.a_2();
    mPresenter.d = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    mPresenter.e = new velrato.android.common.structure.presentation.widget.f.a_2();
    mPresenter.f = analyticsInteractor();
    mPresenter.g_3 = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.a_2();
    mPresenter.h = navigator();
    mPresenter.i_3 = clubHelper();
    mPresenter.j = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    mPresenter.k = neoHealthGoDevice();
    mPresenter.l = neoHealthPulseDevice();
    mPresenter.m = scannedCodeHandler();
    diaryActivity.a = mPresenter;
    // The same scoped FragmentManager that onboarding receives when both are injected through this
    // component.
    FragmentManager fragmentManager = fragmentManagerProvider.get();
    velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.a_2 pagerAdapter = new velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.a_2(fragmentManager);
    pagerAdapter.a = new velrato.android.common.structure.presentation.progresstracker.a.a.a_2();
    diaryActivity.b = pagerAdapter;
  }

  /**
   * Builds a nested chain in which the activity item sits inside the category, the category inside
   * the sport list, and the sport list in the presenter. The inner objects are finished first so
   * that each parent receives a complete child.
   */
  @Override
  public final void inject(ActivityBrowserActivity activityBrowserActivity) {
    activityBrowserActivity.a = userDetails();
    activityBrowserActivity.b = new velrato.android.virtuagym.structure.presentation.widget.fab.a_2();
    velrato.android.ui.activity.presentation.screen.activity.browser.b.a_2 mPresenter = new velrato.android.ui.activity.presentation.screen.activity.browser.b.a_2();
    velrato.android.ui.activity.presentation.screen.activity.browser.a.d_2 sportList = new velrato.android.ui.activity.presentation.screen.activity.browser.a.d_2();
    velrato.android.ui.activity.presentation.screen.activity.browser.a.c_2 category = new velrato.android.ui.activity.presentation.screen.activity.browser.a.c_2();
    velrato.android.ui.activity.presentation.screen.activity.browser.a.b_2 activity = new velrato.android.ui.activity.presentation.screen.activity.browser.a.b_2();
    activity.a = imageLoader();
    category.a = activity;
    sportList.e = category;
    sportList.f = activityInteractor();
    sportList.g_3 = activityRepository();
    sportList.h_3 = userDetails();
    mPresenter.e = sportList;
    mPresenter.f = new velrato.android.ui.activity.presentation.screen.activity.browser.a_2();
    mPresenter.g_3 = analyticsInteractor();
    mPresenter.h_3 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.i = new velrato.android.common.structure.presentation.widget.f.a_2();
    mPresenter.j_2 = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    mPresenter.k = activityScreenNavigator();
    mPresenter.l = userDetails();
    activityBrowserActivity.c_4 = mPresenter;
    activityBrowserActivity.d = navigator();
    activityBrowserActivity.e_3 = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fields h and d both get a new instance of the same strength type, as separate objects.
   */
  @Override
  public final void inject(ActivityPlannerActivity activityPlannerActivity) {
    velrato.android.virtuagym.structure.presentation.screen.activity.planner.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.activity.planner.b.a_2();
    mPresenter.c = activityListLoader();
    mPresenter.d = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    mPresenter.e = new velrato.android.ui.activity.presentation.widget.activity.cardio.a_2();
    velrato.android.virtuagym.structure.presentation.screen.activity.planner.a.a_2 selectionMenuProvider = new velrato.android.virtuagym.structure.presentation.screen.activity.planner.a.a_2();
    selectionMenuProvider.b = activityDefinitionRepository();
    selectionMenuProvider.c = plannedActivityRepository();
    mPresenter.f = selectionMenuProvider;
    mPresenter.g_3 = analyticsInteractor();
    mPresenter.h = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    activityPlannerActivity.a = mPresenter;
    activityPlannerActivity.b = contextDialogFactory();
  }

  /**
   * The repository's b and g_3 fields each get their own planDefinitionRepository() call, so they
   * hold two different instances.
   */
  @Override
  public final void inject(WorkoutEditorActivity workoutEditorActivity) {
    workoutEditorActivity.a = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.workout.editor.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.k repository = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.k();
    repository.b = planDefinitionRepository();
    repository.c = planDefinitionDao();
    repository.d = workoutEditorItemFactory();
    repository.e = activityDao();
    repository.f_3 = activityRepository();
    repository.g_3 = planDefinitionRepository();
    repository.h = new velrato.android.common.structure.domain.db.t.c_2();
    repository.i = new velrato.android.common.structure.domain.db.t.d_2();
    mPresenter.i = repository;
    mPresenter.j_2 = navigator();
    mPresenter.k = new velrato.android.common.structure.presentation.widget.f.a_2();
    mPresenter.l = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    // Reads the scoped AppCompatActivity provider. The host for this presenter part is the same
    // activity instance that the other providers return.
    mPresenter.m = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.a.b_2(new velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.a.a_2(appCompatActivityProvider.get()));
    mPresenter.n = analyticsInteractor();
    mPresenter.o = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.c_2 blockerProvider = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.c_2();
    blockerProvider.a = activityRepository();
    mPresenter.p = blockerProvider;
    mPresenter.q = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.g();
    mPresenter.r = activityInteractor();
    mPresenter.s = activityRepository();
    mPresenter.t = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.b_2();
    mPresenter.u = activityUpdater();
    velrato.android.ui.activity.presentation.widget.activity.listitem.h castListFactory = new velrato.android.ui.activity.presentation.widget.activity.listitem.h();
    castListFactory.a = activityDao();
    castListFactory.b = activityRepository();
    mPresenter.v = castListFactory;
    velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.l strengthExercisesDelegate = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.l();
    strengthExercisesDelegate.a_7 = workoutEditorItemFactory();
    strengthExercisesDelegate.b = new velrato.android.ui.activity.presentation.screen.activity.a.a.a.b_2();
    mPresenter.w = strengthExercisesDelegate;
    velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.m cardioExercisesDelegate = new velrato.android.virtuagym.structure.presentation.screen.workout.editor.a.m();
    cardioExercisesDelegate.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.x = cardioExercisesDelegate;
    mPresenter.y = imagePicker();
    mPresenter.z = new velrato.android.common.structure.data.g.a_2();
    mPresenter.A = imageUploadHelper();
    workoutEditorActivity.b = mPresenter;
    workoutEditorActivity.c = dialogFactory();
    workoutEditorActivity.d = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Presenter fields e and f each get a new instance of the same strength type, as two separate
   * objects.
   */
  @Override
  public final void inject(ActivityDetailActivity activityDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.activity.detail.c.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.c.a_2();
    mPresenter.b = activityListLoader();
    velrato.android.virtuagym.structure.presentation.screen.activity.detail.b.a_2 mPresentationModel = new velrato.android.virtuagym.structure.presentation.screen.activity.detail.b.a_2();
    mPresentationModel.b = activityListInteractor();
    mPresentationModel.c = activityRepository();
    mPresenter.c = mPresentationModel;
    mPresenter.d = analyticsInteractor();
    mPresenter.e = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    mPresenter.f = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    mPresenter.g = new velrato.android.ui.activity.presentation.widget.activity.cardio.a_2();
    activityDetailActivity.a = mPresenter;
    activityDetailActivity.b = contextDialogFactory();
  }

  /**
   * A nested header built bottom-up. The date header and the item mapper are filled before being
   * attached, and the header is finished before it goes into the presenter.
   */
  @Override
  public final void inject(WorkoutDetailActivity workoutDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.workout.detail.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.a.a_2();
    mPresenter.f = new velrato.android.common.structure.presentation.widget.f.a_2();
    mPresenter.g_3 = navigator();
    mPresenter.h_3 = new velrato.android.common.structure.domain.sync.g();
    mPresenter.i = analyticsInteractor();
    mPresenter.j = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    mPresenter.k = Preconditions.checkNotNull(applicationComponent.h(), "Cannot return null from a non-@Nullable component method");
    mPresenter.l = userDetails();
    velrato.android.ui.activity.presentation.screen.a.a.a.i header = new velrato.android.ui.activity.presentation.screen.a.a.a.i();
    header.a_7 = planDefinitionDao();
    velrato.android.ui.activity.presentation.screen.a.a.a.h dateHeader = new velrato.android.ui.activity.presentation.screen.a.a.a.h();
    dateHeader.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    dateHeader.b = progressTrackerFormatter();
    header.b = dateHeader;
    velrato.android.ui.activity.presentation.screen.a.a.a.e date = new velrato.android.ui.activity.presentation.screen.a.a.a.e();
    velrato.android.ui.activity.presentation.screen.a.a.a.d_2 itemMapper = new velrato.android.ui.activity.presentation.screen.a.a.a.d_2();
    itemMapper.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    itemMapper.c = imageLoader();
    itemMapper.a = activityFactory();
    date.a = itemMapper;
    header.c = date;
    header.d = new velrato.android.ui.activity.presentation.screen.activity.a.a.a.b_2();
    mPresenter.m = header;
    mPresenter.n = planDefinitionRepository();
    velrato.android.ui.activity.presentation.screen.a.a.a.b_2 category = new velrato.android.ui.activity.presentation.screen.a.a.a.b_2();
    category.a = activityRepository();
    category.b_4 = activityInteractor();
    category.c = new velrato.android.common.structure.domain.db.u.a_2();
    category.d = planDefinitionDao();
    mPresenter.o = category;
    velrato.android.ui.activity.presentation.screen.a.a.a.a_2 cell = new velrato.android.ui.activity.presentation.screen.a.a.a.a_2();
    cell.a = planDefinitionDao();
    cell.b = planDefinitionInteractor();
    cell.c = planDefinitionRepository();
    cell.d = activityDao();
    cell.e = activityInteractor();
    cell.f = activityRepository();
    mPresenter.p = cell;
    workoutDetailActivity.a = mPresenter;
    workoutDetailActivity.b = imageLoader();
    workoutDetailActivity.c = dialogFactory();
  }

  /**
   * iabHelperProvider is memoized, so the presenter's d and the activity's d receive the same
   * IabHelper instance. Both sides therefore act on one helper.
   */
  @Override
  public final void inject(BecomeProPlayStoreBuyActivity becomeProPlayStoreBuyActivity) {
    velrato.android.virtuagym.structure.presentation.screen.pro.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.pro.b.a_2();
    mPresenter.c = new velrato.android.virtuagym.structure.presentation.screen.pro.a.a_2();
    mPresenter.d = iabHelperProvider.get();
    mPresenter.e = new velrato.android.common.structure.domain.db.s.a.a_2();
    mPresenter.f = syncLauncher();
    mPresenter.g = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.h = navigator();
    becomeProPlayStoreBuyActivity.a = mPresenter;
    becomeProPlayStoreBuyActivity.b = imageLoader();
    becomeProPlayStoreBuyActivity.c = dialogFactory();
    becomeProPlayStoreBuyActivity.d = iabHelperProvider.get();
  }

  /**
   * The local dialog factory reads contextProvider and wraps the component's dialogFactory() as
   * field c. It shadows the method name only inside this method.
   */
  @Override
  public final void inject(ActivityPlayerActivity activityPlayerActivity) {
    velrato.android.ui.activity.presentation.screen.activity.b.c.a_2 mPresenter = new velrato.android.ui.activity.presentation.screen.activity.b.c.a_2();
    mPresenter.e_3 = analyticsInteractor();
    velrato.android.ui.activity.presentation.widget.dialog.a_2 dialogFactory = new velrato.android.ui.activity.presentation.widget.dialog.a_2();
    dialogFactory.a = contextProvider.get();
    dialogFactory.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    dialogFactory.c = dialogFactory();
    mPresenter.f = dialogFactory;
    mPresenter.g_3 = activityScreenNavigator();
    mPresenter.h = new velrato.android.ui.activity.a.a.b_2();
    mPresenter.i = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    mPresenter.j_2 = new velrato.android.ui.activity.presentation.widget.activity.cardio.a_2();
    mPresenter.k = new velrato.android.ui.activity.a.a.e();
    // The repetition, duration and set handlers each get their own activityInfoHelper(). The
    // player interactor gets a fourth one in f.
    velrato.android.ui.activity.a.a.c_2 playerInteractor = new velrato.android.ui.activity.a.a.c_2();
    velrato.android.ui.activity.a.a.j repetitionHandler = new velrato.android.ui.activity.a.a.j();
    repetitionHandler.c = activityInfoHelper();
    repetitionHandler.d = new velrato.android.ui.activity.a.a.b_2();
    playerInteractor.c = repetitionHandler;
    velrato.android.ui.activity.a.a.k durationHandler = new velrato.android.ui.activity.a.a.k();
    durationHandler.d = activityInfoHelper();
    durationHandler.e = new velrato.android.ui.activity.a.a.b_2();
    playerInteractor.d = durationHandler;
    velrato.android.ui.activity.a.a.g setHandler = new velrato.android.ui.activity.a.a.g();
    setHandler.d = activityInfoHelper();
    setHandler.e = new velrato.android.ui.activity.a.a.b_2();
    playerInteractor.e = setHandler;
    playerInteractor.f = activityInfoHelper();
    playerInteractor.g_3 = activityUpdater();
    playerInteractor.h = activityListInteractor();
    playerInteractor.i = new velrato.android.ui.activity.presentation.widget.activity.cardio.a_2();
    playerInteractor.j = new velrato.android.ui.activity.presentation.widget.activity.strength.a_2();
    playerInteractor.k = new velrato.android.ui.activity.presentation.widget.video.activity.b.a_2();
    playerInteractor.l = new velrato.android.ui.activity.a.a.b_2();
    mPresenter.l = playerInteractor;
    mPresenter.m = activityListLoader();
    velrato.android.ui.activity.presentation.screen.activity.b.c.c_2 menuProvider = new velrato.android.ui.activity.presentation.screen.activity.b.c.c_2();
    menuProvider.a = new velrato.android.common.structure.presentation.widget.f.a_2();
    menuProvider.b = new velrato.android.ui.activity.presentation.screen.activity.b.a.a_2();
    mPresenter.n = menuProvider;
    velrato.android.ui.activity.presentation.screen.activity.b.c.d_2 statsProvider = new velrato.android.ui.activity.presentation.screen.activity.b.c.d_2();
    statsProvider.a = activityStatsCalculator();
    mPresenter.o = statsProvider;
    activityPlayerActivity.a = mPresenter;
    activityPlayerActivity.b = analyticsInteractor();
  }

  @Override
  public final void inject(WorkoutDetailActivityActivity workoutDetailActivityActivity) {
    velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.c.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.c.a_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.b.a_2 model = new velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.b.a_2();
    model.b = activityListInteractor();
    mPresenter.c = model;
    mPresenter.d = analyticsInteractor();
    workoutDetailActivityActivity.a = mPresenter;
    workoutDetailActivityActivity.b = contextDialogFactory();
  }

  /**
   * The activity receives the scoped Activity through the holder model's j field. Its presenter
   * and holder model each get their own sync launcher and several other duplicated collaborators.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.a_2 coachClientDetailActivity) {
    coachClientDetailActivity.a = imageLoader();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.b.b_2 coachClientDetailHolderModel = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.b.b_2();
    coachClientDetailHolderModel.b = new velrato.android.common.structure.domain.sync.g();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.a.a_2();
    fetchUseCase.a = clientRepository();
    fetchUseCase.b = clientIntakeRepository();
    coachClientDetailHolderModel.c = fetchUseCase;
    coachClientDetailHolderModel.d = syncLauncher();
    coachClientDetailHolderModel.e = navigator();
    coachClientDetailHolderModel.f = intentFactory();
    coachClientDetailHolderModel.g_3 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailHolderModel.h = clubHelper();
    coachClientDetailHolderModel.i = imagePicker();
    coachClientDetailHolderModel.j = activityProvider.get();
    coachClientDetailHolderModel.k = new velrato.android.common.structure.data.g.a_2();
    // The remove use case pairs apiRequester() with a client repository and a client data updater.
    // It does not share them with the fetch use case.
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.a.b_2 coachClientRemoveUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.a.b_2();
    coachClientRemoveUseCase.a = apiRequester();
    coachClientRemoveUseCase.b_4 = clientRepository();
    coachClientRemoveUseCase.c = clientDataUpdater();
    coachClientDetailHolderModel.l = coachClientRemoveUseCase;
    coachClientDetailHolderModel.m = new velrato.android.common.structure.domain.j.a.b_2();
    coachClientDetailHolderModel.n = userDetails();
    coachClientDetailHolderModel.o = preferencesHelper();
    coachClientDetailHolderModel.p = clientDataUpdater();
    coachClientDetailActivity.b = coachClientDetailHolderModel;
    coachClientDetailActivity.c = userDetails();
    coachClientDetailActivity.d = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailActivity.e = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailActivity.f = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    coachClientDetailActivity.g_3 = dialogFactory();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.b.a_2 presenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.b.a_2();
    presenter.a_7 = userDetails();
    presenter.b = clientRepository();
    velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.c_2 activateClientDialogFactory = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.c_2();
    activateClientDialogFactory.a = clubMemberApiRequester();
    activateClientDialogFactory.b = clientDataUpdater();
    activateClientDialogFactory.c = userDetails();
    presenter.c = activateClientDialogFactory;
    presenter.d = navigator();
    presenter.e = syncLauncher();
    presenter.f = new velrato.android.common.structure.domain.sync.g();
    presenter.g_3 = preferencesHelper();
    presenter.h = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.a_2();
    presenter.i = analyticsInteractor();
    coachClientDetailActivity.h = presenter;
  }

  /**
   * The fetch use case writes through clientInfoWriter() while the presenter reads through
   * clientInfoReader(). Each wraps its own client repository.
   */
  @Override
  public final void inject(EditMedicalInfoActivity editMedicalInfoActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.a.a_2();
    fetchUseCase.a = clientIntakeRepository();
    fetchUseCase.b = clientInfoWriter();
    fetchUseCase.c = userDetails();
    mPresenter.a = fetchUseCase;
    mPresenter.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.c = navigator();
    mPresenter.d = clientInfoReader();
    mPresenter.e = intentFactory();
    editMedicalInfoActivity.a = mPresenter;
  }

  @Override
  public final void inject(EditIntakeActivity view) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.b.a_2();
    mPresenter.e = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.a.a_2();
    fetchUseCase.a = clientIntakeRepository();
    fetchUseCase.b = clientInfoWriter();
    fetchUseCase.c = userDetails();
    mPresenter.f_3 = fetchUseCase;
    mPresenter.g_3 = navigator();
    mPresenter.h = clientInfoReader();
    mPresenter.i = clubHelper();
    view.a = mPresenter;
  }

  /**
   * Fields a to f follow the same pattern as the home, main and credit screens; the bottom
   * navigation presenter is added on top.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.a.d.a_2 coachMainActivity) {
    coachMainActivity.a = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    coachMainActivity.b = navigator();
    coachMainActivity.c = analyticsInteractor();
    coachMainActivity.d = widgetDialogFactory();
    coachMainActivity.e_3 = notificationHelper();
    coachMainActivity.f = syncLauncher();
    velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.b.a_2();
    mPresenter.c = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    coachMainActivity.g_3 = mPresenter;
    coachMainActivity.h = clubHelper();
  }

  /**
   * The use case and the query provider each hold their own client repository.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.c.a.c.a_2 clientListActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.c.a.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.c.a.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.c.a.a.a_2 clientListUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.c.a.a.a_2();
    clientListUseCase.a = new velrato.android.virtuagym.structure.domain.d.a.c.a_2();
    clientListUseCase.b = clientRepository();
    clientListUseCase.c = userDetails();
    mPresenter.d = clientListUseCase;
    mPresenter.e = userDetails();
    mPresenter.f = syncLauncher();
    mPresenter.g_3 = analyticsInteractor();
    velrato.android.virtuagym.structure.domain.d.a.c.b_2 coachRosterListQueryProvider = new velrato.android.virtuagym.structure.domain.d.a.c.b_2();
    coachRosterListQueryProvider.a = new velrato.android.virtuagym.structure.domain.model.a.c.b_2();
    coachRosterListQueryProvider.b = clientRepository();
    mPresenter.h = coachRosterListQueryProvider;
    clientListActivity.a_7 = mPresenter;
    clientListActivity.b = imageLoader();
  }

  @Override
  public final void inject(WorkoutHistoryActivity workoutHistoryActivity) {
    workoutHistoryActivity.a = new velrato.android.virtuagym.structure.presentation.screen.workout.history.view.a_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.history.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.history.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.history.a.c_2 listProvider = new velrato.android.virtuagym.structure.presentation.screen.workout.history.a.c_2();
    velrato.android.virtuagym.structure.presentation.screen.workout.history.a.b_2 gridItemProvider = new velrato.android.virtuagym.structure.presentation.screen.workout.history.a.b_2();
    velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.a.a_2 widgetCardFactory = new velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.a.a_2();
    widgetCardFactory.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    gridItemProvider.a = widgetCardFactory;
    gridItemProvider.b = userDetails();
    listProvider.a = gridItemProvider;
    listProvider.b = new velrato.android.common.structure.domain.db.u.a_2();
    listProvider.c = activityRepository();
    mPresenter.c = listProvider;
    mPresenter.d = navigator();
    workoutHistoryActivity.b = mPresenter;
    workoutHistoryActivity.c = dialogFactory();
  }

  /**
   * getUseCase.d and the presenter's f are two separate notificationHelper() instances.
   */
  @Override
  public final void inject(NotificationSettingsActivity view) {
    velrato.android.virtuagym.structure.presentation.screen.settings.notification.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.settings.notification.a.a_2 getUseCase = new velrato.android.virtuagym.structure.presentation.screen.settings.notification.a.a_2();
    velrato.android.common.structure.domain.api.usersettings.c.a_2 userSettingsRequester = new velrato.android.common.structure.domain.api.usersettings.c.a_2();
    userSettingsRequester.a_7 = apiClient();
    userSettingsRequester.b = new velrato.android.common.structure.domain.model.w.c_2();
    userSettingsRequester.c = userDetails();
    getUseCase.b = userSettingsRequester;
    getUseCase.c = new velrato.android.virtuagym.structure.domain.d.b.a.a_2();
    getUseCase.d = notificationHelper();
    mPresenter.c = getUseCase;
    mPresenter.d = preferencesHelper();
    mPresenter.e = clubHelper();
    mPresenter.f = notificationHelper();
    view.a = mPresenter;
    view.b = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    view.c = clubHelper();
  }

  /**
   * The three dialog factories each build their own profile API requester and user mapper. A
   * change made through one is not visible in the others' objects unless it goes through shared
   * storage.
   */
  @Override
  public final void inject(ProfileSettingsActivity profileSettingsActivity) {
    profileSettingsActivity.a = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    profileSettingsActivity.b = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    profileSettingsActivity.c = userDetails();
    profileSettingsActivity.d = navigator();
    velrato.android.virtuagym.structure.presentation.widget.dialog.f.a_2 categoriesDialogFactory = new velrato.android.virtuagym.structure.presentation.widget.dialog.f.a_2();
    categoriesDialogFactory.a = profileApiRequester();
    categoriesDialogFactory.b = userMapper();
    categoriesDialogFactory.c = dialogFactory();
    categoriesDialogFactory.d = userDetails();
    profileSettingsActivity.e_3 = categoriesDialogFactory;
    velrato.android.virtuagym.structure.presentation.widget.dialog.f.c_2 socialSettingsDialogFactory = new velrato.android.virtuagym.structure.presentation.widget.dialog.f.c_2();
    socialSettingsDialogFactory.a = preferencesHelper();
    socialSettingsDialogFactory.b = profileApiRequester();
    socialSettingsDialogFactory.c = userMapper();
    socialSettingsDialogFactory.d = dialogFactory();
    profileSettingsActivity.f = socialSettingsDialogFactory;
    velrato.android.virtuagym.structure.presentation.widget.dialog.f.b_2 premiumSettingsDialogFactory = new velrato.android.virtuagym.structure.presentation.widget.dialog.f.b_2();
    premiumSettingsDialogFactory.a = preferencesHelper();
    premiumSettingsDialogFactory.b = profileApiRequester();
    premiumSettingsDialogFactory.c = userMapper();
    premiumSettingsDialogFactory.d = dialogFactory();
    profileSettingsActivity.g_3 = premiumSettingsDialogFactory;
    profileSettingsActivity.h_3 = new velrato.android.common.structure.presentation.f.a.a.a_2();
    velrato.android.virtuagym.structure.presentation.screen.settings.profile.a.a_2 setPropertyUseCase = new velrato.android.virtuagym.structure.presentation.screen.settings.profile.a.a_2();
    setPropertyUseCase.a = new velrato.android.common.structure.domain.sync.g();
    setPropertyUseCase.b = userDetails();
    setPropertyUseCase.c = clubHelper();
    setPropertyUseCase.d = preferencesHelper();
    setPropertyUseCase.e = syncLauncher();
    setPropertyUseCase.f = unitHelper();
    profileSettingsActivity.i = setPropertyUseCase;
    profileSettingsActivity.j = dialogFactory();
  }

  /**
   * Fields start at b; this inject does not set field a.
   */
  @Override
  public final void inject(QrCaptureActivity qrCaptureActivity) {
    qrCaptureActivity.b = activityDefinitionRepository();
    qrCaptureActivity.c = planDefinitionDao();
    qrCaptureActivity.d = analyticsInteractor();
  }

  /**
   * Sets only the two fields g_3 and h_3, from n() and q().
   */
  @Override
  public final void inject(velrato.android.virtuagym.ui.a_2 activity) {
    activity.g_3 = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    activity.h_3 = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fields g_3 and l in the use cases and the presenter both read t(), as separate calls.
   */
  @Override
  public final void inject(NeoHealthOneSettingsActivity neoHealthOneSettingsActivity) {
    velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.b.a_2 presenter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.a.a_2 useCases = new velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.a.a_2();
    useCases.c = neoHealthOneDevice();
    useCases.d = neoHealthOneController();
    useCases.e = bluetoothHelper();
    useCases.f = userDetails();
    useCases.g_3 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    useCases.h = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    useCases.i = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    presenter.d = useCases;
    presenter.e = contextProvider.get();
    presenter.f = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    presenter.g = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    presenter.h = new velrato.android.library.neohealth.domain.model.jstyle.device.one.e();
    presenter.i = new velrato.android.virtuagym.structure.presentation.screen.neohealth.a.a_2();
    presenter.j = navigator();
    presenter.k = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    presenter.l = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    neoHealthOneSettingsActivity.a = presenter;
  }

  @Override
  public final void inject(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
    velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.a.b_2 onyxSettingsUseCase = new velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.a.b_2();
    onyxSettingsUseCase.b = userDetails();
    onyxSettingsUseCase.c = neoHealthOnyxDevice();
    onyxSettingsUseCase.d = clientRepository();
    onyxSettingsUseCase.e = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    onyxSettingsUseCase.f_3 = new velrato.android.common.structure.domain.e.f();
    mPresenter.b = onyxSettingsUseCase;
    mPresenter.c = contextProvider.get();
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    mPresenter.e = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    mPresenter.f = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    mPresenter.g_3 = userDetails();
    mPresenter.h = navigator();
    mPresenter.i = new velrato.android.virtuagym.structure.presentation.screen.neohealth.a.a_2();
    mPresenter.j = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    neoHealthOnyxSettingsActivity.a = mPresenter;
  }

  /**
   * The measurer and the user details go into useCases through a static helper, b_2.a, rather than
   * direct field writes; only c is assigned directly.
   */
  @Override
  public final void inject(NeoHealthOnyxMeasureActivity neoHealthOnyxMeasureActivity) {
    velrato.android.virtuagym.structure.presentation.screen.measurement.measure.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.measurement.measure.a.a_2 useCases = new velrato.android.virtuagym.structure.presentation.screen.measurement.measure.a.a_2();
    velrato.android.virtuagym.structure.presentation.screen.measurement.measure.a.b_2.a(useCases, neoHealthOnyxMeasurer());
    useCases.c = bluetoothHelper();
    velrato.android.virtuagym.structure.presentation.screen.measurement.measure.a.b_2.a(useCases, userDetails());
    mPresenter.a = useCases;
    mPresenter.b = Preconditions.checkNotNull(applicationComponent.d(), "Cannot return null from a non-@Nullable component method");
    mPresenter.c = navigator();
    mPresenter.d = onyxMeasurementMapper();
    neoHealthOnyxMeasureActivity.a = mPresenter;
  }

  /**
   * The presenter's i, the use case's b and the reminder mapper's c each hold a separate
   * neoHealthGoDevice().
   */
  @Override
  public final void inject(NeoHealthGoSettingsActivity neoHealthGoSettingsActivity) {
    velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.b.a_2 presenter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.b.a_2();
    presenter.d = dialogFactory();
    presenter.e = userDetails();
    presenter.f = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    presenter.g_3 = contextDialogFactory();
    presenter.h = navigator();
    presenter.i = neoHealthGoDevice();
    velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.a.a_2 useCase = new velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.a.a_2();
    useCase.b = neoHealthGoDevice();
    useCase.c = bluetoothHelper();
    useCase.d = neoHealthGoController();
    useCase.e = userDetails();
    useCase.f = Preconditions.checkNotNull(applicationComponent.l(), "Cannot return null from a non-@Nullable component method");
    presenter.j = useCase;
    presenter.k = contextProvider.get();
    presenter.l = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    presenter.m = new velrato.android.library.neohealth.domain.model.jstyle.device.go.f();
    presenter.n = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.a_2 activePeriodicReminderModelMapper = new velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.a_2();
    activePeriodicReminderModelMapper.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    activePeriodicReminderModelMapper.b = Preconditions.checkNotNull(applicationComponent.e(), "Cannot return null from a non-@Nullable component method");
    activePeriodicReminderModelMapper.c = neoHealthGoDevice();
    activePeriodicReminderModelMapper.d = permissionChecker();
    activePeriodicReminderModelMapper.e = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    presenter.o = activePeriodicReminderModelMapper;
    presenter.p = activityHelper();
    presenter.q = Preconditions.checkNotNull(applicationComponent.u(), "Cannot return null from a non-@Nullable component method");
    neoHealthGoSettingsActivity.a = presenter;
  }

  @Override
  public final void inject(NeoHealthPulseSettingsActivity neoHealthPulseSettingsActivity) {
    velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.a.a_2 presenter = new velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.a.a_2();
    presenter.b = dialogFactory();
    presenter.c = userDetails();
    presenter.d = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    presenter.e = contextDialogFactory();
    presenter.f = navigator();
    presenter.g = neoHealthPulseDevice();
    neoHealthPulseSettingsActivity.a = presenter;
  }

  /**
   * The heart-rate presenter wires the pulse and go devices in several places. Each reference is a
   * new instance, including the ones inside the parsers.
   */
  @Override
  public final void inject(HeartRateMeasureActivity measureHeartRateActivity) {
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.b.a_2 presenter = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a.a_2 activityHeartRateSessionModelMapper = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a.a_2();
    activityHeartRateSessionModelMapper.b = activityListInteractor();
    activityHeartRateSessionModelMapper.c = activityInteractor();
    activityHeartRateSessionModelMapper.d = activityDao();
    activityHeartRateSessionModelMapper.e = neoHealthPulseDevice();
    activityHeartRateSessionModelMapper.f = neoHealthGoDevice();
    presenter.g_3 = activityHeartRateSessionModelMapper;
    presenter.h = navigator();
    presenter.i = neoHealthPulseDevice();
    presenter.j = neoHealthGoDevice();
    presenter.k = contextProvider.get();
    presenter.l = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    presenter.m = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    presenter.n = userDetails();
    presenter.o = dialogFactory();
    presenter.p = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    presenter.q = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a_2();
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a.b_2 heartRateNotificationModelMapper = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a.b_2();
    // Field c must be set before the notification is built, because the builder, the Intent and
    // the PendingIntent below all read it. It is the activity-scoped Context.
    heartRateNotificationModelMapper.b = Preconditions.checkNotNull(applicationComponent.v(), "Cannot return null from a non-@Nullable component method");
    heartRateNotificationModelMapper.c = contextProvider.get();
    heartRateNotificationModelMapper.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    heartRateNotificationModelMapper.e = userDetails();
    // An ongoing notification with the time set to 0 that alerts only the first time it is posted;
    // later updates through the same builder do not alert again.
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(heartRateNotificationModelMapper.c).setSmallIcon(R.drawable.ic_heart_rate)
        .setOngoing(true).setWhen(0L).setOnlyAlertOnce(true);
    Intent intent = new Intent(heartRateNotificationModelMapper.c, HeartRateMeasureActivity.class);
    // Request code 0 with FLAG_UPDATE_CURRENT: an existing matching PendingIntent keeps its
    // identity, and its extras are replaced by this Intent's. Priority 2 is
    // NotificationCompat.PRIORITY_MAX.
    heartRateNotificationModelMapper.a = notificationBuilder.setContentIntent(PendingIntent.getActivity(heartRateNotificationModelMapper.c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).setPriority(2)
        .setCategory(NotificationCompat.CATEGORY_STATUS);
    presenter.r = heartRateNotificationModelMapper;
    presenter.s = activityStatsCalculator();
    presenter.t = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.a.c_2();
    // The go and pulse parsers each get their own bluetoothScanner() and bluetoothHelper(). Each
    // of these runs its own a() during construction.
    velrato.android.library.neohealth.domain.model.jstyle.device.go.e goParser = new velrato.android.library.neohealth.domain.model.jstyle.device.go.e();
    goParser.i_3 = bluetoothScanner();
    goParser.j = neoHealthGoDevice();
    goParser.k = bluetoothHelper();
    presenter.u = goParser;
    velrato.android.library.neohealth.domain.model.b.c_2 pulseParser = new velrato.android.library.neohealth.domain.model.b.c_2();
    pulseParser.f = bluetoothScanner();
    pulseParser.g = neoHealthPulseDevice();
    pulseParser.h = bluetoothHelper();
    presenter.v = pulseParser;
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.b_2 sessionMapper = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.b_2();
    sessionMapper.a = new velrato.android.common.structure.domain.model.e.d_2();
    presenter.w = sessionMapper;
    measureHeartRateActivity.a = presenter;
    measureHeartRateActivity.b = imageLoader();
  }

  /**
   * The fetch, delete and presenter paths each get a new heartRateSessionMapper().
   */
  @Override
  public final void inject(HeartRateMeasurementActivity activityHeartRateSessionAnalyzerActivity) {
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.a.a_2 useCases = new velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.a.a_2();
    useCases.a = activityListInteractor();
    velrato.android.common.structure.domain.db.f.b_2 fetchUseCase = new velrato.android.common.structure.domain.db.f.b_2();
    fetchUseCase.a = heartRateSessionMapper();
    fetchUseCase.b = userDetails();
    useCases.b = fetchUseCase;
    useCases.c = heartRateSessionMapper();
    velrato.android.common.structure.domain.db.f.a_2 deleteUseCase = new velrato.android.common.structure.domain.db.f.a_2();
    deleteUseCase.a = heartRateSessionMapper();
    useCases.d = deleteUseCase;
    useCases.e = activityInteractor();
    useCases.f = activityRepository();
    useCases.g_3 = activityUpdater();
    useCases.h = activityStatsCalculator();
    velrato.android.common.structure.domain.api.activityheartratesession.c.a_2 editUseCase = new velrato.android.common.structure.domain.api.activityheartratesession.c.a_2();
    editUseCase.a_7 = apiClient();
    editUseCase.c = new velrato.android.common.structure.domain.api.activityheartratesession.response.a_2();
    editUseCase.d = new velrato.android.common.structure.domain.model.e.d_2();
    useCases.i_3 = editUseCase;
    velrato.android.virtuagym.structure.domain.api.coach.client.b.a_2 editClientActivityHeartRateUseCase = new velrato.android.virtuagym.structure.domain.api.coach.client.b.a_2();
    editClientActivityHeartRateUseCase.a_7 = apiClient();
    editClientActivityHeartRateUseCase.c = new velrato.android.common.structure.domain.api.activityheartratesession.response.a_2();
    editClientActivityHeartRateUseCase.d = new velrato.android.common.structure.domain.model.e.d_2();
    useCases.j_2 = editClientActivityHeartRateUseCase;
    useCases.k = clientRepository();
    useCases.l = userDetails();
    mPresenter.f = useCases;
    mPresenter.g = navigator();
    mPresenter.h = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    mPresenter.i = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.j = heartRateSessionMapper();
    mPresenter.k = dialogFactory();
    mPresenter.l = new velrato.android.common.structure.domain.model.e.d_2();
    activityHeartRateSessionAnalyzerActivity.a = mPresenter;
    activityHeartRateSessionAnalyzerActivity.b = imageLoader();
  }

  /**
   * The use case is built from two new objects and needs nothing from the component.
   */
  @Override
  public final void inject(CheckInCheckInBarcodeCreateActivity checkInBarcodeCreateActivity) {
    velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.a.a_2 createCheckInBarcodeUseCase = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.a.a_2();
    createCheckInBarcodeUseCase.a = new velrato.android.common.structure.domain.db.k.a_2();
    createCheckInBarcodeUseCase.b = new velrato.android.virtuagym.structure.a.a.d_2();
    mPresenter.c = createCheckInBarcodeUseCase;
    mPresenter.d = navigator();
    checkInBarcodeCreateActivity.a = mPresenter;
  }

  @Override
  public final void inject(CheckInBarcodesActivity checkInBarcodesActivity) {
    velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.c.b_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.c.b_2();
    velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.c.a_2 checkInBarcodeListProvider = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.c.a_2();
    velrato.android.common.structure.domain.db.k.b_2 checkInBarcodeManager = new velrato.android.common.structure.domain.db.k.b_2();
    checkInBarcodeManager.a = new velrato.android.common.structure.domain.model.j.b_2();
    checkInBarcodeListProvider.b = checkInBarcodeManager;
    mPresenter.c = checkInBarcodeListProvider;
    velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.b.a_2 checkInBarcodeCardModelFactory = new velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.b.a_2();
    checkInBarcodeCardModelFactory.a = new velrato.android.common.structure.domain.db.k.a_2();
    mPresenter.d = checkInBarcodeCardModelFactory;
    mPresenter.e = navigator();
    mPresenter.f = dialogFactory();
    checkInBarcodesActivity.a = mPresenter;
  }

  /**
   * velratoConnectionManager() is called for the presenter's b and again for homeActivity.m. They
   * are two managers, and each has run a(). The presenter also builds two integration managers,
   * one for each integration use case.
   */
  @Override
  public final void inject(HomeActivity homeActivity) {
    homeActivity.a = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    homeActivity.b = navigator();
    homeActivity.c = analyticsInteractor();
    homeActivity.d = widgetDialogFactory();
    homeActivity.e_3 = notificationHelper();
    velrato.android.virtuagym.structure.presentation.screen.home.overview.b.b_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.home.overview.b.b_2();
    mPresenter.a = connectionStateHelper();
    mPresenter.b = velratoConnectionManager();
    mPresenter.c = neoHealthGoDevice();
    mPresenter.d = neoHealthOneDevice();
    mPresenter.e = neoHealthPulseDevice();
    mPresenter.f = neoHealthGoController();
    mPresenter.g_3 = neoHealthOneController();
    mPresenter.h = bluetoothHelper();
    mPresenter.i = scannedCodeHandler();
    velrato.android.virtuagym.structure.domain.b.a.a_2 integrationUseCase = new velrato.android.virtuagym.structure.domain.b.a.a_2();
    integrationUseCase.a = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    integrationUseCase.b = integrationManager();
    integrationUseCase.c = Preconditions.checkNotNull(applicationComponent.B(), "Cannot return null from a non-@Nullable component method");
    mPresenter.j = integrationUseCase;
    velrato.android.virtuagym.structure.domain.b.b.a_2 integrationPromptUseCase = new velrato.android.virtuagym.structure.domain.b.b.a_2();
    integrationPromptUseCase.a = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    integrationPromptUseCase.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    integrationPromptUseCase.c = intentFactory();
    integrationPromptUseCase.d = integrationManager();
    mPresenter.k = integrationPromptUseCase;
    mPresenter.l = new velrato.android.virtuagym.structure.presentation.d.a_2();
    mPresenter.m = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.n = new velrato.android.virtuagym.structure.a.b.a_2();
    mPresenter.o = userDetails();
    mPresenter.p = analyticsInteractor();
    mPresenter.q = new velrato.android.common.structure.domain.sync.g();
    mPresenter.r = syncLauncher();
    velrato.android.virtuagym.structure.presentation.screen.home.overview.a.b_2 deviceSectionFactory = new velrato.android.virtuagym.structure.presentation.screen.home.overview.a.b_2();
    deviceSectionFactory.a = clubHelper();
    deviceSectionFactory.b = neoHealthGoDevice();
    deviceSectionFactory.c = neoHealthPulseDevice();
    deviceSectionFactory.d = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    mPresenter.s = deviceSectionFactory;
    mPresenter.t = navigator();
    mPresenter.u = screenNavigator();
    homeActivity.f = mPresenter;
    // The layout provider captures the scoped Activity.
    velrato.android.virtuagym.structure.presentation.screen.home.overview.b.a_2 presentationModel = new velrato.android.virtuagym.structure.presentation.screen.home.overview.b.a_2();
    presentationModel.a = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.home.overview.a.d_2 layoutProvider = new velrato.android.virtuagym.structure.presentation.screen.home.overview.a.d_2();
    layoutProvider.a = activityProvider.get();
    velrato.android.virtuagym.structure.presentation.screen.home.overview.a.a_2 activitySectionFactory = new velrato.android.virtuagym.structure.presentation.screen.home.overview.a.a_2();
    activitySectionFactory.a = clubHelper();
    activitySectionFactory.b = userDetails();
    layoutProvider.b = activitySectionFactory;
    presentationModel.b = layoutProvider;
    presentationModel.c = notificationRepository();
    presentationModel.d = new velrato.android.common.structure.domain.sync.g();
    homeActivity.g_3 = presentationModel;
    homeActivity.h_3 = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    homeActivity.i_3 = analyticsInteractor();
    homeActivity.j_2 = navigator();
    homeActivity.k = clubHelper();
    homeActivity.l = linkNavigator();
    homeActivity.m = velratoConnectionManager();
    homeActivity.n = userDetails();
    homeActivity.o = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same five-field pattern as home and coach main, without a presenter.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.c.a_2 mainActivity) {
    mainActivity.a = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    mainActivity.b = navigator();
    mainActivity.c = analyticsInteractor();
    mainActivity.d = widgetDialogFactory();
    mainActivity.e_3 = notificationHelper();
  }

  @Override
  public final void inject(WorkoutFilterActivity workoutFilterActivity) {
    velrato.android.virtuagym.structure.presentation.screen.workout.filter.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.b.a_2();
    mPresenter.h_3 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.workout.filter.a.c_2 keywordFilterFacade = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.a.c_2();
    keywordFilterFacade.a = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.a.b_2();
    keywordFilterFacade.b = clubHelper();
    mPresenter.i = keywordFilterFacade;
    mPresenter.j = clubHelper();
    velrato.android.virtuagym.structure.presentation.screen.workout.filter.a.e page = new velrato.android.virtuagym.structure.presentation.screen.workout.filter.a.e();
    page.a = planDefinitionDao();
    mPresenter.k = page;
    workoutFilterActivity.a = mPresenter;
  }

  /**
   * Fields f and b both come from q(), as separate calls. The activity also gets a context-bound
   * dialog factory.
   */
  @Override
  public final void inject(SettingsActivity settingsActivity) {
    velrato.android.virtuagym.ui.settings.a.a_2 mPresenter = new velrato.android.virtuagym.ui.settings.a.a_2();
    mPresenter.e = new velrato.android.common.structure.domain.sync.g();
    mPresenter.f = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    mPresenter.g_3 = clubRepository();
    mPresenter.h = activityInfoFormatter();
    mPresenter.i = preferencesHelper();
    mPresenter.j = syncLauncher();
    settingsActivity.a = mPresenter;
    settingsActivity.b = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.c = navigator();
    settingsActivity.d = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.e = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    settingsActivity.f = analyticsInteractor();
    settingsActivity.g_3 = userDetails();
    velrato.android.common.structure.presentation.widget.b.b.a_2 contextualDialogFactory = new velrato.android.common.structure.presentation.widget.b.b.a_2();
    contextualDialogFactory.a = contextProvider.get();
    settingsActivity.h = contextualDialogFactory;
    settingsActivity.i = activityInfoFormatter();
    settingsActivity.j = clubHelper();
  }

  /**
   * Assembled inside out: the save and analyze use cases are finished first, then the wrapper,
   * then the presenter. The result is stored in the activity's field b, and field a is not set.
   */
  @Override
  public final void inject(NeoHealthOnyxMeasurementActivity neoHealthOnyxMeasurementActivity) {
    velrato.android.virtuagym.structure.presentation.screen.measurement.result.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.d_2 useCases = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.d_2();
    velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.c_2 saveUseCase = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.c_2();
    saveUseCase.a = bodyMetricInteractor();
    useCases.b = saveUseCase;
    velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.b_2 analyzeUseCases = new velrato.android.virtuagym.structure.presentation.screen.measurement.result.a.b_2();
    velrato.android.common.structure.presentation.progresstracker.b.b_2 progressTrackerHelper = new velrato.android.common.structure.presentation.progresstracker.b.b_2();
    progressTrackerHelper.a = progressTrackerFormatter();
    progressTrackerHelper.b = bodyMetricFactory();
    analyzeUseCases.a = progressTrackerHelper;
    analyzeUseCases.b = bodyMetricDefinitionRepository();
    useCases.c = analyzeUseCases;
    useCases.d = neoHealthOnyxDevice();
    useCases.e = bodyMetricRepository();
    mPresenter.c = useCases;
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    mPresenter.e = navigator();
    neoHealthOnyxMeasurementActivity.b = mPresenter;
  }

  @Override
  public final void inject(ActivityCalendarActivity activityCalendarActivity) {
    velrato.android.virtuagym.structure.presentation.screen.activity.calendar.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.activity.calendar.a.a_2();
    mPresenter.a = analyticsInteractor();
    activityCalendarActivity.a = mPresenter;
    activityCalendarActivity.b = navigator();
    activityCalendarActivity.c = userDetails();
  }

  /**
   * Both use cases call velratoConnectionChecker(), so this injection builds two connection
   * managers, and the activity's d builds a third. Each one runs a().
   */
  @Override
  public final void inject(ConnectionOverviewActivity connectionOverviewActivity) {
    velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.a.b_2 checkDeviceToConnectUseCase = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.a.b_2();
    checkDeviceToConnectUseCase.a = connectionListProvider();
    checkDeviceToConnectUseCase.b = velratoConnectionChecker();
    mPresenter.c = checkDeviceToConnectUseCase;
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.b.a_2 checkNeoHealthConnectionUseCase = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.a.b.a_2();
    checkNeoHealthConnectionUseCase.b = velratoConnectionChecker();
    checkNeoHealthConnectionUseCase.c = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    checkNeoHealthConnectionUseCase.d = permissionChecker();
    checkNeoHealthConnectionUseCase.e = activityHelper();
    mPresenter.e = checkNeoHealthConnectionUseCase;
    velrato.android.virtuagym.structure.presentation.screen.connectionoverview.b.b.a_2 getConnectionOverviewPresentationModelUseCase = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.b.b.a_2();
    getConnectionOverviewPresentationModelUseCase.c = connectionListProvider();
    getConnectionOverviewPresentationModelUseCase.d = navigator();
    getConnectionOverviewPresentationModelUseCase.e = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    getConnectionOverviewPresentationModelUseCase.f = clubHelper();
    getConnectionOverviewPresentationModelUseCase.g = userDetails();
    getConnectionOverviewPresentationModelUseCase.h = dialogFactory();
    getConnectionOverviewPresentationModelUseCase.i = activityHelper();
    getConnectionOverviewPresentationModelUseCase.j = contextProvider.get();
    mPresenter.f = getConnectionOverviewPresentationModelUseCase;
    mPresenter.g = new velrato.android.library.neohealth.domain.model.jstyle.device.one.e();
    mPresenter.h = new velrato.android.library.neohealth.domain.model.jstyle.device.go.f();
    connectionOverviewActivity.a = mPresenter;
    connectionOverviewActivity.b = new velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.a_2();
    connectionOverviewActivity.c = intentFactory();
    connectionOverviewActivity.d = velratoConnectionManager();
  }

  /**
   * Field b is not set here. The others come from new objects, from the component's factories, or
   * from D().
   */
  @Override
  public final void inject(BecomeProPlatformActivity becomeProPlatformActivity) {
    becomeProPlatformActivity.a = new velrato.android.common.structure.presentation.screen.a.a.a_2();
    becomeProPlatformActivity.c = analyticsInteractor();
    becomeProPlatformActivity.d = navigator();
    becomeProPlatformActivity.e = userDetails();
    becomeProPlatformActivity.f = Preconditions.checkNotNull(applicationComponent.D(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void inject(BecomeProPlayStoreActivity becomeProPlayStoreActivity) {
    becomeProPlayStoreActivity.a = analyticsInteractor();
    becomeProPlayStoreActivity.b = navigator();
  }

  @Override
  public final void inject(ChallengeOverviewActivity challengeOverviewActivity) {
    challengeOverviewActivity.a = analyticsInteractor();
    challengeOverviewActivity.b = new velrato.android.virtuagym.structure.presentation.widget.fab.a_2();
    challengeOverviewActivity.c = imageLoader();
    challengeOverviewActivity.d = userDetails();
    challengeOverviewActivity.e = clubHelper();
    challengeOverviewActivity.f = navigator();
    challengeOverviewActivity.g_3 = preferencesHelper();
    challengeOverviewActivity.h = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.challenge.overview.c.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.challenge.overview.c.a_2();
    mPresenter.e = preferencesHelper();
    mPresenter.f = userDetails();
    velrato.android.virtuagym.structure.presentation.screen.challenge.overview.b.a_2 challengeListInteractor = new velrato.android.virtuagym.structure.presentation.screen.challenge.overview.b.a_2();
    challengeListInteractor.a = challengeApiRequester();
    challengeListInteractor.b = userDetails();
    mPresenter.g_3 = challengeListInteractor;
    mPresenter.h_3 = challengeDetailInteractor();
    mPresenter.i = syncLauncher();
    mPresenter.j = new velrato.android.common.structure.domain.sync.g();
    mPresenter.k = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    challengeOverviewActivity.i = mPresenter;
    challengeOverviewActivity.j = dialogFactory();
  }

  /**
   * Only three fields are set: the activity helper, analytics, and a new object.
   */
  @Override
  public final void inject(ClubFinderActivity activity) {
    activity.a = activityHelper();
    activity.b = analyticsInteractor();
    activity.c = new velrato.android.virtuagym.club.a.b_2();
  }

  @Override
  public final void inject(GroupOverviewActivity groupOverviewActivity) {
    groupOverviewActivity.a = navigator();
    velrato.android.virtuagym.structure.presentation.screen.group.overview.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.group.overview.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.group.overview.a.c_2 layoutProvider = new velrato.android.virtuagym.structure.presentation.screen.group.overview.a.c_2();
    layoutProvider.a = new velrato.android.virtuagym.structure.presentation.screen.group.overview.a.b_2();
    mPresenter.d = layoutProvider;
    mPresenter.e = new velrato.android.virtuagym.structure.presentation.screen.group.overview.a_2();
    mPresenter.f = navigator();
    mPresenter.g = groupApiRequester();
    mPresenter.h = syncLauncher();
    mPresenter.i = new velrato.android.common.structure.domain.sync.g();
    mPresenter.j = analyticsInteractor();
    groupOverviewActivity.b = mPresenter;
  }

  /**
   * The presenter and its fetch use case each get their own group repository and group API
   * requester. The join/leave use case gets yet another requester.
   */
  @Override
  public final void inject(GroupDetailActivity groupDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.group.detail.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.group.detail.b.a_2();
    mPresenter.g_3 = navigator();
    mPresenter.h = groupRepository();
    mPresenter.i = groupApiRequester();
    mPresenter.j = new velrato.android.common.structure.domain.sync.g();
    mPresenter.k = analyticsInteractor();
    mPresenter.l = new velrato.android.virtuagym.structure.presentation.screen.group.detail.a_2();
    mPresenter.m = messageApiRequester();
    velrato.android.virtuagym.structure.presentation.screen.group.detail.a.c_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.group.detail.a.c_2();
    fetchUseCase.a = groupRepository();
    fetchUseCase.b = groupApiRequester();
    fetchUseCase.c = messageApiRequester();
    fetchUseCase.d = new velrato.android.virtuagym.structure.domain.d.c.a_2();
    mPresenter.n = fetchUseCase;
    velrato.android.virtuagym.structure.presentation.screen.group.detail.a.b_2 joinLeaveUseCase = new velrato.android.virtuagym.structure.presentation.screen.group.detail.a.b_2();
    joinLeaveUseCase.a = groupApiRequester();
    mPresenter.o = joinLeaveUseCase;
    groupDetailActivity.a = mPresenter;
    groupDetailActivity.b = imageLoader();
  }

  @Override
  public final void inject(GroupMembersActivity groupMembersActivity) {
    velrato.android.virtuagym.structure.presentation.screen.group.membersearch.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.group.membersearch.a.a_2();
    mPresenter.g = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    velrato.android.common.structure.domain.api.d.b.a_2 memberRequester = new velrato.android.common.structure.domain.api.d.b.a_2();
    memberRequester.a_7 = apiClient();
    memberRequester.b = new velrato.android.common.structure.domain.api.usercompact.response.a_2();
    memberRequester.c = new velrato.android.common.structure.domain.model.u.b_2();
    mPresenter.a = memberRequester;
    mPresenter.b = new velrato.android.virtuagym.structure.presentation.screen.userlist.a.b_2();
    groupMembersActivity.a = mPresenter;
  }

  /**
   * The use case and the comment mapper each build their own comment API requester.
   */
  @Override
  public final void inject(StreamItemDetailActivity streamItemDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.a.c_2 streamItemDetailUseCase = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.a.c_2();
    velrato.android.common.structure.domain.db.v.a_2 getStreamItemByIdUseCase = new velrato.android.common.structure.domain.db.v.a_2();
    getStreamItemByIdUseCase.a = new velrato.android.common.structure.domain.model.s.b_2();
    streamItemDetailUseCase.a = getStreamItemByIdUseCase;
    streamItemDetailUseCase.b = new velrato.android.virtuagym.structure.domain.d.e.a_2();
    streamItemDetailUseCase.c = socialUpdateApiRequester();
    streamItemDetailUseCase.d = messageApiRequester();
    streamItemDetailUseCase.e = commentApiRequester();
    mPresenter.a = streamItemDetailUseCase;
    mPresenter.b = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.a_2();
    mPresenter.c = navigator();
    velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.a.a_2 commentMapper = new velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.a.a_2();
    commentMapper.a = commentApiRequester();
    mPresenter.d = commentMapper;
    mPresenter.e = analyticsInteractor();
    streamItemDetailActivity.a = mPresenter;
    streamItemDetailActivity.b = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void inject(StreamItemLikersActivity streamItemLikersActivity) {
    velrato.android.virtuagym.structure.presentation.screen.likers.stream.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.likers.stream.a.a_2();
    mPresenter.g = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    mPresenter.a = socialUpdateApiRequester();
    mPresenter.b = messageApiRequester();
    mPresenter.c = new velrato.android.virtuagym.structure.presentation.screen.userlist.a.b_2();
    streamItemLikersActivity.a = mPresenter;
  }

  @Override
  public final void inject(UserProfileActivity userProfileActivity) {
    velrato.android.virtuagym.structure.presentation.screen.profile.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.profile.b.a_2();
    mPresenter.e = navigator();
    mPresenter.f = analyticsInteractor();
    mPresenter.g = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.profile.a_2();
    mPresenter.i = userDetails();
    mPresenter.j = profileInteractor();
    mPresenter.k = imagePicker();
    mPresenter.l = new velrato.android.common.structure.data.g.a_2();
    velrato.android.virtuagym.structure.presentation.screen.profile.a.d_2 profileModelUseCase = new velrato.android.virtuagym.structure.presentation.screen.profile.a.d_2();
    profileModelUseCase.a = userProfileApiRequester();
    profileModelUseCase.b = userDetails();
    profileModelUseCase.c = socialUpdateApiRequester();
    mPresenter.m = profileModelUseCase;
    userProfileActivity.a = mPresenter;
    userProfileActivity.b = new velrato.android.virtuagym.structure.presentation.screen.profile.view.a_2();
    userProfileActivity.c = imageLoader();
    userProfileActivity.d = dialogFactory();
    userProfileActivity.e = imagePicker();
  }

  @Override
  public final void inject(UserLikersActivity userLikersActivity) {
    velrato.android.virtuagym.structure.presentation.screen.likers.user.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.likers.user.a.a_2();
    mPresenter.g = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    mPresenter.a = userProfileApiRequester();
    mPresenter.b = new velrato.android.virtuagym.structure.presentation.screen.userlist.a.b_2();
    userLikersActivity.a = mPresenter;
  }

  @Override
  public final void inject(UserFollowersActivity userFollowersActivity) {
    velrato.android.virtuagym.structure.presentation.screen.followers.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.followers.a.a_2();
    mPresenter.g = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    mPresenter.a = userProfileApiRequester();
    mPresenter.b = new velrato.android.virtuagym.structure.presentation.screen.userlist.a.b_2();
    userFollowersActivity.a = mPresenter;
  }

  @Override
  public final void inject(UserFollowingsActivity userFollowingsActivity) {
    velrato.android.virtuagym.structure.presentation.screen.following.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.following.a.a_2();
    mPresenter.g = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    mPresenter.a = userProfileApiRequester();
    mPresenter.b = new velrato.android.virtuagym.structure.presentation.screen.userlist.a.b_2();
    userFollowingsActivity.a = mPresenter;
  }

  @Override
  public final void inject(ClubDetailActivity clubDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.club.detail.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.club.detail.a.a_2();
    mPresenter.c = clubRepository();
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    mPresenter.e = analyticsInteractor();
    clubDetailActivity.a = mPresenter;
  }

  /**
   * Builds the remote and user club list fetchers inline. Field d of the user club list fetcher
   * takes w(), the only use of w() in this component.
   */
  @Override
  public final void inject(ClubSwitcherActivity clubSwitcherActivity) {
    velrato.android.virtuagym.structure.presentation.screen.club.switcher.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.club.switcher.a.d_2 clubListFetcher = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.a.d_2();
    velrato.android.virtuagym.structure.presentation.screen.club.switcher.a.c_2 remoteClubListFetcher = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.a.c_2();
    remoteClubListFetcher.a = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.a.b_2();
    clubListFetcher.a = remoteClubListFetcher;
    clubListFetcher.b = userDetails();
    mPresenter.c = clubListFetcher;
    mPresenter.d = new velrato.android.virtuagym.structure.presentation.screen.club.switcher.a_2();
    mPresenter.e = clubHelper();
    mPresenter.f = analyticsInteractor();
    mPresenter.g_3 = navigator();
    velrato.android.common.structure.domain.i.a_2 userClubListFetcher = new velrato.android.common.structure.domain.i.a_2();
    velrato.android.common.structure.domain.db.m.b_2 getAllClubsUseCase = new velrato.android.common.structure.domain.db.m.b_2();
    getAllClubsUseCase.a = new velrato.android.common.structure.domain.model.club.c.b_2();
    userClubListFetcher.a = getAllClubsUseCase;
    userClubListFetcher.b = clubRepository();
    velrato.android.common.structure.domain.db.o.b_2 clubSettingsUseCase = new velrato.android.common.structure.domain.db.o.b_2();
    clubSettingsUseCase.a = new velrato.android.common.structure.domain.model.club.b.b_2();
    userClubListFetcher.c = clubSettingsUseCase;
    userClubListFetcher.d = Preconditions.checkNotNull(applicationComponent.w(), "Cannot return null from a non-@Nullable component method");
    velrato.android.common.structure.domain.db.n.b_2 getCurrentClubUseCase = new velrato.android.common.structure.domain.db.n.b_2();
    getCurrentClubUseCase.a_7 = userDetails();
    getCurrentClubUseCase.b = new velrato.android.common.structure.domain.model.club.d.b_2();
    userClubListFetcher.e = getCurrentClubUseCase;
    mPresenter.h = userClubListFetcher;
    clubSwitcherActivity.a = mPresenter;
  }

  @Override
  public final void inject(NotificationCenterActivity notificationCenterActivity) {
    velrato.android.virtuagym.structure.presentation.screen.notificationcenter.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.a.a_2();
    mPresenter.b = notificationRepository();
    mPresenter.c_4 = new velrato.android.virtuagym.structure.domain.d.d.a_2();
    mPresenter.d = syncLauncher();
    mPresenter.e = new velrato.android.common.structure.domain.sync.g();
    mPresenter.f = analyticsInteractor();
    notificationCenterActivity.a = mPresenter;
    notificationCenterActivity.b = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.a_2();
  }

  /**
   * The use case and the presenter each get their own clientDataUpdater().
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.a_2 addSelectableClubMemberActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.add.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.add.a.a_2 searchableClubMemberListUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.add.a.a_2();
    searchableClubMemberListUseCase.a = clubMemberApiRequester();
    searchableClubMemberListUseCase.b = clubMemberCoachesApiRequester();
    searchableClubMemberListUseCase.c = new velrato.android.virtuagym.structure.domain.model.a.a.b_2();
    searchableClubMemberListUseCase.d = clientDataUpdater();
    mPresenter.c = searchableClubMemberListUseCase;
    mPresenter.d = clientDataUpdater();
    mPresenter.e = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    mPresenter.f = analyticsInteractor();
    mPresenter.g_3 = preferencesHelper();
    addSelectableClubMemberActivity.a = mPresenter;
    addSelectableClubMemberActivity.b = navigator();
    addSelectableClubMemberActivity.c = dialogFactory();
  }

  /**
   * The three tab activity variants each get a provider that wraps a new clientDetailRepository().
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.b.c.b_2 clientViewPagerActivity) {
    clientViewPagerActivity.g_3 = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    clientViewPagerActivity.h_3 = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.c_2 clientDetailActivityTabbarControllerProvider = new velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.c_2();
    clientDetailActivityTabbarControllerProvider.a = clientDetailRepository();
    clientDetailActivityTabbarControllerProvider.b = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    clientViewPagerActivity.a = clientDetailActivityTabbarControllerProvider;
  }

  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.b.c.c_2 clientViewPagerActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.a_2 clientDetailProgressTrackerControllerProvider = new velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.a_2();
    clientDetailProgressTrackerControllerProvider.a = clientDetailRepository();
    clientViewPagerActivity.a = clientDetailProgressTrackerControllerProvider;
  }

  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.b.c.d_2 clientViewPagerActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.b_2 clientDetailSocialControllerProvider = new velrato.android.virtuagym.structure.presentation.screen.coach.client.b.b.b_2();
    clientDetailSocialControllerProvider.a = clientDetailRepository();
    clientDetailSocialControllerProvider.b = activityProvider.get();
    clientViewPagerActivity.a = clientDetailSocialControllerProvider;
  }

  /**
   * creditRequester and fetchHistoryUseCase each get their own apiClient().
   */
  @Override
  public final void inject(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity) {
    clubMemberCreditDetailActivity.a = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.b = navigator();
    clubMemberCreditDetailActivity.c = analyticsInteractor();
    clubMemberCreditDetailActivity.d = widgetDialogFactory();
    clubMemberCreditDetailActivity.e_3 = notificationHelper();
    velrato.android.virtuagym.structure.presentation.screen.coach.credit.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.credit.b.a_2();
    mPresenter.a = new velrato.android.common.structure.domain.j.a.b_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.credit.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.credit.a.a_2();
    velrato.android.common.structure.domain.api.clubmembercredit.c.a_2 creditRequester = new velrato.android.common.structure.domain.api.clubmembercredit.c.a_2();
    creditRequester.a_7 = apiClient();
    creditRequester.b = new velrato.android.common.structure.domain.model.club.e.b_2();
    creditRequester.c = new velrato.android.common.structure.domain.api.clubmembercredit.response.a_2();
    fetchUseCase.a = creditRequester;
    mPresenter.b = fetchUseCase;
    velrato.android.virtuagym.structure.domain.api.c.a.a_2 fetchHistoryUseCase = new velrato.android.virtuagym.structure.domain.api.c.a.a_2();
    fetchHistoryUseCase.a_7 = apiClient();
    fetchHistoryUseCase.b = new velrato.android.virtuagym.structure.presentation.screen.coach.credit.a.c_2();
    fetchHistoryUseCase.c = new velrato.android.common.structure.domain.api.clubmembercredithistory.response.a_2();
    mPresenter.c = fetchHistoryUseCase;
    clubMemberCreditDetailActivity.f = mPresenter;
    clubMemberCreditDetailActivity.g_3 = dialogFactory();
    clubMemberCreditDetailActivity.h = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.i = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.j = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    clubMemberCreditDetailActivity.k = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void inject(ClubMemberProDetailActivity clubMemberProDetailActivity) {
    clubMemberProDetailActivity.a = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.b = navigator();
    clubMemberProDetailActivity.c = analyticsInteractor();
    clubMemberProDetailActivity.d = widgetDialogFactory();
    clubMemberProDetailActivity.e_3 = notificationHelper();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.b.a_2();
    mPresenter.a = clientRepository();
    velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.a.a_2();
    fetchUseCase.a = clubMemberApiRequester();
    fetchUseCase.b = new velrato.android.virtuagym.structure.domain.model.a.a.b_2();
    fetchUseCase.c_4 = clientDataUpdater();
    mPresenter.b = fetchUseCase;
    mPresenter.c = analyticsInteractor();
    clubMemberProDetailActivity.f = mPresenter;
    clubMemberProDetailActivity.g_3 = dialogFactory();
    clubMemberProDetailActivity.h = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.i_3 = imageLoader();
  }

  @Override
  public final void inject(ScheduleEventDetailActivity scheduleEventDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.schedule.detail.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.schedule.detail.b.a_2();
    mPresenter.e = analyticsInteractor();
    velrato.android.virtuagym.structure.presentation.screen.schedule.detail.a.a_2 useCases = new velrato.android.virtuagym.structure.presentation.screen.schedule.detail.a.a_2();
    velrato.android.virtuagym.structure.domain.api.schedule.c.a_2 scheduleRequester = new velrato.android.virtuagym.structure.domain.api.schedule.c.a_2();
    scheduleRequester.a_7 = apiClient();
    scheduleRequester.b = new velrato.android.virtuagym.structure.domain.api.schedule.response.a_2();
    scheduleRequester.c = new velrato.android.virtuagym.structure.domain.api.schedule.response.b_2();
    scheduleRequester.d = new velrato.android.virtuagym.structure.domain.api.schedule.response.c_2();
    useCases.a = scheduleRequester;
    useCases.b = userDetails();
    velrato.android.virtuagym.structure.domain.model.schedule.b_2 mapper = new velrato.android.virtuagym.structure.domain.model.schedule.b_2();
    mapper.a = activityDefinitionRepository();
    useCases.c = mapper;
    mPresenter.f = useCases;
    mPresenter.g_3 = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.h = Preconditions.checkNotNull(applicationComponent.b(), "Cannot return null from a non-@Nullable component method");
    mPresenter.i = userDetails();
    mPresenter.j = new velrato.android.common.structure.presentation.progresstracker.b.c_2();
    mPresenter.k = dialogFactory();
    scheduleEventDetailActivity.a = mPresenter;
    scheduleEventDetailActivity.b = imageLoader();
    scheduleEventDetailActivity.c = dialogFactory();
  }

  /**
   * The presenter is fully wired before it is stored in field b. It combines a definition sync
   * helper and a user account helper, each of which builds its own API clients.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.access.a.a_2 coachingAccessRequestContainerActivity) {
    coachingAccessRequestContainerActivity.a = navigator();
    CoachingAccessPresenter presenter = new CoachingAccessPresenter();
    presenter.c = analyticsInteractor();
    presenter.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    presenter.e = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    presenter.f = definitionSyncHelper();
    presenter.g_3 = userAccountHelper();
    presenter.h_3 = new velrato.android.common.structure.domain.sync.g();
    presenter.i = new velrato.android.common.structure.data.h.a_2();
    presenter.j = userDetails();
    presenter.k = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    presenter.l = new velrato.android.common.structure.presentation.f.a.a.a_2();
    presenter.m = syncLauncher();
    presenter.n = new velrato.android.virtuagym.structure.domain.d.b.a.a_2();
    presenter.o_2 = preferencesHelper();
    coachingAccessRequestContainerActivity.b = presenter;
    coachingAccessRequestContainerActivity.c = dialogFactory();
    coachingAccessRequestContainerActivity.d = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
    coachingAccessRequestContainerActivity.e = userDetails();
  }

  @Override
  public final void inject(UserPrivacySettingsActivity view) {
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.b.a_2();
    mPresenter.a = preferencesHelper();
    mPresenter.b = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.c = activityProvider.get();
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.a.b_2 getUserPrivacySettingsModelUseCase = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.a.b_2();
    getUserPrivacySettingsModelUseCase.a = userDetails();
    mPresenter.d = getUserPrivacySettingsModelUseCase;
    velrato.android.virtuagym.structure.presentation.screen.settings.privacy.a.a_2 savePrivacyUseCase = new velrato.android.virtuagym.structure.presentation.screen.settings.privacy.a.a_2();
    velrato.android.common.structure.domain.api.userprivacy.b.a_2 privacyRequester = new velrato.android.common.structure.domain.api.userprivacy.b.a_2();
    privacyRequester.a_7 = apiClient();
    savePrivacyUseCase.a = privacyRequester;
    mPresenter.e = savePrivacyUseCase;
    mPresenter.f = userDetails();
    view.a = mPresenter;
    view.b = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    view.c = dialogFactory();
  }

  /**
   * fetchUseCase.a holds a user account helper with its own user API requester, and fetchUseCase.b
   * holds a second, separate one.
   */
  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.c.a.c.a_2 coachRosterActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.c.a.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.c.a.b.a_2();
    mPresenter.g_3 = navigator();
    mPresenter.h = new velrato.android.virtuagym.structure.presentation.screen.coach.c.a.a.b_2();
    coachRosterActivity.a = mPresenter;
    velrato.android.virtuagym.structure.presentation.screen.coach.c.a.b.b_2 mPresentationModel = new velrato.android.virtuagym.structure.presentation.screen.coach.c.a.b.b_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.c.a.a.c_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.c.a.a.c_2();
    fetchUseCase.a = userAccountHelper();
    fetchUseCase.b = userApiRequester();
    fetchUseCase.c = definitionSyncHelper();
    velrato.android.virtuagym.structure.domain.api.e.c.a_2 coachRequester = new velrato.android.virtuagym.structure.domain.api.e.c.a_2();
    coachRequester.a_7 = apiClient();
    fetchUseCase.d = coachRequester;
    fetchUseCase.e = userDetails();
    fetchUseCase.f = userMapper();
    mPresentationModel.a = fetchUseCase;
    mPresentationModel.b = syncLauncher();
    mPresentationModel.c = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    mPresentationModel.d_4 = new velrato.android.common.structure.data.h.a_2();
    mPresentationModel.e = new velrato.android.common.structure.domain.sync.g();
    mPresentationModel.f = analyticsInteractor();
    mPresentationModel.g_3 = new velrato.android.virtuagym.structure.presentation.screen.coach.c.a.a.b_2();
    coachRosterActivity.b = mPresentationModel;
    coachRosterActivity.c = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    coachRosterActivity.d = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    coachRosterActivity.e = dialogFactory();
  }

  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.b.c.a_2 coachRequestedModuleListActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.b.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.b.b.a_2();
    mPresenter.a = preferencesHelper();
    mPresenter.b = userDetails();
    mPresenter.c = imageLoader();
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.e_3 = imagePicker();
    mPresenter.f = new velrato.android.common.structure.data.g.a_2();
    mPresenter.g_3 = profileInteractor();
    mPresenter.h_3 = analyticsInteractor();
    velrato.android.virtuagym.structure.presentation.screen.coach.b.a.a_2 fetchCoachProfileModuleUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.b.a.a_2();
    fetchCoachProfileModuleUseCase.a = coachProfileApiRequester();
    fetchCoachProfileModuleUseCase.b = coachProfileMapper();
    mPresenter.i = fetchCoachProfileModuleUseCase;
    mPresenter.j = navigator();
    mPresenter.k = Preconditions.checkNotNull(applicationComponent.D(), "Cannot return null from a non-@Nullable component method");
    coachRequestedModuleListActivity.a = mPresenter;
    coachRequestedModuleListActivity.b = imageLoader();
    coachRequestedModuleListActivity.c = dialogFactory();
    coachRequestedModuleListActivity.d = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void inject(CoachOverviewActivity coachOverviewActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.a.a_2 fetchUseCase = new velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.a.a_2();
    fetchUseCase.a = coachProfileApiRequester();
    fetchUseCase.b = userDetails();
    mPresenter.a = fetchUseCase;
    mPresenter.b = analyticsInteractor();
    mPresenter.c = preferencesHelper();
    velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.a.a_2 coachBioUseCase = new velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.a.a_2();
    coachBioUseCase.a = clubMemberCoachesApiRequester();
    mPresenter.d = coachBioUseCase;
    mPresenter.e = userDetails();
    coachOverviewActivity.a = mPresenter;
    coachOverviewActivity.b = navigator();
    coachOverviewActivity.c = userDetails();
  }

  @Override
  public final void inject(CoachDetailActivity coachDetailActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.b.a_2();
    mPresenter.a = userDetails();
    mPresenter.b = preferencesHelper();
    mPresenter.c = Preconditions.checkNotNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    mPresenter.d = analyticsInteractor();
    velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.a.a_2 selectedCoachUseCase = new velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.a.a_2();
    velrato.android.common.structure.domain.api.coachprofiledetail.b.a_2 coachProfileDetailRequester = new velrato.android.common.structure.domain.api.coachprofiledetail.b.a_2();
    coachProfileDetailRequester.a_7 = apiClient();
    coachProfileDetailRequester.b = coachProfileMapper();
    coachProfileDetailRequester.c = new velrato.android.common.structure.domain.api.coachprofiledetail.a.b_2();
    selectedCoachUseCase.a_7 = coachProfileDetailRequester;
    selectedCoachUseCase.b = userDetails();
    mPresenter.e = selectedCoachUseCase;
    mPresenter.f = navigator();
    mPresenter.g_3 = new velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.b.b_2();
    coachDetailActivity.a = mPresenter;
    coachDetailActivity.b = dialogFactory();
    coachDetailActivity.c = userDetails();
    coachDetailActivity.d = navigator();
  }

  @Override
  public final void inject(SearchUsersActivity searchUsersActivity) {
    searchUsersActivity.g_3 = Preconditions.checkNotNull(applicationComponent.n(), "Cannot return null from a non-@Nullable component method");
    searchUsersActivity.h_3 = Preconditions.checkNotNull(applicationComponent.q(), "Cannot return null from a non-@Nullable component method");
    searchUsersActivity.a = new velrato.android.virtuagym.structure.presentation.screen.socialsearch.a_2();
    searchUsersActivity.b = new velrato.android.virtuagym.structure.presentation.screen.userlist.a_2();
    searchUsersActivity.c = navigator();
  }

  /**
   * This is the only place billingClientProvider.get() is called, so the billing client is first
   * created here. The presenter and dialog factory are handed over through the generated members
   * injector instead of direct field writes.
   */
  @Override
  public final void inject(CoachMembershipActivity activity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.membership.b.c_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.membership.b.c_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.membership.a.a_2 getCoachSubscriptionsUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.membership.a.a_2();
    velrato.android.common.structure.data.f.a_2 dataSourceFactory = new velrato.android.common.structure.data.f.a_2();
    dataSourceFactory.a = billingClientProvider.get();
    getCoachSubscriptionsUseCase.a = dataSourceFactory;
    mPresenter.a = getCoachSubscriptionsUseCase;
    mPresenter.b_4 = new velrato.android.virtuagym.structure.presentation.screen.coach.membership.a.b_2();
    mPresenter.c = new velrato.android.common.structure.domain.db.s.a.a_2();
    mPresenter.d = syncLauncher();
    mPresenter.e_3 = navigator();
    mPresenter.f = userDetails();
    mPresenter.g_3 = analyticsInteractor();
    CoachMembershipActivity_MembersInjector.injectPresenter(activity, mPresenter);
    CoachMembershipActivity_MembersInjector.injectDialogFactory(activity, dialogFactory());
  }

  @Override
  public final void inject(velrato.android.virtuagym.structure.presentation.screen.coach.client.f.c.a_2 coachClientActivity) {
    velrato.android.virtuagym.structure.presentation.screen.coach.client.f.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.coach.client.f.b.a_2();
    velrato.android.virtuagym.structure.presentation.screen.coach.a.b.a.a_2 clientUseCase = new velrato.android.virtuagym.structure.presentation.screen.coach.a.b.a.a_2();
    clientUseCase.b = clientRepository();
    clientUseCase.c = clientDataUpdater();
    mPresenter.a = clientUseCase;
    mPresenter.b_4 = new velrato.android.virtuagym.structure.presentation.screen.coach.client.f.a.a_2();
    mPresenter.c = userDetails();
    coachClientActivity.a = mPresenter;
  }

  @Override
  public final void inject(WorkoutActivity workoutActivity) {
    velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.b.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.b.a_2();
    mPresenter.a = new velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.a.a_2();
    mPresenter.b = userDetails();
    mPresenter.c = clubHelper();
    mPresenter.d = navigator();
    mPresenter.e = analyticsInteractor();
    velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.a.b_2 selectionMenuProvider = new velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.a.b_2();
    selectionMenuProvider.a = planDefinitionInteractor();
    selectionMenuProvider.b = planDefinitionDao();
    mPresenter.f = selectionMenuProvider;
    workoutActivity.a = mPresenter;
    workoutActivity.b = dialogFactory();
    workoutActivity.c = Preconditions.checkNotNull(applicationComponent.f(), "Cannot return null from a non-@Nullable component method");
    workoutActivity.d = Preconditions.checkNotNull(applicationComponent.A(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Presenter field d takes E(), the only use of E() in this component.
   */
  @Override
  public final void inject(QrCodeGeneratorActivity qrCodeGeneratorActivity) {
    velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.a.a_2 mPresenter = new velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.a.a_2();
    mPresenter.b = clubRepository();
    mPresenter.c = Preconditions.checkNotNull(applicationComponent.g(), "Cannot return null from a non-@Nullable component method");
    mPresenter.d = Preconditions.checkNotNull(applicationComponent.E(), "Cannot return null from a non-@Nullable component method");
    qrCodeGeneratorActivity.a = mPresenter;
    qrCodeGeneratorActivity.b = new velrato.android.common.structure.data.l.a_2();
    qrCodeGeneratorActivity.c = imageLoader();
  }

  /**
   * Collects the two required inputs. Setters reject null right away; build() rejects any input
   * that was never set.
   */
  public static final class Builder {
    velrato.android.common.structure.b.b.a_2 activityModule;

    velrato.android.common.structure.b.a.b_2 applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked first. If both inputs are missing, the error names the activity
     * module class.
     */
    public final ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(velrato.android.common.structure.b.b.a_2.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(velrato.android.common.structure.b.a.b_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public final Builder activityModule(velrato.android.common.structure.b.b.a_2 activityModule) {
      // A null argument throws NullPointerException here, so build() never sees a null that was
      // passed in explicitly.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public final Builder applicationComponent(velrato.android.common.structure.b.a.b_2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
