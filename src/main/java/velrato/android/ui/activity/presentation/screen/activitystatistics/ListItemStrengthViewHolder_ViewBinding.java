/*
 * Binds the card view of a ListItemStrengthViewHolder on top of the base date-view binding, which
 * the super call performs.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;
import velrato.android.library.app.resources.R;

public class ListItemStrengthViewHolder_ViewBinding extends ListItemViewHolder_ViewBinding {
  private ListItemStrengthViewHolder target;

  @UiThread
  public ListItemStrengthViewHolder_ViewBinding(ListItemStrengthViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no CardView with this id.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
  }

}
