/*
 * Declares a void inject overload for each screen type, so one implementing object can serve all
 * of them, with Java choosing the overload from the argument's compile-time type rather than its
 * runtime class. The interface holds no state and declares no default methods, so each
 * implementation must supply every overload. Adding a screen type means adding a method here and
 * in each implementer, and removing one breaks every caller that bound to it. Declaration order
 * has no effect, because overload choice depends only on parameter types.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity;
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
import velrato.android.virtuagym.structure.presentation.screen.coach.home.main.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.RegisterCoachActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditClientAddressActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditClientBankActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.select.view.SelectClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;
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
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

/**
 * Injection methods for the app's activities.
 */
public interface ActivityInjector {
    /**
     * A reference whose declared type is ClubFinderActivity binds here. A reference held as a
     * supertype binds only to an overload whose parameter is that supertype, or needs a cast. A
     * bare null literal matches every overload, so it compiles only if one parameter type is a
     * subtype of all the others.
     */
    void inject(ClubFinderActivity clubFinderActivity);
    /**
     * Each overload returns void, so the caller gets nothing back. Any effect of the call falls on
     * the passed object or on the implementer.
     */
    void inject(LaunchActivity launchActivity);
    void inject(ActivityBrowserActivity activityBrowserActivity);
    void inject(ActivityCalendarActivity activityCalendarActivity);
    void inject(ActivityDetailActivity activityDetailActivity);
    void inject(ActivityDiaryActivity activityDiaryActivity);
    void inject(ActivityPlannerActivity activityPlannerActivity);
    void inject(ActivityPlayerActivity activityPlayerActivity);
    void inject(ChallengeDetailActivity challengeDetailActivity);
    void inject(ChallengeOverviewActivity challengeOverviewActivity);
    /**
     * The parameter type is used as named, with CheckIn repeated. It lives in the create package
     * and is a distinct type from CheckInBarcodesActivity on the next overload, which comes from
     * the show package.
     */
    void inject(CheckInCheckInBarcodeCreateActivity checkInCheckInBarcodeCreateActivity);
    void inject(CheckInBarcodesActivity checkInBarcodesActivity);
    void inject(ClubDetailActivity clubDetailActivity);
    void inject(ClubSwitcherActivity clubSwitcherActivity);
    void inject(CoachHomeActivity coachHomeActivity);
    void inject(CoachingAccessActivity coachingAccessActivity);
    void inject(ProfessionalProfileEditorActivity professionalProfileEditorActivity);
    void inject(RegisterCoachActivity registerCoachActivity);
    void inject(AddClientActivity addClientActivity);
    /**
     * The parameter type's name ends in Fragment, yet its overload is declared here. Code that
     * holds only a FragmentInjector cannot make this call and needs this interface.
     */
    void inject(EditCoachClientBasicInfoFragment editCoachClientBasicInfoFragment);
    void inject(EditClientAddressActivity editClientAddressActivity);
    void inject(EditClientBankActivity editClientBankActivity);
    void inject(ComposeNoteActivity composeNoteActivity);
    void inject(EditIntakeActivity editIntakeActivity);
    void inject(EditMedicalInfoActivity editMedicalInfoActivity);
    void inject(CoachClientDetailActivity coachClientDetailActivity);
    /**
     * The parameter name does not match its type, SelectClientActivity. Java ignores parameter
     * names both in overload resolution and when a class implements the method, so an implementer
     * may name it differently.
     */
    void inject(SelectClientActivity clientSelectActivity);
    void inject(ClubMemberProDetailActivity clubMemberProDetailActivity);
    void inject(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity);
    void inject(CoachMembershipActivity coachMembershipActivity);
    void inject(CoachDetailActivity coachDetailActivity);
    void inject(CoachOverviewActivity coachOverviewActivity);
    void inject(ConnectionOverviewActivity connectionOverviewActivity);
    void inject(UserFollowersActivity userFollowersActivity);
    void inject(UserFollowingsActivity userFollowingsActivity);
    void inject(GroupDetailActivity groupDetailActivity);
    void inject(GroupMembersActivity groupMembersActivity);
    void inject(GroupOverviewActivity groupOverviewActivity);
    /**
     * HeartRateMeasureActivity comes from the measure package and HeartRateMeasurementActivity, on
     * the next overload, from the measurement package. They are separate types, so each needs its
     * own method.
     */
    void inject(HeartRateMeasureActivity heartRateMeasureActivity);
    void inject(HeartRateMeasurementActivity heartRateMeasurementActivity);
    void inject(HomeActivity homeActivity);
    void inject(ImageZoomActivity imageZoomActivity);
    void inject(StreamItemLikersActivity streamItemLikersActivity);
    void inject(UserLikersActivity userLikersActivity);
    /**
     * As with the heart-rate pair, the measure and measurement types differ by package and name.
     * The Onyx settings type further down is a third, unrelated overload.
     */
    void inject(NeoHealthOnyxMeasureActivity neoHealthOnyxMeasureActivity);
    void inject(NeoHealthOnyxMeasurementActivity neoHealthOnyxMeasurementActivity);
    void inject(NeoHealthGoSettingsActivity neoHealthGoSettingsActivity);
    void inject(NeoHealthOneSettingsActivity neoHealthOneSettingsActivity);
    void inject(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity);
    void inject(NeoHealthPulseSettingsActivity neoHealthPulseSettingsActivity);
    void inject(NotificationCenterActivity notificationCenterActivity);
    void inject(OnboardingActivity onboardingActivity);
    /**
     * This type from the screen.pro package is distinct from BecomeProPlayStoreActivity in the
     * ui.pro package below. Importing the wrong one still compiles but binds the call to the other
     * overload.
     */
    void inject(BecomeProPlayStoreBuyActivity becomeProPlayStoreBuyActivity);
    void inject(UserProfileActivity userProfileActivity);
    void inject(QrCodeGeneratorActivity qrCodeGeneratorActivity);
    void inject(QrCaptureActivity qrCaptureActivity);
    void inject(ScheduleEventDetailActivity scheduleEventDetailActivity);
    void inject(NotificationSettingsActivity notificationSettingsActivity);
    void inject(UserPrivacySettingsActivity userPrivacySettingsActivity);
    void inject(ProfileSettingsActivity profileSettingsActivity);
    void inject(SearchUsersActivity searchUsersActivity);
    void inject(SocialSearchActivity socialSearchActivity);
    void inject(StreamItemDetailActivity streamItemDetailActivity);
    void inject(WebPageActivity webPageActivity);
    void inject(WorkoutActivity workoutActivity);
    /**
     * WorkoutDetailActivityActivity, from the detail.activity package, and WorkoutDetailActivity,
     * from the detail package, are different types. The doubled suffix is part of the imported
     * name.
     */
    void inject(WorkoutDetailActivityActivity workoutDetailActivityActivity);
    void inject(WorkoutDetailActivity workoutDetailActivity);
    void inject(WorkoutEditorActivity workoutEditorActivity);
    void inject(WorkoutFilterActivity workoutFilterActivity);
    void inject(WorkoutHistoryActivity workoutHistoryActivity);

    /**
     * The parameter type comes from the common package. A caller whose argument is statically
     * typed as BaseActivity binds here even when the runtime object is one of the types above.
     * Overload choice is fixed at compile time, and the interface declares nothing that dispatches
     * on the runtime class.
     */
    void inject(BaseActivity baseActivity);
    /**
     * This and the remaining overloads take types from the ui package tree rather than
     * structure.presentation. They behave exactly like the earlier ones, since only the parameter
     * type distinguishes an overload.
     */
    void inject(ComposePostActivity composePostActivity);
    /**
     * BecomeProPlatformActivity and BecomeProPlayStoreActivity share the ui.pro package but are
     * separate types, so each has its own overload.
     */
    void inject(BecomeProPlatformActivity becomeProPlatformActivity);
    void inject(BecomeProPlayStoreActivity becomeProPlayStoreActivity);
    void inject(SettingsActivity settingsActivity);
}
