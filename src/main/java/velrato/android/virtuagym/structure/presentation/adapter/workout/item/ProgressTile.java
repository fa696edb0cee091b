/*
 * A list item with no data that renders in the create-workout view type.
 */
package velrato.android.virtuagym.structure.presentation.adapter.workout.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutViewType;

public final class ProgressTile implements ListItem {
    @Override
    public final int getViewType() {
        return WorkoutViewType.getCreateWorkoutType();
    }

    @Override
    public final long getItemId() {
        // Shares the fixed id used by EmptyTile and GoalTile.
        return Integer.MAX_VALUE;
    }
}
