/*
 * Row holder for the equipment filter list, carrying the WorkoutFilterItem the row was last bound
 * to so that its listeners can reach it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterItem;

import kotlin.jvm.internal.Intrinsics;

public final class EquipmentViewHolder extends RecyclerView.ViewHolder {
    WorkoutFilterItem item;

    public EquipmentViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }

    /**
     * Throws an uninitialized property exception if the holder has not been bound yet, so callers
     * never get a null item back.
     */
    public static final WorkoutFilterItem getItem(EquipmentViewHolder equipmentViewHolder) {
        WorkoutFilterItem workoutFilterItem = equipmentViewHolder.item;
        if (workoutFilterItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mItem");
        }
        return workoutFilterItem;
    }
}
