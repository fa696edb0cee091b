/*
 * Connects ClubFinderClubDetailCoordinatorLayout to its child views using ButterKnife. The
 * constructor looks up each required view in pSource by id and stores it in the layout's
 * package-private fields; ButterKnife's lookup throws if a view is missing or has the wrong type.
 * unbind clears the fields again.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.intercom.android.sdk.R;

public class ClubFinderClubDetailCoordinatorLayout_ViewBinding implements Unbinder {
  private ClubFinderClubDetailCoordinatorLayout target;

  @UiThread
  public ClubFinderClubDetailCoordinatorLayout_ViewBinding(
      ClubFinderClubDetailCoordinatorLayout pTarget, View pSource) {
    target = pTarget;

    // This toolbar id comes from the R class imported at the top, while the other ids come from
    // the app's own R.
    pTarget.mToolbar = Utils.findRequiredViewAsType(pSource, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    pTarget.mCoverImage = Utils.findRequiredView(pSource, velrato.android.virtuagym.pro.vitpt.R.id.cover_image, "field 'mCoverImage'");
    pTarget.mCoverImageOverlay = Utils.findRequiredView(pSource, velrato.android.virtuagym.pro.vitpt.R.id.cover_image_overlay, "field 'mCoverImageOverlay'");
    pTarget.mCoverImageShadow = Utils.findRequiredView(pSource, velrato.android.virtuagym.pro.vitpt.R.id.cover_image_shadow, "field 'mCoverImageShadow'");
    pTarget.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(pSource, velrato.android.virtuagym.pro.vitpt.R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    pTarget.mAppBarLayout = Utils.findRequiredViewAsType(pSource, velrato.android.virtuagym.pro.vitpt.R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderClubDetailCoordinatorLayout pTarget = target;
    // A second unbind fails here, because the first call clears target.
    if (pTarget == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this, the layout's animation listeners find null views; only some of them check for
    // that.
    pTarget.mToolbar = null;
    pTarget.mCoverImage = null;
    pTarget.mCoverImageOverlay = null;
    pTarget.mCoverImageShadow = null;
    pTarget.mCollapsingToolbarLayout = null;
    pTarget.mAppBarLayout = null;
  }
}
