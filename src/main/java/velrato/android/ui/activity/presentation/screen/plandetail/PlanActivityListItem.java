/*
 * A list row for an activity in a plan detail list. It carries the plan instance id, workout day
 * id, muscle keys, level and the source Exercise on top of the ActivityListItem fields. The
 * parent's selected flag holds the selection.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import androidx.annotation.Nullable;

import java.util.List;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ItemViewTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;

public final class PlanActivityListItem extends ActivityListItem implements LinkedActivityItem {
    private final long duration;
    private final long planInstanceId;
    private final int dayId;
    private List<String> primaryMuscleKeys;
    private List<String> secondaryMuscleKeys;
    private Integer level;
    private Exercise exercise;

    /**
     * Package-private, so items come from PlanActivityCursorMapper. Duration, level and exercise
     * go to the parent and are also kept here.
     */
    PlanActivityListItem(long duration, long planInstanceId, String name, int typeId, String imageUrl, String luckyNumber, boolean isPlanned, int dayId, List<String> primaryMuscleKeys, List<String> secondaryMuscleKeys, Integer level, @Nullable Exercise exercise) {
        super(duration, name, typeId, imageUrl, luckyNumber, isPlanned, level, exercise);
        this.duration = duration;
        this.planInstanceId = planInstanceId;
        this.dayId = dayId;
        this.primaryMuscleKeys = primaryMuscleKeys;
        this.secondaryMuscleKeys = secondaryMuscleKeys;
        this.level = level;
        this.exercise = exercise;
    }

    /**
     * The local id of this row's activity instance; 0 when it has none.
     */
    public final long getActivityLocalId() {
        return exercise != null && exercise.exerciseId != null ? exercise.exerciseId : 0;
    }

    /**
     * The id of this row's activity definition.
     */
    public final long getActivityDefinitionRemoteId() {
        // Returns the exercise's position field, or 0 when there is no exercise.
        return exercise != null ? exercise.position : 0;
    }

    @Override
    public final int getViewType() {
        // Every item in this class reports the activity view type, whatever its exercise.
        return ItemViewTypes.getActivityViewType();
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    public final List<String> getPrimaryMuscleKeys() {
        return this.primaryMuscleKeys;
    }

    public final List<String> getSecondaryMuscleKeys() {
        return this.secondaryMuscleKeys;
    }

    public final long getPlanInstanceId() {
        return this.planInstanceId;
    }

    public final int getDayId() {
        return this.dayId;
    }

    @Override
    public final boolean isSelected() {
        // Selection lives in the parent's field, so this item and its parent always
        // agree on it.
        return this.selected;
    }

    @Override
    public final void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public final boolean isCompleted() {
        // Always true, whatever the state of the exercise.
        return true;
    }
}
