/*
 * Declares a void inject overload for each fragment or page type, for an implementer that serves
 * those views. Each call binds at compile time to the overload matching its argument's declared
 * type. Two parameter types share the simple name PlanFragment, so only one can be imported and
 * the other is written with its full package name. Every implementation must supply all the
 * overloads.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetail;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubWebSchedule;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view2.ActivityDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.playback.ActivityPlayerFragment;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeActivityFragment;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view.CheckinBarcodeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.account.home.AccountHomeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.clientlist.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.library.CoachLibraryFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.view.SurveyFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.ClientNotesFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.ClientCoachingFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.view.RegisterCoachBasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.HeartRateGraphPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulsePageFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.BannerFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.CustomHomeScreenFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.ScheduleDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.WorkoutSearchResultFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.WorkoutDetailFragment;

/**
 * Injection methods for the app's fragments and pages.
 */
public interface FragmentInjector {
    /**
     * ClubFinderClubDetail and ClubWebSchedule come from the club ui packages, not
     * structure.presentation. They still bind purely by parameter type, like every other overload
     * here.
     */
    void inject(ClubFinderClubDetail clubFinderClubDetail);
    void inject(ClubWebSchedule clubWebSchedule);
    /**
     * CalendarPageFragment and ActivityPlannerPageFragment come from packages named _page. They
     * are distinct types from the calendar and planner screens declared in the activity injector.
     */
    void inject(CalendarPageFragment calendarPageFragment);
    void inject(ActivityDetailFragment activityDetailFragment);
    void inject(ActivityDiaryDayFragment activityDiaryDayFragment);
    void inject(ActivityPlannerPageFragment activityPlannerPageFragment);
    void inject(ActivityPlayerFragment activityPlayerFragment);
    void inject(ChallengeActivityFragment challengeActivityFragment);
    void inject(CheckinBarcodeFragment checkinBarcodeFragment);
    void inject(AccountHomeFragment accountHomeFragment);
    void inject(CoachClientListFragment coachClientListFragment);
    void inject(CoachLibraryFragment coachLibraryFragment);
    void inject(SurveyFragment surveyFragment);
    void inject(CoachClientAccountFragment coachClientAccountFragment);
    void inject(BasicInfoFragment basicInfoFragment);
    void inject(AdvancedInfoFragment advancedInfoFragment);
    void inject(ClientNotesFragment clientNotesFragment);
    void inject(ClientCoachingFragment clientCoachingFragment);
    void inject(PerformanceFragment performanceFragment);
    /**
     * The parameter here is the coach-client PlanFragment, the one imported by simple name. An
     * argument typed as the home-screen PlanFragment below cannot bind to this overload.
     */
    void inject(PlanFragment planFragment);
    void inject(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment);
    void inject(CoachMembershipConfirmationFragment coachMembershipConfirmationFragment);
    void inject(HeartRateGraphPageFragment heartRateGraphPageFragment);
    void inject(HeartRatePulsePageFragment heartRatePulsePageFragment);
    void inject(CommunityGroupsFragment communityGroupsFragment);
    /**
     * BannerFragment and CustomHomeScreenFragment share the home.banners package but are separate
     * types, each with its own overload.
     */
    void inject(BannerFragment bannerFragment);
    void inject(CustomHomeScreenFragment customHomeScreenFragment);
    void inject(HomeMeFragment homeMeFragment);
    /**
     * The home-screen PlanFragment is spelled out in full because its simple name is already taken
     * by the coach-client import. Both overloads can coexist, since their parameter types differ.
     * A caller must import or qualify the intended type for the call to bind here.
     */
    void inject(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment homePlanFragment);
    void inject(NotificationCenterFragment notificationCenterFragment);
    /**
     * UserDetailsPage has no Fragment suffix, but it is declared here alongside the fragment types
     * and binds the same way.
     */
    void inject(UserDetailsPage userDetailsPage);
    void inject(ScheduleDayFragment scheduleDayFragment);
    void inject(ScheduleOverviewFragment scheduleOverviewFragment);
    void inject(SearchGroupsFragment searchGroupsFragment);
    /**
     * SearchUsersFragment is a distinct type from SearchUsersActivity, which is declared in the
     * activity injector. Code holding only one of the two interfaces can inject only the matching
     * type.
     */
    void inject(SearchUsersFragment searchUsersFragment);
    void inject(WorkoutOverviewFragment workoutOverviewFragment);
    void inject(WorkoutSearchResultFragment workoutSearchResultFragment);
    /**
     * This WorkoutDetailFragment comes from the detail.activity.fragment package. It is not to be
     * confused with the workout-detail activity types, which are declared in the activity
     * injector.
     */
    void inject(WorkoutDetailFragment workoutDetailFragment);
}
