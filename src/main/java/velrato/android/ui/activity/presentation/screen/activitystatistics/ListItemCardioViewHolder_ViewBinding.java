/*
 * Binds the card view of a ListItemCardioViewHolder on top of the base date-view binding.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class ListItemCardioViewHolder_ViewBinding extends ListItemViewHolder_ViewBinding {
  private ListItemCardioViewHolder target;

  @UiThread
  public ListItemCardioViewHolder_ViewBinding(ListItemCardioViewHolder target, View source) {
    // The base constructor binds the date circle, day and month views.
    super(target, source);

    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

}
