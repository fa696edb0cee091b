/*
 * Connects each WorkoutHistoryItemViewHolder field to its child view in the row layout by id. The
 * constructor fails on a missing or mistyped view, naming the field in the message. unbind nulls
 * every bound field once, and a second call throws. No click listeners are set here, so the
 * adapter wires the remove button itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class WorkoutHistoryItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private WorkoutHistoryItemViewHolder target;

    @UiThread
    public WorkoutHistoryItemViewHolder_ViewBinding(WorkoutHistoryItemViewHolder workoutHistoryItemViewHolder, View view) {
        this.target = workoutHistoryItemViewHolder;
        // Each lookup checks the view's type against the field's class before assigning it.
        workoutHistoryItemViewHolder.mImage = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImage'", ImageView.class);
        workoutHistoryItemViewHolder.mTitle = Utils.findRequiredViewAsType(view, butterknife.R.id.title, "field 'mTitle'", TextView.class);
        workoutHistoryItemViewHolder.mDuration = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.duration, "field 'mDuration'", TextView.class);
        workoutHistoryItemViewHolder.mProgressBar = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        workoutHistoryItemViewHolder.mProgressText = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.done_percentage, "field 'mProgressText'", TextView.class);
        workoutHistoryItemViewHolder.mExercisesDone = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.done_exercises, "field 'mExercisesDone'", TextView.class);
        workoutHistoryItemViewHolder.mRemoveButton = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.remove_button, "field 'mRemoveButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkoutHistoryItemViewHolder workoutHistoryItemViewHolder = target;
        // Clears only the bound view fields; the injected helpers, the filter and the listener
        // stay on the holder.
        if (workoutHistoryItemViewHolder != null) {
            this.target = null;
            workoutHistoryItemViewHolder.mImage = null;
            workoutHistoryItemViewHolder.mTitle = null;
            workoutHistoryItemViewHolder.mDuration = null;
            workoutHistoryItemViewHolder.mProgressBar = null;
            workoutHistoryItemViewHolder.mProgressText = null;
            workoutHistoryItemViewHolder.mExercisesDone = null;
            workoutHistoryItemViewHolder.mRemoveButton = null;
            return;
        }
        // Reached on a second unbind, after target was already nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
