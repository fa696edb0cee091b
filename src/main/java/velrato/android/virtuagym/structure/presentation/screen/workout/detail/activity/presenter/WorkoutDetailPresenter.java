/*
 * Drives the schedule-a-workout screen: attach loads the activity details, runs them through plan
 * definition fetch and mapping steps that share the WorkoutDetailState, and fills the view.
 * Scheduling either hands the chosen dates to the workout editor and client list for users with
 * coaching features, or schedules at once for the current weight. Each weight gets its own
 * request, and the requests are zipped into a single result that records analytics and then either
 * finishes with a count or opens the calendar. The load taken in attach lives in one composite
 * that detach cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.ui.activity.presentation.screen.plandetail.ActivityScheduler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.ScheduleOption;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data.PlanDefinitionFetcher;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data.PlanDefinitionMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data.WorkoutDetailState;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.ActivityScheduleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public final class WorkoutDetailPresenter {
    ActivityScheduleView view;
    public WorkoutDetailState model;
    public Navigator userPermissions;
    public AnalyticsTracker analytics;
    public ProfileHelper userSession;
    /**
     * Once detach has unsubscribed it, any subscription added later is unsubscribed at once, so an
     * attach after detach would cancel its own load right away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Needs model set and its planDefinitionState loader present; otherwise an
     * UninitializedPropertyAccessException is thrown before any loading starts.
     */
    public final void attach(final ActivityScheduleView view) {
        this.view = view;
        ActivityScheduleView activityScheduleView = this.view;
        // Loading is shown and hidden at once, so no indicator stays up while the details load.
        activityScheduleView.showLoading();
        activityScheduleView.hideLoading();
        long activityId = view.getActivityId();
        WorkoutDetailState state = this.model;
        ActivityLoader loader = state.planDefinitionState;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfoRepository");
        }
        // Loads by the view's activity id; the single result becomes an Observable so it can be
        // chained with flatMap and map.
        Observable<ActivityDetails> observable = loader.loadDetailsById(activityId).toObservable();
        if (observable == null) {
            Intrinsics.throwNpe();
        }
        // Both steps are built around the same state object that the scheduling methods read
        // later.
        Observable<ActivityDetails > map = observable.flatMap((Func1) new PlanDefinitionFetcher(state)).map((Func1) new PlanDefinitionMapper(state));
        Intrinsics.checkExpressionValueIsNotNull(map, "activityInfoRepository.f\u2026ityInfo\n                }");
        // An error from the load or either step goes to ErrorLogger, and then none of the three
        // view updates run, so content is not shown for a failed load.
        Subscription subscription = RxUtils.applySchedulers(map).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                ActivityDetails activityDetails = (ActivityDetails) o;
                WorkoutDetailPresenter.this.view.showActivityInfo(activityDetails);
                WorkoutDetailPresenter.this.view.showActivityDetails(activityDetails);
                WorkoutDetailPresenter.this.view.showContent();
            }
        }, (Action1) new ErrorLogger());
        this.subscriptions.add(subscription);
    }

    /**
     * Opens the dialog only once the model holds a plan definition; before that the call does
     * nothing.
     */
    public final void scheduleFromPlanDefinition() {
        PlanDefinition planDefinition = this.model.getPlanDefinition();
        if (planDefinition != null) {
            ActivityScheduleView activityView = this.view;
            activityView.showScheduleDialog(planDefinition, activityView.getStartDate());
        }
    }

    /**
     * With coaching features the dates and days go to the workout editor and the client list
     * opens, and no request is sent on this path. Otherwise scheduling runs now for a one-item
     * list holding the current weight.
     */
    public final void scheduleWorkouts(Timestamp startDate, Timestamp endDate, Set<Integer> selectedDays) {
        if (this.userSession.hasCoachingFeatures()) {
            this.view.showWorkoutEditor(new ScheduleOption(2, startDate, endDate, selectedDays));
            this.userPermissions.openClientList();
            return;
        }
        List<UserWeight> userWeights = new ArrayList<>();
        userWeights.add(this.userSession.getCurrentWeight());
        scheduleForEachWeight(startDate, endDate, selectedDays, userWeights);
    }

    /**
     * Builds one schedule request per weight from the model's scheduler and plan definition, then
     * zips them and delivers the result on the main thread. Work is subscribed on the io
     * scheduler.
     */
    private void scheduleForEachWeight(Timestamp startDate, Timestamp endDate, Set<Integer> selectedDays, List<UserWeight> userWeights) {
        List observables = new ArrayList<>();

        for (UserWeight userWeight : userWeights) {
            WorkoutDetailState state = this.model;
            // These checks run for each weight, so a null date, day set or list element fails
            // before its request is built.
            Intrinsics.checkParameterIsNotNull(startDate, "startDate");
            Intrinsics.checkParameterIsNotNull(endDate, "endDate");
            Intrinsics.checkParameterIsNotNull(userWeight, "userWeight");
            Intrinsics.checkParameterIsNotNull(selectedDays, "selectedDays");
            ActivityScheduler scheduler = state.scheduleWorkout;
            // A missing scheduler or plan definition throws inside the loop, before anything is
            // subscribed.
            if (scheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleWorkout");
            }
            PlanDefinition planDefinition = state.planDefinition;
            if (planDefinition == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinition");
            }
            observables.add(scheduler.schedule(planDefinition, startDate, endDate, selectedDays, userWeight));
        }
        // Emits once every schedule request has completed.
        Observable.zip(observables, new FuncN() {
            @Override
            public final Object call(Object[] args) {
                // Returns how many results arrived, for example 2 for two weights; the subscriber
                // ignores this value and uses the count given to its constructor.
                return args.length;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WorkoutScheduledSubscriber(startDate, userWeights.size()), new ErrorLogger());
    }

    /**
     * Reuses the dates and days of the option the view returns, applied to the given weights; a
     * null option throws NullPointerException on the field reads.
     */
    public final void scheduleForUserWeights(List<UserWeight> userWeights) {
        ScheduleOption scheduleOption = view.getWorkoutSchedule();
        scheduleForEachWeight(scheduleOption.startDate, scheduleOption.endDate, scheduleOption.selectedDays, userWeights);
    }

    public final void detach() {
        this.subscriptions.unsubscribe();
    }

    /**
     * Handles the zipped emission for one scheduling run, fixed to that run's start date and
     * weight count.
     */
    final class WorkoutScheduledSubscriber implements Action1 {
        private Timestamp startDate;
        private int workoutCount;

        public WorkoutScheduledSubscriber(Timestamp startDate, int workoutCount) {
            this.startDate = startDate;
            this.workoutCount = workoutCount;
        }

        @Override
        public final void call(Object o) {
            // Reads the plan definition's name, so the model's plan definition must still be set
            // when results arrive.
            ActionAnalyticsEvent event = new ActionAnalyticsEvent(ActionEvent.WORKOUT_ADD, model.getPlanDefinition().name);
            analytics.track(event);
            boolean coachAndNotLoggedIn;
            // True only with coaching features and a user id of zero or less; then the count is
            // shown and the screen finishes, and in every other case the calendar opens at the
            // start date.
            if (userSession.hasCoachingFeatures() && userSession.getUserId() <= 0) coachAndNotLoggedIn = true;
            else {
                coachAndNotLoggedIn = false;
            }
            if (coachAndNotLoggedIn) {
                view.showWorkoutsAdded(workoutCount);
                userPermissions.finish();
                return;
            }
            userPermissions.openCalendar(startDate, true);
        }
    }
}
