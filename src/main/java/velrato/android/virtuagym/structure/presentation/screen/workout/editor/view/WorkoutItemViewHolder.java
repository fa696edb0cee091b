package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import kotlin.d.b.g;

/**
 * The item field must be assigned before getItem is called. getItem reports a null item as an
 * error and does not return a default.
 */
public final class WorkoutItemViewHolder extends RecyclerView.ViewHolder {
    public ActivityCounter stateStore;
    public WorkoutEditorEvents eventBus;
    public DpConverter selectionState;
    WorkoutItem item;

    public WorkoutItemViewHolder(View view) {
        super(view);
        g.b(view, "view");
        Injector.createViewComponent(view).inject(this);
    }

    public static final WorkoutItem getItem(WorkoutItemViewHolder workoutItemViewHolder) {
        WorkoutItem workoutItem = workoutItemViewHolder.item;
        if (workoutItem == null) {
            g.a("item");
        }
        return workoutItem;
    }
}
