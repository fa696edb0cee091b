/*
 * Assigns an ActivityInstructionsDialog's header TextView and instructions ListView from its
 * content view. Binding fails if either id is missing or holds another view type, and unbind
 * clears both fields.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.base.resources.R;

public class ActivityInstructionsDialog_ViewBinding implements Unbinder {
  private ActivityInstructionsDialog target;

  @UiThread
  public ActivityInstructionsDialog_ViewBinding(ActivityInstructionsDialog target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mInstructionsList = Utils.findRequiredViewAsType(source, R.id.instructions_list, "field 'mInstructionsList'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityInstructionsDialog target = this.target;
    // Nulling target first makes unbind single-use; a repeated call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mInstructionsList = null;
  }
}
