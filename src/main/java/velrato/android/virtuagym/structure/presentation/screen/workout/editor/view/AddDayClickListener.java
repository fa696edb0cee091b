/*
 * Click handler for the "add day" tile. It first confirms that the holder's injected event bus is
 * set, then calls WorkoutEditorEvents.clearAddDayItemClicked. If the bus is missing, it throws
 * UninitializedPropertyAccessException instead.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import kotlin.jvm.internal.Intrinsics;

final class AddDayClickListener implements View.OnClickListener {
    final AddDayViewHolder holder;

    AddDayClickListener(AddDayViewHolder addDayViewHolder) {
        this.holder = addDayViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        WorkoutEditorEvents.clearAddDayItemClicked();
    }
}
