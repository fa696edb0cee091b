/*
 * Drives the workout detail screen on top of PlanDetailPresenter, handing the base class its
 * collaborators through the overridden getters and reacting to the shown plan with banners and an
 * upsell. A schedule request becomes one scheduling Observable per UserWeight. These are combined,
 * run on an IO thread and observed on the main thread. When they report back, the presenter hides
 * progress, logs analytics and navigates to the diary, to the calendar or back. The view,
 * navigator, tooltip manager and repositories sit in public fields that the methods dereference
 * without null checks.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter;

import android.app.Activity;
import android.content.Intent;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.plandetail.ActivityScheduler;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailMapper;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailLoader;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanWorkoutLoader;
import velrato.android.ui.activity.presentation.screen.plan.detail.presenter.PlanDetailPresenter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.ScheduleOption;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Shows a workout plan definition and lets the user schedule it.
 */
public final class WorkoutDetailPresenter extends PlanDetailPresenter {
    /**
     * Public accessor that DismissAction, PlanDefinitionAction and the scheduling callback use to
     * reach the navigator.
     */
    public final Navigator getNavigator() {
        return this.navigator;
    }
    
    @Override
    public final void unsubscribe() {
        // Base teardown runs first, then any tooltips still on screen are hidden.
        super.unsubscribe();
        this.tooltipPresenter.hideAllTooltips();
    }
    
    /**
     * The base class reads its collaborators through these getters, so each one returns the
     * matching field of this presenter as is.
     */
    @Override
    public final SessionCounter getPlanRepository() {
        return this.primaryColor;
    }
    
    @Override
    public final ItemCounter getSyncRepository() {
        return this.primaryDarkColor;
    }
    
    @Override
    public final PlanDetailMapper getDataSource() {
        return this.retrieveInteractor;
    }
    
    @Override
    public final SyncBus getSyncManager() {
        return this.syncBus;
    }
    
    @Override
    public final void reloadData() {
        TooltipManager tooltipPresenter = this.tooltipPresenter;
        TooltipManager.TooltipProvider tooltipView = this.tooltipView;
        tooltipPresenter.showNext(tooltipView, "workout_detail");
    }
    
    @Override
    public final void showTitle(String workoutName) {
        this.analyticsBus.track(new ScreenAnalyticsEvent(ScreenEvent.WORKOUT_DETAIL, workoutName));
    }
    
    @Override
    public final void openActivity(PlanActivityListItem item) {
        Navigator navigator = this.navigator;
        long activityLocalId = item.getActivityLocalId();
        long activityDefinitionRemoteId = item.getActivityDefinitionRemoteId();
        Timestamp startDay = this.workoutDetailView.getStartDay();
        Activity activity = navigator.activity;
        Intent intent = WorkoutDetailActivityActivity.createIntent(activity, activityLocalId, activityDefinitionRemoteId, startDay);
        navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }
    
    @Override
    public final void showPlanDefinition(PlanDefinition planDefinition, List<ListItem> items) {
        super.showPlanDefinition(planDefinition, items);
        if (planDefinition.isEditable()) {
            WorkoutDetailPresenter.WorkoutDetailView view = this.workoutDetailView;
            view.showRecurringBanner();
            view = this.workoutDetailView;
            view.hideRecurringBanner();
        }

        // Whether the upsell shows depends on the app-wide preference, not on the plan.
        if (VelratoAppBase.prefs.shouldShowUpsell()) {
            WorkoutDetailPresenter.WorkoutDetailView view = this.workoutDetailView;
            view.showUpsell();
        }
    }
    
    /**
     * Schedules the plan for a single day: start and end are both the view's start day, and the
     * weekday set holds only that day's number, so a start on day number 3 gives the set {3}. With
     * today as the start day and a screen not opened from the calendar, the callback then opens
     * the diary.
     */
    public final void scheduleWorkouts(List<UserWeight> userWeights) {
        Timestamp startDay = this.workoutDetailView.getStartDay();
        this.addWorkoutsToSchedule(startDay, startDay, SetsKt.setOf(Integer.valueOf(startDay.getDayOfWeek())), userWeights);
    }
    
    public final void showPlanDefinitionInfo() {
        // Reads the plan from the base presenter's result and passes its name, days per week and
        // week count to the view.
        PlanDefinition planDefinition = this.getResult().planDefinition;
        WorkoutDetailPresenter.WorkoutDetailView view = this.workoutDetailView;
        String name = planDefinition.getName();
        view.showWorkoutInfo(name, planDefinition.getDaysPerWeek(), planDefinition.getWeekCount());
    }
    
