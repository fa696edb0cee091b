/*
 * A list item for the "show all" slot of the workout list, with no data of its own.
 */
package velrato.android.virtuagym.structure.presentation.adapter.workout.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutViewType;

/**
 * Represents a "show all" tile in the list.
 */
public final class EmptyTile implements ListItem {
    @Override
    public final int getViewType() {
        return WorkoutViewType.getShowAllType();
    }

    @Override
    public final long getItemId() {
        // GoalTile and ProgressTile return the same fixed id, so ids do not tell these tiles
        // apart.
        return Integer.MAX_VALUE;
    }
}
