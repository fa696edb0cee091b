/*
 * Connects ClubFinderClubDetail to its views using ButterKnife. It looks up the coordinator
 * layout, collapsing toolbar, toolbar, cover ImageView and services RecyclerView by id, and each
 * lookup throws if the view is missing or has the wrong type. unbind clears them once. The
 * services grid id is the same one the behavior looks up on its own.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderClubDetail_ViewBinding implements Unbinder {
  private ClubFinderClubDetail target;

  @UiThread
  public ClubFinderClubDetail_ViewBinding(ClubFinderClubDetail pTarget, View pSource) {
    target = pTarget;

    pTarget.mCoordinatorLayout = Utils.findRequiredViewAsType(pSource, R.id.club_detail_coordinator_layout, "field 'mCoordinatorLayout'", ClubFinderClubDetailCoordinatorLayout.class);
    pTarget.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(pSource, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The toolbar id is taken from the R class of another package, not from the app's R.
    pTarget.mToolbar = Utils.findRequiredViewAsType(pSource, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    pTarget.mCoverImage = Utils.findRequiredViewAsType(pSource, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    pTarget.mClubDetailList = Utils.findRequiredViewAsType(pSource, R.id.club_services_grid, "field 'mClubDetailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderClubDetail pTarget = target;
    // Calling unbind twice throws, because target is cleared first.
    if (pTarget == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pTarget.mCoordinatorLayout = null;
    pTarget.mCollapsingToolbarLayout = null;
    pTarget.mToolbar = null;
    pTarget.mCoverImage = null;
    pTarget.mClubDetailList = null;
  }
}
