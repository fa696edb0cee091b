/*
 * View holder for the "add day" tile. Its constructor has the view's component inject eventBus,
 * which AddDayClickListener requires to be set before it handles a click.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents;
import kotlin.jvm.internal.Intrinsics;

public final class AddDayViewHolder extends RecyclerView.ViewHolder {
    public WorkoutEditorEvents eventBus;

    public AddDayViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
