package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import androidx.annotation.Nullable;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.presentation.selection.Selectable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemViewTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;

/**
 * A list item for one linked activity, grouped by sortOrder through Positionable.
 */
public final class LinkedActivity extends ActivityListItem implements LinkedActivityItem, Positionable, Selectable {
    private final long localId;
    private final long parentId;
    private int sortOrder;

    LinkedActivity(long localId, long parentId, String activityName, int activityType, String intensityName, String activityIconUrl, boolean custom, int sortOrder, @Nullable Integer duration, @Nullable Exercise exercise) {
        super(localId, activityName, activityType, intensityName, activityIconUrl, custom, duration, exercise);
        this.localId = localId;
        this.parentId = parentId;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int getViewType() {
        return ListItemViewTypes.getActivityViewType();
    }

    @Override
    public final int getPosition() {
        return this.sortOrder;
    }

    /**
     * Returns the local id, not a duration; deleteActivities relies on this value to find the
     * activity by id.
     */
    @Override
    public final long getDuration() {
        return localId;
    }

    /**
     * The local id of the activity this item shows.
     */
    public final long getActivityId() {
        return localId;
    }

    public final long getLocalId() {
        return localId;
    }

    /**
     * The id of the activity's definition.
     */
    public final long getActivityDefinitionRemoteId() {
        return exercise != null ? exercise.position : 0;
    }

    /**
     * Whether the activity is linked to the next one in its day's order.
     */
    public final boolean isLinked() {
        return exercise != null && exercise.custom;
    }

    /**
     * Whether the activity is checked in the editor's selection (isSelected()).
     */
    @Override
    public final boolean isSelectable() {
        return this.selected;
    }

    @Override
    public final void select() {
        this.selected = true;
    }

    @Override
    public final void deselect() {
        this.selected = false;
    }

    public final long getParentId() {
        return parentId;
    }

    /**
     * Planned state and selected state both read and write the same planned flag, so selecting an
     * item also marks it planned.
     */
    @Override
    public final boolean isPlanned() {
        return this.planned;
    }

    @Override
    public final void setSelected(boolean planned) {
        this.planned = planned;
    }

    /**
     * Always true, whatever the item's state.
     */
    @Override
    public final boolean isCompleted() {
        return true;
    }
}
