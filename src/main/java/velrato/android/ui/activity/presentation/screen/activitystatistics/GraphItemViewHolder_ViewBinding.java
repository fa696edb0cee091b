/*
 * Fills a GraphItemViewHolder's three view fields from source by id, and nulls them again on
 * unbind.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class GraphItemViewHolder_ViewBinding implements Unbinder {
  private GraphItemViewHolder target;

  @UiThread
  public GraphItemViewHolder_ViewBinding(GraphItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view isn't the named type; the quoted field
    // name appears in that error.
    target.barProgressView = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgressView'", FrameLayout.class);
    target.barValueView = Utils.findRequiredViewAsType(source, R.id.bar_value, "field 'barValueView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind returns early.
    if (target == null) {
      return;
    }
    target.barProgressView = null;
    target.barValueView = null;
    target.dateView = null;
    target = null;
  }

}
