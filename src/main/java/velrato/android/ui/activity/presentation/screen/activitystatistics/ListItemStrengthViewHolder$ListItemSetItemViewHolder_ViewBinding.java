/*
 * Binds a strength set row's number, amount and weight text views from its inflated row view, and
 * nulls them on unbind.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class ListItemStrengthViewHolder$ListItemSetItemViewHolder_ViewBinding implements Unbinder {
  private ListItemStrengthViewHolder.ListItemSetItemViewHolder target;

  @UiThread
  public ListItemStrengthViewHolder$ListItemSetItemViewHolder_ViewBinding(ListItemStrengthViewHolder.ListItemSetItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the set layout lacks the id or the view isn't a TextView.
    target.numberView = Utils.findRequiredViewAsType(source, R.id.set_number, "field 'numberView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.set_amount, "field 'amountView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.set_weight, "field 'weightView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is null once unbound, so a repeated unbind does nothing.
    if (target == null) {
      return;
    }
    target.numberView = null;
    target.amountView = null;
    target.weightView = null;
    target = null;
  }

}