    /**
     * The caller picks the date range and weekday numbers; one schedule call is made per entry in
     * userWeights, with the same plan, range and days for each.
     */
    public final void addWorkoutsToSchedule(final Timestamp startDay, final Timestamp endDay, Set<Integer> dayNumbers, final List<UserWeight> userWeights) {
        Iterable<UserWeight> iterable = userWeights;
        // A List is a Collection, so its size sets the capacity and the 10 applies only to
        // iterables without a size; three weights give capacity 3 and three Observables.
        Collection schedules = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        
        for (UserWeight userWeight : iterable) {
            schedules.add(this.scheduleWorkout.schedule(this.getResult().planDefinition, startDay, endDay, dayNumbers, userWeight));
        }
        
        List scheduleList = (List) schedules;

        // Runs on the main thread with the combined result, using startDay, endDay and userWeights
        // captured from this call.
        Action1 action = new Action1() {
            @Override
            public final void call(Object o) {
                WorkoutDetailPresenter.getWorkoutDetailView(WorkoutDetailPresenter.this).hideScheduleProgress();
                
                WorkoutDetailPresenter presenter = WorkoutDetailPresenter.this;
                AnalyticsTracker analyticsBus = presenter.analyticsBus;
                // The tracked label is the plan id from the base view, as a string.
                analyticsBus.track(new ActionAnalyticsEvent(ActionEvent.WORKOUT_ADD, String.valueOf(presenter.view.getPlanId())));
                // For a free account, the view shows how many workouts were added (one per
                // weight), and the screen closes without opening the diary or calendar.
                if (WorkoutDetailPresenter.this.isFreeAccount()) {
                    WorkoutDetailPresenter.getWorkoutDetailView(WorkoutDetailPresenter.this).showWorkoutCount(userWeights.size());
                    WorkoutDetailPresenter.this.getNavigator().finish();
                    return;
                }

                // A single workout scheduled for today goes to the diary, everything else to the calendar
                if (startDay.isToday() && startDay.isSameDay(endDay) && !WorkoutDetailPresenter.this.getResult().openedFromCalendar) {
                    WorkoutDetailPresenter.this.getNavigator().openDiary(startDay, true);
                    return;
                }

                // Reached for ranges longer than a day, for a start day other than today, or when
                // the screen was opened from the calendar.
                WorkoutDetailPresenter.this.getNavigator().openCalendar(startDay, true);
            }
        };

        // Progress is shown before subscribing, and only the callback hides it.
        this.workoutDetailView.showScheduleProgress();
        Subscription subscription = RxUtils.subscribeOnIoObserveMain(RxUtils.combine(scheduleList), action);
        // Added to the base class's subscriptions collection alongside its other work.
        this.subscriptions.add(subscription);
    }
    
    /**
     * Returns true only when the profile has coaching features and its user id is zero or
     * negative; every other case, including a profile without coaching features, returns false.
     */
    public final boolean isFreeAccount() {
        ProfileHelper userDetails = this.userDetails;
        if (userDetails.hasCoachingFeatures()) {
            userDetails = this.userDetails;
            if (userDetails.getUserId() <= 0) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Static accessor that lets the anonymous scheduling callback and PlanDefinitionAction read
     * the view field.
     */
    public static final WorkoutDetailPresenter.WorkoutDetailView getWorkoutDetailView(WorkoutDetailPresenter presenter) {
        return presenter.workoutDetailView;
    }

    public WorkoutDetailPresenter.WorkoutDetailView workoutDetailView;

    public TooltipManager tooltipPresenter;

    public TooltipManager.TooltipProvider tooltipView;

    public Navigator navigator;

    public PlanDefinitionDb workoutRepository;

    public SessionCounter primaryColor;

    public ItemCounter primaryDarkColor;

    public PlanDetailMapper retrieveInteractor;

    public ActivityScheduler scheduleWorkout;

    public SyncBus syncBus;

    public PlanWorkoutLoader workoutLoader;

    /**
     * Copies a plan definition, with its activities, into a new plan of the user's own.
     */
    public PlanDetailLoader copyWorkout;

    public AnalyticsTracker analyticsBus;

    public ProfileHelper userDetails;

    public interface WorkoutDetailView {
        void showWorkoutDetail(ScheduleOption scheduleOption);
        
        void showWorkoutInfo(String name, int daysPerWeek, int weekCount);
        
        void showWorkoutCount(int count);
        
        /**
         * Day that scheduling, openActivity and PlanDefinitionAction all use as the start date.
         */
        Timestamp getStartDay();
        
        void showRecurringBanner();
        
        void hideRecurringBanner();
        
        void showUpsell();
        
        void showProgress();
        
        void showEmptyView();
        
        void showLoading();
        
        void showNoWorkouts();
        
        ScheduleOption getWorkoutDetail();
        
        void showScheduleProgress();
        
        void hideScheduleProgress();
        
        void finish();
    }
}
