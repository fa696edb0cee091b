/*
 * Click handler for the club finder toolbar's back arrow; it acts only through the activity's
 * support fragment manager.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener {
    final ClubFinderActivity activity;

    ToolbarBackClickListener(ClubFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back arrow pops one fragment back stack entry; it does not close the activity.
        activity.getSupportFragmentManager().popBackStack();
    }
}
