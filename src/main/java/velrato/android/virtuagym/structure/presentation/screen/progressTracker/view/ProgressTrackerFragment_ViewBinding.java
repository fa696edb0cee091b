/*
 * Binding that assigns the fragment's drawer root, selected-metric container and fab holder from
 * the source view. Each view must exist, and the two typed lookups must also match their class.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class ProgressTrackerFragment_ViewBinding implements Unbinder {
  private ProgressTrackerFragment target;

  @UiThread
  public ProgressTrackerFragment_ViewBinding(ProgressTrackerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mRoot'", DrawerLayout.class);
    target.mSelectedBodyMetricContainer = Utils.findRequiredView(source, R.id.body_metric_selected_container, "field \'mSelectedBodyMetricContainer\'");
    target.mFabHolder = Utils.findRequiredViewAsType(source, R.id.fab_holder, "field \'mFabHolder\'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Only the target reference is cleared, so the fragment's bound fields
    // keep their views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

  }
}
