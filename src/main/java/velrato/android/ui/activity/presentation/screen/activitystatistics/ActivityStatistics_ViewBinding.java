/*
 * Looks up the statistics screen's filter spinner, two lists and no-content view in source, and
 * stores them on an ActivityStatistics target; unbind later clears those references. It should run
 * on the UI thread once the layout is inflated, and each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class ActivityStatistics_ViewBinding implements Unbinder {
  private ActivityStatistics target;

  @UiThread
  public ActivityStatistics_ViewBinding(ActivityStatistics target, View source) {
    this.target = target;

    target.mStatsSelector = Utils.findRequiredViewAsType(source, R.id.activity_statistics_filter_spinner, "field 'mStatsSelector'", Spinner.class);
    target.mGraphList = Utils.findRequiredViewAsType(source, R.id.activity_history_horizontal_list, "field 'mGraphList'", RecyclerView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.activity_history_vertical_list, "field 'mList'", RecyclerView.class);
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content_found, "field 'mNoContentView'");
  }

  @Override
  public void unbind() {
    // The first unbind drops target, so any later call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.mStatsSelector = null;
    target.mGraphList = null;
    target.mList = null;
    target.mNoContentView = null;
    target = null;
  }

}
