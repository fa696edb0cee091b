/*
 * Keeps the workout browser's rows in step with loaded data: it builds one query per Goal and,
 * through updateCollection, adds, refreshes or removes rows on a WorkoutBrowserView. Its private
 * collections list mirrors the rows the view shows, kept sorted with the user's own row first and
 * the rest by title, and rows are told apart by title only. The public fields clubFeatures,
 * interactor, resourceRetriever and view are unset at construction, and reading any of them
 * through these methods throws UninitializedPropertyAccessException until it is assigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.presenter;

import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionViewModel;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.Single;

public final class WorkoutBrowserPresenter {
    public ClubFeatures clubFeatures;
    public WorkoutCollectionInteractor interactor;
    public WorkoutListEvents mainPresenter;
    /**
     * Fixed at 10 in the constructor; CollectionsLoadedHandler compares row sizes against it.
     */
    public final int maxVisibleItems;
    public ResourceProvider resourceRetriever;
    public WorkoutBrowserView view;
    public final CompositeSubscription workoutsSubject;
    /**
     * Replaced by a freshly sorted copy each time sortAndFindPosition runs, so any earlier
     * reference to the old list goes stale.
     */
    private List<WorkoutCollectionViewModel> collections;

    public WorkoutBrowserPresenter() {
        this.collections = (List<WorkoutCollectionViewModel>)new ArrayList();
        this.workoutsSubject = new CompositeSubscription();
        this.maxVisibleItems = 10;
    }

    /**
     * Returns one Single per goal in Goal.values() order, and CollectionsLoadedHandler maps list
     * index i to Goal i - 1, so this order must stay aligned. Each Single queries the repository
     * for its goal with a limit of 11, maps the results through toWorkoutListItems and is passed
     * through RxUtils.wrap.
     */
    public final List<Single<List<NamedTile>>> getGoalWorkoutObservables() {
        List streamWorkouts = (List)new ArrayList();
        for (Goal goal : Goal.values()) {
            // An unset interactor or planDefinitionRepository throws on the first goal, so no list
            // is returned at all.
            final WorkoutCollectionInteractor mapper = this.interactor;
            if (mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
            }
            // one extra item is loaded so that overflow can be detected
            Integer streamWorkoutsLimit = Integer.valueOf(this.maxVisibleItems + 1);
            Intrinsics.checkParameterIsNotNull(goal, "workoutGoal");
            PlanDefinitionQueries repository = mapper.planDefinitionRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
            }
            Single streamWorkoutsObservable = repository.getPlanDefinitions(new WorkoutFilter(null, false, null, goal, null, 55), streamWorkoutsLimit)
                    .map((Func1)new Func1() {
                        @Override
                        public final Object call(Object paramT) {
                            List list = (List) paramT;
                            Intrinsics.checkExpressionValueIsNotNull(list, "it");
                            // Definitions without a local id are dropped here, so a row can hold
                            // fewer tiles than were loaded; for example 11 loaded with one unsaved
                            // gives 10 tiles and no overflow tile.
                            return WorkoutCollectionInteractor.toWorkoutListItems(mapper, list);
                        }
                    });
            Intrinsics.checkExpressionValueIsNotNull(streamWorkoutsObservable, "planDefinitionRepository\u2026pToWorkoutListItems(it) }");
            streamWorkouts.add(RxUtils.wrap(streamWorkoutsObservable));
        }
        return streamWorkouts;
    }

    /**
     * Matches the incoming model to stored rows by title. A stored title with no items is located,
     * removed from the view and then from the list at that index; a stored title with items gets a
     * new position and a view refresh, while the stored model stays in the list. An unknown title
     * with items is added, sorted into place and shown, and an unknown empty one is ignored.
     */
    final void updateCollection(final WorkoutCollectionViewModel collection) {
        boolean onNext = false;
        for (WorkoutCollectionViewModel existing : this.collections) {
            if (Intrinsics.areEqual((Object) existing.title, (Object) collection.title)) {
                if (collection.workoutItems.isEmpty()) {
                    // The incoming model is not in the list, so the index found is that of the
                    // stored row with the same title, which is the index removed next.
                    collection.viewPosition = this.sortAndFindPosition(collection);
                    WorkoutBrowserView view = this.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.removeCollection(collection);
                    this.collections.remove(collection.viewPosition);
                } else {
                    collection.viewPosition = this.sortAndFindPosition(collection);
                    WorkoutBrowserView view = this.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.refreshCollection(collection);
                }
                onNext = true;
            }
        }
        if (!(onNext || ((Collection) collection.workoutItems).isEmpty())) {
            this.collections.add(collection);
            // Sorting after the add yields the insert position for the view; for example stored
            // [own, Yoga] plus Cardio sorts to [own, Cardio, Yoga] and gives 1.
            collection.viewPosition = this.sortAndFindPosition(collection);
            WorkoutBrowserView view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.addCollection(collection);
        }
    }

    /**
     * Re-sorts collections and returns the index of the first row whose title equals the
     * argument's, or 0 if none matches, so a missing title looks the same as the first row.
     */
    private final int sortAndFindPosition(WorkoutCollectionViewModel paramWorkoutCollectionViewModel) {
        Iterable $receiver$iv$iv = (Iterable)this.collections;

        // own collections first, then by title
        final Comparator comparator = (Comparator)new Comparator() {
            @Override
            public final int compare(Object paramT1, Object paramT2) {
                // Compares the negated flags, and false sorts before true, so rows with
                // isCreatedByMe true come first.
                return ComparisonsKt.compareValues((Comparable) Boolean.valueOf(!((WorkoutCollectionViewModel) paramT1).isCreatedByMe), (Comparable) Boolean.valueOf(!((WorkoutCollectionViewModel) paramT2).isCreatedByMe));
            }
        };
        // sortedWith is stable, so rows with equal keys keep their previous order.
        this.collections = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith($receiver$iv$iv, (Comparator)new Comparator() {
            @Override
            public final int compare(Object paramT1, Object paramT2) {
                int order = comparator.compare(paramT1, paramT2);
                if (order != 0) {
                    return order;
                }
                // Ties fall back to natural String order of titles, which is case-sensitive.
                return ComparisonsKt.compareValues((Comparable) ((WorkoutCollectionViewModel) paramT1).title, (Comparable) ((WorkoutCollectionViewModel) paramT2).title);
            }
        }));

        int index = 0;
        for (Object element : this.collections) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (Intrinsics.areEqual((Object) ((WorkoutCollectionViewModel) element).title, (Object) paramWorkoutCollectionViewModel.title)) {
                return index;
            }
            index = nextIndex;
        }

        return 0;
    }
    
    /**
     * Receives the row changes the presenter makes. addCollection, refreshCollection and
     * removeCollection get a model whose viewPosition is already set, and clearCollections and
     * showEmptyState are called from CollectionsLoadedHandler.
     */
    public interface WorkoutBrowserView {
        void showLoading();

        void addCollection(WorkoutCollectionViewModel collection);

        void clearCollections();

        void refreshCollection(WorkoutCollectionViewModel collection);

        void showEmptyState();

        void removeCollection(WorkoutCollectionViewModel collection);

        void hideLoading();

        void showError();

        void scrollListToTop();
    }
}
