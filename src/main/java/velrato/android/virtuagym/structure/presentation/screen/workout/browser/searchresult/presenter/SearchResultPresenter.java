/*
 * Drives the workout search result screen. loadWorkouts pushes the current filter into the view,
 * shows loading, queries plan definitions for that filter and hands the mapped rows to
 * showWorkouts. showWorkouts picks an empty-state message or shows the list. It sets the filter's
 * isDefault flag after a non-empty result. When the loading view is hidden, it starts a 200 ms
 * timer whose RefreshWorkoutBusAction resets the scroll and emits a search-results event. The
 * fields view, workoutFilter and interactor, and the interactor's repository, must be assigned
 * before the first load; applyWorkoutFilter swaps the filter and reloads.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.presenter;

import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.interactor.SearchResultInteractor;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SearchResultPresenter {

    /**
     * The companion has no members; the byte argument only selects the public constructor, which
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    public Navigator formatter;
    public WorkoutFilter workoutFilter;
    /**
     * Must be assigned before a delayed refresh fires, or RefreshWorkoutBusAction throws
     * UninitializedPropertyAccessException.
     */
    public WorkoutListEvents workoutBus;
    /**
     * Holds every query and timer subscription this presenter starts. Each reload replaces its
     * previous query subscription; timer subscriptions are not removed here.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The latest query subscription, kept so the next load can remove it from the composite;
     * CompositeSubscription.remove also unsubscribes what it removes.
     */
    private Subscription loadSubscription;
    /**
     * Set by the screen; every method here reads it through a check that throws
     * UninitializedPropertyAccessException when it is unset.
     */
    public SearchResultView view;
    public SearchResultInteractor interactor;

    public static final class Companion {
        private Companion() {

        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * loadWorkouts calls the four filter setters and showLoading; showWorkouts calls the
     * empty-state, list, loading indicator and count methods.
     */
    public interface SearchResultView {

        WorkoutFilter getWorkoutFilter();

        void showSearchHint();

        void showLoading();

        boolean isLoadingVisible();

        void showEmptyFilterPrompt();

        void showNoFilterResults();

        void hideEmptyState();

        void displayWorkouts(List<WorkoutListItem> list);

        void hideProgress();

        void showLoadingIndicator();

        void clearWorkouts();

        void resetScroll();

        void showWorkoutList();

        void setDifficultyFilter(Difficulty difficulty);

        void setFilterFlags(boolean showOnlyCreatedByMe, int createdByMeCount);

        void setGoalFilter(Goal goal);

        void setTagFilter(Set<String> set);

        void showWorkoutCount(int count);

        void scrollResultsToTop();
    }

    /**
     * Static accessor so RefreshWorkoutBusAction, which holds the presenter in a field, gets the
     * same unset-view check.
     */
    public static final SearchResultView getView(SearchResultPresenter presenter) {
        SearchResultView searchResultView = presenter.view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return searchResultView;
    }

    /**
     * The view gets its filter state and showLoading before the query starts, so it reflects the
     * filter while the query is pending. If interactor or its repository is unset, the throw comes
     * after the view has already been updated.
     */
    public final void loadWorkouts() {
        SearchResultView searchResultView = view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        WorkoutFilter workoutFilter = this.workoutFilter;
        if (workoutFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        boolean showOnlyCreatedByMe = workoutFilter.showOnlyCreatedByMe;
        workoutFilter = this.workoutFilter;
        if (workoutFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        // The own-workouts flag and its count are handed to the view together as one pair.
        searchResultView.setFilterFlags(showOnlyCreatedByMe, workoutFilter.workoutCreatedByMeCount);
        searchResultView = view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        workoutFilter = this.workoutFilter;
        if (workoutFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        searchResultView.setGoalFilter(workoutFilter.goal);
        searchResultView = view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        workoutFilter = this.workoutFilter;
        if (workoutFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        searchResultView.setDifficultyFilter(workoutFilter.difficulty);
        searchResultView = view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        workoutFilter = this.workoutFilter;
        if (workoutFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        // The tag filter shown is the set of excluded equipment names.
        searchResultView.setTagFilter(workoutFilter.excludedEquipmentNames);
        searchResultView = view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        searchResultView.showLoading();
        SearchResultInteractor searchResultInteractor = this.interactor;
        if (searchResultInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
        }
        WorkoutFilter workoutFilter2 = this.workoutFilter;
        if (workoutFilter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
        }
        Intrinsics.checkParameterIsNotNull(workoutFilter2, "workoutFilter");
        PlanDefinitionQueries planDefinitionQueries = searchResultInteractor.planDefinitionRepository;
        if (planDefinitionQueries == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
        }
        // The second argument is passed as null; map converts the Single's definition list into
        // WorkoutListItems before any subscriber sees it.
        Single it = planDefinitionQueries.getPlanDefinitions(workoutFilter2, null).map(new SearchResultInteractor.WorkoutListItemMapper(searchResultInteractor));
        Intrinsics.checkExpressionValueIsNotNull(it, "planDefinitionRepository\u2026pToWorkoutListItems(it) }");
        // Each call cancels the previous load before subscribing again, so only the latest
        // query reaches showWorkouts.
        if (this.loadSubscription != null) {
            this.subscriptions.remove(this.loadSubscription);
        }
        // ShowWorkouts receives the mapped list; adding the subscription to the composite means
        // unsubscribing the composite also stops a pending load.
        this.loadSubscription = RxUtils.subscribe(RxUtils.applySchedulers(RxUtils.toObservable(it)), new ShowWorkouts());
        this.subscriptions.add(this.loadSubscription);
    }

    /**
     * Stores the caller's instance itself, not a copy, so showWorkouts later setting isDefault
     * changes the caller's object too.
     */
    public final void applyWorkoutFilter(WorkoutFilter workoutFilter) {
        Intrinsics.checkParameterIsNotNull(workoutFilter, "workoutFilter");
        this.workoutFilter = workoutFilter;
        loadWorkouts();
    }

    /**
     * Inner class, so it reaches the enclosing presenter; it adapts the success callback to
     * Function1 and returns Unit.
     */
    final class ShowWorkouts extends Lambda implements Function1 {

        ShowWorkouts() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            Intrinsics.checkParameterIsNotNull(list, "it");
            SearchResultPresenter.showWorkouts(SearchResultPresenter.this, list);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs once per finished query with the mapped rows. An empty list selects one of two empty
     * states, and a non-empty list replaces the shown rows. Both paths may then start the delayed
     * refresh, and both end by showing the count, which is 0 for an empty list.
     */
    public static final void showWorkouts(SearchResultPresenter searchResultPresenter, List list) {
        SearchResultView searchResultView;
        WorkoutFilter workoutFilter;
        CharSequence charSequence;
        if (list.isEmpty()) {
            workoutFilter = searchResultPresenter.workoutFilter;
            if (workoutFilter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
            }
            charSequence = workoutFilter.searchQuery;
            // Any search text, goal, difficulty, excluded equipment or own-workouts flag counts as
            // active. Example: query "" with nothing else set gives false and shows the empty
            // prompt; query "yoga" gives true and shows the no-results message.
            boolean hasActiveFilter = (charSequence != null && charSequence.length() != 0)
                    || workoutFilter.goal != null
                    || workoutFilter.difficulty != null
                    || !((Collection) workoutFilter.excludedEquipmentNames).isEmpty()
                    || workoutFilter.showOnlyCreatedByMe;
            if (hasActiveFilter) {
                searchResultView = searchResultPresenter.view;
                if (searchResultView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                searchResultView.showNoFilterResults();
            } else {
                searchResultView = searchResultPresenter.view;
                if (searchResultView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                searchResultView.showEmptyFilterPrompt();
            }
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Old rows are cleared in the empty branch too, so no earlier list stays under the
            // empty state.
            searchResultView.clearWorkouts();
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            searchResultView.hideProgress();
        } else {
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Hides the empty state before clearing and showing rows, undoing what the empty
            // branch displayed.
            searchResultView.hideEmptyState();
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            searchResultView.clearWorkouts();
            workoutFilter = searchResultPresenter.workoutFilter;
            if (workoutFilter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
            }
            // While isDefault is false, the next non-empty result resets the scroll and sets it to
            // true, so further results for the same filter object keep their scroll position.
            if (!workoutFilter.isDefault) {
                workoutFilter = searchResultPresenter.workoutFilter;
                if (workoutFilter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
                }
                workoutFilter.isDefault = true;
                searchResultView = searchResultPresenter.view;
                if (searchResultView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                searchResultView.resetScroll();
            }
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            searchResultView.showWorkoutList();
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            searchResultView.displayWorkouts((List) list);
        }
        searchResultView = searchResultPresenter.view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The delayed refresh only starts when the loading view is not visible; each start adds
        // another timer subscription to the composite.
        if (!searchResultView.isLoadingVisible()) {
            // Emits a single value after 200 ms; take(1) limits it to one run of
            // RefreshWorkoutBusAction.
            Observable<Long> it = Observable.timer(200L, TimeUnit.MILLISECONDS).take(1);
            Intrinsics.checkExpressionValueIsNotNull(it, "Observable.timer(PREPARA\u2026                 .take(1)");
            searchResultPresenter.subscriptions.add(RxUtils.subscribeAndRun(RxUtils.applySchedulers(RxUtils.toObservable(it)), new RefreshWorkoutBusAction(searchResultPresenter)));
            searchResultView = searchResultPresenter.view;
            if (searchResultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            searchResultView.showLoadingIndicator();
        }
        searchResultView = searchResultPresenter.view;
        if (searchResultView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The count is list.size(), so definitions the interactor dropped for missing ids are not
        // counted.
        searchResultView.showWorkoutCount(list.size());
    }

    /**
     * Static, so it holds the presenter in its own field instead of an outer reference; it runs
     * when the timer fires.
     */
    static final class RefreshWorkoutBusAction extends Lambda implements Function0 {
        final SearchResultPresenter presenter;

        RefreshWorkoutBusAction(SearchResultPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }

        @Override
        public final Object invoke() {
            // Resets the scroll first, then signals that search results are loaded; it throws if
            // view or workoutBus is unset.
            SearchResultPresenter.getView(presenter).resetScroll();
            if (presenter.workoutBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
            }
            WorkoutListEvents.emitSearchResultsLoaded();
            return Unit.INSTANCE;
        }
    }
}
