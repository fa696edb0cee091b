package velrato.android.virtuagym.structure.presentation.widget.fab;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * The SearchBinder is a class that, after binding to a supplied SearchView object, implements the logic that
 * the search view needs to work correctly. Recommended use is to create an instance of the SearchBinder, and then to
 * call bindSearchView with a searchview on it. In addition, setCallbacks must be called to supply it with the callback
 * to the activity hosting the search view, before bindSearchView is called.
 */
public final class SearchBinder {

    /**
     * Must be set through setCallbacks before any other method is called, since each one uses it.
     */
    SearchActions actions;

    public void setCallbacks(SearchActions actions) {
        this.actions = actions;
    }

    public void refresh() {
        actions.reloadData();
    }

    public void bindSearchView(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                actions.onSubmitSearch();
                actions.reloadData();
                // Returning true marks the submit as handled, so SearchView does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Do filter
                if (newText.length() >= 2) {
                    // A one-character query changes nothing and keeps the previous filter.
                    // Clearing the text passes null to drop the filter.
                    actions.filterBy(newText);
                } else if (newText.length() == 0) {
                    actions.filterBy(null);
                }

                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // If it doesn't have focus, and the list has at most one item -> reset
                if (!hasFocus && actions.getItemCount() <= 1) {
                    actions.showDefaultList();
                }
            }
        });
    }

    /**
     * This method resets the search results to their default status.
     */
    public void resetSearch() {
        // The default list is restored before collapsing, and the empty state is refreshed last,
        // against that list.
        actions.showDefaultList();
        actions.collapseSearch();
        actions.updateEmptyState();
    }

    /**
     * Methods that need to be implemented by users of the Search Binder
     */
    public interface SearchActions {
        int getItemCount();

        void onSubmitSearch();

        void reloadData();

        void filterBy(String query);

        void showDefaultList();

        void collapseSearch();

        void updateEmptyState();
    }
}
