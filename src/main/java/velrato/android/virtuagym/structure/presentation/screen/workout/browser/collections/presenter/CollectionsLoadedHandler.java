/*
 * Rebuilds the browser's rows from the loaded workout lists. It clears the view, turns the first
 * list into the user's own row and each later list i into a row for Goal.values()[i - 1], and
 * hands every row to WorkoutBrowserPresenter.updateCollection. It reads the presenter's view,
 * clubFeatures, resourceRetriever and maxVisibleItems, each of which must be set before
 * invocation. When every list is empty it also asks the view for its empty state, and it returns
 * Unit as a Kotlin Function1.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.presenter;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.EmptyTile;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.GoalTile;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.ProgressTile;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionsLoadedHandler extends Lambda implements Function1 {
    final WorkoutBrowserPresenter presenter;

    public CollectionsLoadedHandler(WorkoutBrowserPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object workoutLists) {
        // Stays true only if every list, own and goal alike, is empty; a progress tile added later
        // does not count.
        boolean allEmpty = true;
        List list = ((List)workoutLists);
        Intrinsics.checkParameterIsNotNull(list, "it");
        WorkoutBrowserPresenter.WorkoutBrowserView streamWorkoutsSubscriber = this.presenter.view;
        if(streamWorkoutsSubscriber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // Only the view is cleared; the presenter's collections list is kept, so rows whose titles
        // are already stored go through updateCollection's refresh or remove branch.
        streamWorkoutsSubscriber.clearCollections();
        int i = 0;
        Iterator localIterator = list.iterator();

        // the first list holds the user's own workouts, the others follow Goal.values()
        while(localIterator.hasNext()) {
            Object goalItems = localIterator.next();
            int nextIndex = i + 1;
            // Guards against the int index wrapping negative after Integer.MAX_VALUE lists.
            if(i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            Collection goalList = (Collection)((List)goalItems);
            allEmpty = allEmpty && goalList.isEmpty();
            if(i == 0) {
                List inGoalItemGroup = kotlin.collections.CollectionsKt.toMutableList(goalList);
                // Taken before any tile is added, so the show-all flag is true only when the user
                // has own workouts.
                boolean visibleItems = !((Collection) inGoalItemGroup).isEmpty();
                ClubFeatures clubFeatures = this.presenter.clubFeatures;
                if(clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                }
                if(clubFeatures.isProgressTrackerEnabled()) {
                    // The progress tile goes in front, so the own row is non-empty, and therefore
                    // shown, even with no workouts.
                    inGoalItemGroup.add(0, new ProgressTile());
                }

                // With maxVisibleItems 10, ten own workouts plus the progress tile make 11, so the
                // last workout is dropped and an EmptyTile appended: progress tile, nine workouts,
                // EmptyTile.
                if(inGoalItemGroup.size() > this.presenter.maxVisibleItems) {
                    inGoalItemGroup.remove(inGoalItemGroup.size() - 1);
                    inGoalItemGroup.add(new EmptyTile());
                }

                ResourceProvider resourceRetriever = this.presenter.resourceRetriever;
                if(resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                String createdByMeTitle = resourceRetriever.getString(R.string.created_by_me);
                Intrinsics.checkExpressionValueIsNotNull(createdByMeTitle, "resourceRetriever.getStr\u2026g(R.string.created_by_me)");
                // Position 0 is only a starting value; updateCollection recomputes it from the
                // sorted list.
                this.presenter.updateCollection(new WorkoutCollectionViewModel(createdByMeTitle, inGoalItemGroup, true, (Goal)null, 0, visibleItems));
            } else {
                // Relies on lists 1 to n following Goal.values() order, as
                // getGoalWorkoutObservables builds them; more lists than goals plus one would
                // index past the array.
                Goal goal = Goal.values()[i - 1];
                List goalItemGroup = kotlin.collections.CollectionsKt.toMutableList(goalList);
                // Goal queries load maxVisibleItems + 1 items, so 11 tiles means more exist: the
                // 11th is replaced by a GoalTile for that goal, leaving 10 workouts and the tile.
                if(goalItemGroup.size() > this.presenter.maxVisibleItems) {
                    goalItemGroup.remove(goalItemGroup.size() - 1);
                    goalItemGroup.add(new GoalTile(goal));
                }

                ResourceProvider resourceRetriever = this.presenter.resourceRetriever;
                if(resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                String goalTitle = resourceRetriever.getString(goal.getNameResId());
                Intrinsics.checkExpressionValueIsNotNull(goalTitle, "resourceRetriever.getString(goal.nameResId)");
                // Goal rows always request the show-all button; an empty goal row is still passed
                // on so updateCollection can drop an existing row with that title.
                this.presenter.updateCollection(new WorkoutCollectionViewModel(goalTitle, goalItemGroup, false, goal, i, true));
            }

            i = nextIndex;
        }

        if(allEmpty) {
            streamWorkoutsSubscriber = this.presenter.view;
            if(streamWorkoutsSubscriber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            streamWorkoutsSubscriber.showEmptyState();
        }

        return Unit.INSTANCE;
    }
}
