/*
 * List item for the "add day" tile, with the add-day type from ViewTypes. Its id, Long.MAX_VALUE,
 * is above every WorkoutItem id, since those are all negative.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.presentation.adapter.ListItem;

public final class AddDayItem implements ListItem {
    @Override
    public final int getViewType() {
        return ViewTypes.getAddDayViewType();
    }

    @Override
    public final long getItemId() {
        return Long.MAX_VALUE;
    }
}
