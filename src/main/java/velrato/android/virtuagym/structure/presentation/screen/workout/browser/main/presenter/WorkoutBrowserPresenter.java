/*
 * Drives the workout browser screen. It switches the view between overview and filtered modes,
 * keeps the current WorkoutFilter and pushes it to the search result fragment. It also opens
 * workouts behind a pro check and creates new plans after a count check. The small Action and
 * Lambda classes beside it are Rx and Kotlin callbacks that call into its access$ methods; the
 * create flow runs checkWorkoutCount, then the count callback, then access$trackCreatePlan and
 * access$createPlan. Collaborators are public fields that must be assigned before the methods that
 * read them run.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.plandefinition.save.PlanDefinitionSaver;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionInteractor;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.BrowserMode;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutCountInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.WorkoutSearchResultFragment;

import rx.functions.Func1;
import rx.Single;

public final class WorkoutBrowserPresenter {
    public static final Companion Companion = new Companion((byte) 0);
    public AnalyticsTracker analyticsBus;
    public ClubFeatures clubFeatures;
    public Navigator navigator;
    /**
     * Current search filter. resetSearchRequest replaces the object while LimitSetter changes it
     * in place, so a holder of the old reference does not see later resets.
     */
    public WorkoutFilter searchRequest = new WorkoutFilter(null, false, null, null, null, 63);
    /**
     * Collects the count and plan-creation subscriptions so they can be cancelled together.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public ProfileHelper userDetails;
    public WorkoutListEvents workoutEvents;
    public WorkoutCountInteractor workoutInteractor;
    public WorkoutBrowserView view;

    /**
     * Screen contract the presenter drives; getBrowserMode is the only source of the current mode,
     * as the presenter keeps no mode of its own.
     */
    public interface WorkoutBrowserView {
        void clearSearchResults();

        void hideFilterButtons();

        void hideFilteredResults();

        void scrollToTop();

        void setBrowserMode(BrowserMode browserMode);

        void setSearchRequest(WorkoutFilter workoutFilter);

        void showWorkoutLimitReached();

        void showEmptyState();

        void showError();

        void showFilterButtons();

        void showFilteredResults();

        void showLoading();

        void showOverview();

        void showProRequired();

        BrowserMode getBrowserMode();

        WorkoutOverviewFragment getCompactView();

        long getSelectedDate();

        WorkoutSearchResultFragment getSearchResultView();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final WorkoutFilter access$getSearchRequest$p(WorkoutBrowserPresenter presenter) {
        return presenter.searchRequest;
    }

    public static final void access$updateSearchResults(WorkoutBrowserPresenter presenter) {
        presenter.updateSearchResults();
    }

    public final WorkoutBrowserView getView() {
        return this.view;
    }

    /**
     * In overview mode, the overview is shown again and the filter is left untouched. From
     * filtered mode, the buttons are hidden and re-shown, the mode returns to OVERVIEW, and
     * visibility is recomputed against the new mode. The filter is then rebuilt empty, keeping
     * only workoutCreatedByMeCount.
     */
    public final void clearFilters() {
        WorkoutBrowserView workoutBrowserView = this.view;
        if (workoutBrowserView.getBrowserMode() == BrowserMode.OVERVIEW) {
            workoutBrowserView = this.view;
            workoutBrowserView.showOverview();
            return;
        }
        workoutBrowserView = this.view;
        workoutBrowserView.hideFilterButtons();
        workoutBrowserView = this.view;
        workoutBrowserView.showFilterButtons();
        workoutBrowserView = this.view;
        workoutBrowserView.setBrowserMode(BrowserMode.OVERVIEW);
        updateFilterVisibility();
        WorkoutFilter workoutFilter = this.searchRequest;
        resetSearchRequest(false, null, workoutFilter.workoutCreatedByMeCount);
    }

    public final void updateFilterVisibility() {
        if (isFilterActive()) {
            this.view.showFilteredResults();
            return;
        }
        this.view.hideFilteredResults();
    }

    /**
     * True only outside overview mode when the club allows plan creation or the profile has
     * coaching features; for example, FILTERED mode without either feature keeps filtered results
     * hidden.
     */
    private boolean isFilterActive() {
        if (this.view.getBrowserMode() != BrowserMode.OVERVIEW) {
            ClubFeatures clubFeatures = this.clubFeatures;
            if (clubFeatures.isPlanCreationEnabled()) {
                return true;
            }
            ProfileHelper profileHelper = this.userDetails;
            if (profileHelper.hasCoachingFeatures()) {
                return true;
            }
        }
        return false;
    }

    // Replaces each argument whose flag is set in mask by its default value
    static void resetSearchRequest$default(WorkoutBrowserPresenter presenter, boolean showOnlyCreatedByMe, Goal goal, int workoutCreatedByMeCount, int mask) {
        // Bit 1 forces showOnlyCreatedByMe to false, bit 2 forces the goal to null and bit 8
        // forces the count to 0. Mask 13 keeps only the goal; mask 6 keeps the flag and the count.
        presenter.resetSearchRequest((mask & 1) != 0 ? false : showOnlyCreatedByMe, (mask & 2) != 0 ? null : goal, (mask & 8) != 0 ? 0 : workoutCreatedByMeCount);
    }

    /**
     * Builds a fresh WorkoutFilter instead of editing the current one, so nothing set on the old
     * object besides these values is carried over; difficulty is also cleared explicitly.
     */
    private final void resetSearchRequest(boolean showOnlyCreatedByMe, Goal goal, int workoutCreatedByMeCount) {
        this.searchRequest = new WorkoutFilter(null, false, null, null, null, 63);
        this.searchRequest.setShowOnlyCreatedByMe(showOnlyCreatedByMe);
        this.searchRequest.setWorkoutCreatedByMeCount(workoutCreatedByMeCount);
        this.searchRequest.setGoal(goal);
        this.searchRequest.setDifficulty((Difficulty) null);
    }

    /**
     * In overview mode, the view's results are cleared, the view receives the current filter and
     * the fragment's loaded flag is set false. In either mode, the fragment then gets
     * applyWorkoutFilter with the filter; a null fragment is skipped.
     */
    public final void updateSearchResults() {
        WorkoutBrowserView workoutBrowserView = this.view;
        if (workoutBrowserView.getBrowserMode() == BrowserMode.OVERVIEW) {
            workoutBrowserView = this.view;
            workoutBrowserView.clearSearchResults();
            workoutBrowserView = this.view;
            workoutBrowserView.setSearchRequest(this.searchRequest);
            workoutBrowserView = this.view;
            WorkoutSearchResultFragment searchResultView = workoutBrowserView.getSearchResultView();
            if (searchResultView != null) {
                searchResultView.loaded = false;
            }
        }
        workoutBrowserView = this.view;
        WorkoutSearchResultFragment searchResultView = workoutBrowserView.getSearchResultView();
        if (searchResultView != null) {
            searchResultView.applyWorkoutFilter(this.searchRequest);
        }
    }

    /**
     * Opens the become-pro screen directly, without the workout count check that checkWorkoutCount
     * performs.
     */
    public final void openCreatePlan() {
        Navigator navigator = this.navigator;
        navigator.openBecomePro();
    }

    /**
     * The count arrives later in WorkoutBrowserPresenter$checkWorkoutCount$1, which decides
     * between the limit message and plan creation.
     */
    public final void checkWorkoutCount() {
        WorkoutCountInteractor workoutCountInteractor = this.workoutInteractor;
        this.subscriptions.add(RxUtils.subscribe(workoutCountInteractor.countWorkouts(), new WorkoutBrowserPresenter$checkWorkoutCount$1(this)));
    }

    /**
     * Acts only from OVERVIEW: sets FILTERED, recomputes filtered-result visibility for the new
     * mode and scrolls to the top. Repeated calls while filtered change nothing.
     */
    public static final void access$enterFilteredMode(WorkoutBrowserPresenter presenter) {
        WorkoutBrowserView workoutBrowserView = presenter.view;
        if (workoutBrowserView.getBrowserMode() == BrowserMode.OVERVIEW) {
            workoutBrowserView = presenter.view;
            workoutBrowserView.setBrowserMode(BrowserMode.FILTERED);
            presenter.updateFilterVisibility();
            workoutBrowserView = presenter.view;
            workoutBrowserView.scrollToTop();
        }
    }

    /**
     * Only enabled items are gated: a non-pro user tapping one sees the pro-required message and
     * nothing opens. Otherwise the workout detail opens for the view's selected date in
     * milliseconds, wrapped by Timestamp.fromMillis. Example: enabled false opens even for a free
     * user.
     */
    public static final void access$openDay(WorkoutBrowserPresenter presenter, long id, boolean enabled) {
        if (enabled) {
            if (!VelratoAppBase.prefs.isPro()) {
                WorkoutBrowserView workoutBrowserView = presenter.view;
                workoutBrowserView.showProRequired();
                return;
            }
        }
        Navigator navigator = presenter.navigator;
        WorkoutBrowserView workoutBrowserView = presenter.view;
        Timestamp timestamp = Timestamp.fromMillis(workoutBrowserView.getSelectedDate());
        navigator.openWorkoutDetail(id, timestamp);
    }

    /**
     * True only for a non-pro user with a positive count. For example, a free user with count 1
     * gives true; count 0 gives false.
     */
    public static final boolean access$isFreeLimitReached(WorkoutBrowserPresenter presenter, int count) {
        if (VelratoAppBase.prefs.isPro() || count <= 0) {
            return false;
        }
        return true;
    }

    public static final void access$trackCreatePlan(WorkoutBrowserPresenter presenter) {
        presenter.analyticsBus.track((AnalyticsEvent) new ActionAnalyticsEvent(ActionEvent.CREATE_PLAN));
    }

    /**
     * Creates a plan definition and saves it through PlanDefinitionSaver inside flatMap, so saving
     * starts only after creation succeeds. The result goes to PlanCreatedCallback.
     */
    public static final void access$createPlan(WorkoutBrowserPresenter presenter) {
        WorkoutCountInteractor workoutCountInteractor = presenter.workoutInteractor;
        PlanDefinitionInteractor planDefinitionInteractor = workoutCountInteractor.planDefinitionFactory;
        Single createdPlanDefinition = planDefinitionInteractor.createPlanDefinition().flatMap((Func1) new PlanDefinitionSaver());
        presenter.subscriptions.add(RxUtils.subscribe(RxUtils.ioToMain(createdPlanDefinition), new PlanCreatedCallback(presenter)));
    }
}
