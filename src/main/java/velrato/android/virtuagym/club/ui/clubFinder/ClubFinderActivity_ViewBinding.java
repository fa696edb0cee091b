/*
 * Butter Knife view binding for ClubFinderActivity. The constructor looks up five views in the
 * source view and assigns them to the activity's fields, and unbind sets those fields back to
 * null. Binding must happen before the fields are used, and unbind may run only once per binding.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;

import io.intercom.android.sdk.R;

public class ClubFinderActivity_ViewBinding implements Unbinder {
  private ClubFinderActivity target;

  @UiThread
  public ClubFinderActivity_ViewBinding(ClubFinderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error. This id comes from the imported R class,
    // the others from the app's own R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mFabContainer = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.club_finder_fab_container, "field 'mFabContainer'", ClubFinderFabContainer.class);
    target.mFab = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.club_finder_footer_container, "field 'mFooterContainer'", ClubFinderFooterContainer.class);
    // A plain lookup without a cast, so mFooter is held as a generic View.
    target.mFooter = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.club_finder_footer, "field 'mFooter'");
  }

  @Override
  public void unbind() {
    ClubFinderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.mToolbar = null;
    target.mFabContainer = null;
    target.mFab = null;
    target.mFooterContainer = null;
    target.mFooter = null;
  }

}
