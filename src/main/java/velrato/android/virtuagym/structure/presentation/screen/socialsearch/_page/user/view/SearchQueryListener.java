/*
 * Forwards every text change in the search bar straight to the shared query bus, so each listening
 * search page receives the new query.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;

final class SearchQueryListener implements SearchBar.OnQueryTextChangedListener {
    final SearchUsersActivity activity;

    SearchQueryListener(SearchUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryTextChanged(String query) {
        SearchQueryBus.publishQuery(query);
    }
}
