/*
 * Binds the date circle and the day and month views shared by the list row holders, and clears
 * them on unbind; the cardio and strength bindings extend this class.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class ListItemViewHolder_ViewBinding implements Unbinder {
  private ListItemViewHolder target;

  @UiThread
  public ListItemViewHolder_ViewBinding(ListItemViewHolder target, View source) {
    this.target = target;

    // The circle is looked up as a plain View with no type check, unlike the two TextViews.
    target.mDateCircle = Utils.findRequiredView(source, R.id.date_circle, "field 'mDateCircle'");
    target.mDateDay = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'mDateDay'", TextView.class);
    target.mDateMonth = Utils.findRequiredViewAsType(source, R.id.date_month, "field 'mDateMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    // Repeated calls return early.
    if (target == null) {
      return;
    }
    target.mDateCircle = null;
    target.mDateDay = null;
    target.mDateMonth = null;
    target = null;
  }

}
