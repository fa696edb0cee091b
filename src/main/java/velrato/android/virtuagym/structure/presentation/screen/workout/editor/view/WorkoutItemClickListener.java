/*
 * Click handler for a day tile. After checking the holder's injected event bus, it sends the
 * holder's current WorkoutItem to WorkoutEditorEvents.emitDayItemClick. It throws if either the
 * bus or the item is unset.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import kotlin.jvm.internal.Intrinsics;

final class WorkoutItemClickListener implements View.OnClickListener {
    final WorkoutItemViewHolder holder;

    WorkoutItemClickListener(WorkoutItemViewHolder workoutItemViewHolder) {
        this.holder = workoutItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        WorkoutEditorEvents.emitDayItemClick(WorkoutItemViewHolder.getItem(this.holder));
    }
}
