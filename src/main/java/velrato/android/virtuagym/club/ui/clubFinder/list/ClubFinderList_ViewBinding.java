/*
 * Binds the list fragment's coordinator layout, list and app bar by id from its inflated view,
 * each of which must exist with the expected type. unbind clears the fragment reference and sets
 * those three fields to null.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderList_ViewBinding implements Unbinder {
  private ClubFinderList target;

  @UiThread
  public ClubFinderList_ViewBinding(ClubFinderList target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in the error if the id is missing or has
    // another view type.
    target.mClubFinderListCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.club_list_coordinator_layout, "field 'mClubFinderListCoordinatorLayout'", ClubFinderListCoordinatorLayout.class);
    target.mClubList = Utils.findRequiredViewAsType(source, R.id.club_finder_list, "field 'mClubList'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ClubFinderList target = this.target;
    // Clearing target first makes a repeated unbind return at the null check.
    this.target = null;
    if (target == null) {
      return;
    }

    target.mClubFinderListCoordinatorLayout = null;
    target.mClubList = null;
    target.mAppBarLayout = null;
  }
}
