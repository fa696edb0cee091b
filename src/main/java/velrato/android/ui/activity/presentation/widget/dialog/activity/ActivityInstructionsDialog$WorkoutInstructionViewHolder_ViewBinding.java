/*
 * Assigns the index and text TextView fields of a WorkoutInstructionViewHolder from views found in
 * its row, and nulls them again on unbind so the holder stops referencing the row's views.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.base.resources.R;

/**
 * Binds the row's index and text views by id; Utils.findRequiredViewAsType receives the field name
 * as a description for a lookup failure.
 */
public class ActivityInstructionsDialog$WorkoutInstructionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only so unbind can reach it; null means the bindings are already cleared.
   */
  private ActivityInstructionsDialog.WorkoutInstructionViewHolder target;

  @UiThread
  public ActivityInstructionsDialog$WorkoutInstructionViewHolder_ViewBinding(ActivityInstructionsDialog.WorkoutInstructionViewHolder target,
      View source) {
    this.target = target;

    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityInstructionsDialog.WorkoutInstructionViewHolder target = this.target;
    // Unbinding is single-use: target is nulled below, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.text = null;
  }
}
