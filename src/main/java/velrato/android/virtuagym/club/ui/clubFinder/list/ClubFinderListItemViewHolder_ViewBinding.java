/*
 * Binds and unbinds the row holder's views. The constructor looks up each view by id under the
 * source view and writes it into the holder's field; every lookup is typed except the
 * opening-hours container, which is kept as a plain View. unbind drops the holder reference and
 * sets those fields to null.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderListItemViewHolder_ViewBinding implements Unbinder {
  private ClubFinderListItemViewHolder target;

  @UiThread
  public ClubFinderListItemViewHolder_ViewBinding(ClubFinderListItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist; the quoted field name is used in the error that
    // Utils reports when it does not.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.club_icon, "field 'iconView'", ImageView.class);
    target.clubIconBackground = Utils.findRequiredViewAsType(source, R.id.club_icon_background, "field 'clubIconBackground'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.club_address, "field 'addressView'", TextView.class);
    target.openingHoursView = Utils.findRequiredViewAsType(source, R.id.club_opening_hours, "field 'openingHoursView'", TextView.class);
    target.openingHoursContainer = Utils.findRequiredView(source, R.id.club_opening_hours_container, "field 'openingHoursContainer'");
  }

  @Override
  public void unbind() {
    ClubFinderListItemViewHolder target = this.target;
    // Clearing target first means a second call to unbind returns early at the null check.
    this.target = null;
    if (target == null) {
      return;
    }

    target.iconView = null;
    target.clubIconBackground = null;
    target.nameView = null;
    target.addressView = null;
    target.openingHoursView = null;
    target.openingHoursContainer = null;
  }
}
