/*
 * View holder for a day tile. The constructor has the view's component inject the public fields,
 * and the item field holds the WorkoutItem that getItem returns.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutItemViewHolder extends RecyclerView.ViewHolder {
    public ActivityCounter stateStore;
    public WorkoutEditorEvents eventBus;
    public DpConverter selectionState;
    WorkoutItem item;

    public WorkoutItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        ComponentFactory.createViewComponent(view).inject(this);
    }

    /**
     * Static accessor used by WorkoutItemClickListener. It throws
     * UninitializedPropertyAccessException while item is still null, so a click that arrives
     * before the holder has an item fails instead of sending null.
     */
    public static final WorkoutItem getItem(WorkoutItemViewHolder workoutItemViewHolder) {
        WorkoutItem workoutItem = workoutItemViewHolder.item;
        if (workoutItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return workoutItem;
    }
}
