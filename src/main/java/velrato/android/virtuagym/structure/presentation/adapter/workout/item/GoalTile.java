/*
 * A list item that wraps one Goal and renders as a workout card.
 */
package velrato.android.virtuagym.structure.presentation.adapter.workout.item;

import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutViewType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a workout card in the list.
 */

public final class GoalTile implements ListItem {
    public final Goal goal;

    public GoalTile(Goal goal) {
        // Throws at construction if goal is null, so the field is never null.
        Intrinsics.checkParameterIsNotNull(goal, "goal");
        this.goal = goal;
    }

    @Override
    public final int getViewType() {
        return WorkoutViewType.getWorkoutCardType();
    }

    @Override
    public final long getItemId() {
        // Same fixed id as the other data-less tiles, regardless of which goal is held.
        return Integer.MAX_VALUE;
    }
}
