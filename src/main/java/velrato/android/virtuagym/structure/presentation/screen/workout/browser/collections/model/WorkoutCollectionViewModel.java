/*
 * Describes one collection row of the workout browser: a title, its tile list, whether it is the
 * user's own row, its goal, its position among rows and whether a show-all button appears. Every
 * field is final except viewPosition, which WorkoutBrowserPresenter rewrites after sorting.
 * Equality, hashing and toString cover all six fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model;

import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutCollectionViewModel {
    public final boolean isCreatedByMe;
    public final boolean showShowAllButton;
    public final String title;
    /**
     * Index of the row in the presenter's sorted list; updateCollection sets it from
     * sortAndFindPosition before handing the model to the view.
     */
    public int viewPosition;
    /**
     * Null for the user's own row; set to the matching Goal for goal rows.
     */
    public final Goal workoutGoal;
    public final List<ListItem> workoutItems;

    public WorkoutCollectionViewModel(String title, List<ListItem> workoutItems, boolean isCreatedByMe, Goal workoutGoal, int viewPosition, boolean showShowAllButton) {
        // title and workoutItems must be non-null or these checks throw at construction, while
        // workoutGoal may be null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(workoutItems, "workoutItems");
        this.title = title;
        this.workoutItems = workoutItems;
        this.isCreatedByMe = isCreatedByMe;
        this.workoutGoal = workoutGoal;
        this.viewPosition = viewPosition;
        this.showShowAllButton = showShowAllButton;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof WorkoutCollectionViewModel)) {
            } else {
                return false;
            }
            WorkoutCollectionViewModel other_0 = (WorkoutCollectionViewModel)other;
            // Title is compared first; the presenter matches rows by title alone, so two models
            // with one title but different items are unequal here yet count as the same row there.
            if (Intrinsics.areEqual((Object) this.title, (Object) other_0.title)) {
            } else {
                return false;
            }
            if (Intrinsics.areEqual(this.workoutItems, other_0.workoutItems)) {
            } else {
                return false;
            }
            boolean bool;
            if (this.isCreatedByMe == other_0.isCreatedByMe) {
                bool = true;
            } else {
                bool = false;
            }
            if (bool) {
            } else {
                return false;
            }
            if (Intrinsics.areEqual(this.workoutGoal, other_0.workoutGoal)) {
            } else {
                return false;
            }
            // viewPosition takes part in equality, so the same row compares unequal before and
            // after its position is reassigned.
            if (this.viewPosition == other_0.viewPosition) {
                bool = true;
            } else {
                bool = false;
            }
            if (bool) {
            } else {
                return false;
            }
            if (this.showShowAllButton == other_0.showShowAllButton) {
                bool = true;
            } else {
                bool = false;
            }
            if (bool) {
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Applies the 31-multiplier pattern over the six fields in constructor order, with
        // booleans counted as 1 or 0; since viewPosition is included, the hash changes whenever
        // the presenter repositions the model.
        int result = (title != null ? title.hashCode() : 0) * 31;
        List<ListItem> workoutItems = this.workoutItems;
        result = (result + (workoutItems != null ? workoutItems.hashCode() : 0)) * 31;
        int isCreatedByMe = this.isCreatedByMe ? 1 : 0;
        result = (result + isCreatedByMe) * 31;
        Goal workoutGoal = this.workoutGoal;
        result = ((result + (workoutGoal != null ? workoutGoal.hashCode() : 0)) * 31 + this.viewPosition) * 31;
        int showShowAllButton = this.showShowAllButton ? 1 : 0;
        return result + showShowAllButton;
    }

    @Override
    public final String toString() {
        return "WorkoutCollectionViewModel(title=" + this.title + ", workoutItems=" + this.workoutItems + ", isCreatedByMe=" + this.isCreatedByMe + ", workoutGoal=" + this.workoutGoal + ", viewPosition=" + this.viewPosition + ", showShowAllButton=" + this.showShowAllButton + ")";
    }
}
