/*
 * Opens the activity's search bar when the floating action button is tapped, looking the bar up
 * through the activity's view cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import android.view.View;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.ui.R;

final class FabClickListener implements View.OnClickListener {
    /**
     * Held only to reach findCachedView on each click.
     */
    final SearchUsersActivity activity;

    FabClickListener(SearchUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((SearchBar)activity.findCachedView(R.id.search_bar)).setOpen(true);
    }
}
