/*
 * Binds the MuscleGroupsUsed view of an ActivityMuscleGroups fragment: the constructor finds
 * used_muscles_widget in the source view and assigns it, failing when it is absent or of another
 * type, and unbind clears that field once.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;

public class ActivityMuscleGroups_ViewBinding implements Unbinder {
  private ActivityMuscleGroups target;

  @UiThread
  public ActivityMuscleGroups_ViewBinding(ActivityMuscleGroups target, View source) {
    this.target = target;

    target.mUsedMusclesWidget = Utils.findRequiredViewAsType(source, R.id.used_muscles_widget, "field 'mUsedMusclesWidget'", MuscleGroupsUsed.class);
  }

  @Override
  public void unbind() {
    ActivityMuscleGroups target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsedMusclesWidget = null;
  }
}
