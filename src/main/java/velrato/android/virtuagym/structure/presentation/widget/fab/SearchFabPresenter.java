/*
 * Connects a SearchView's query and focus events and a FAB click to a screen through the small
 * View interface below. The screen supplies that View either directly with setView or through
 * setListener, which wraps a SearchFabListener; whichever is called last replaces the other.
 * setSearchView must run to hook the SearchView's listeners. Until a View is set, every event is
 * dropped.
 */
package velrato.android.virtuagym.structure.presentation.widget.fab;

import android.view.View.OnFocusChangeListener;

import androidx.appcompat.widget.SearchView;

/**
 * Drives a screen's search action view from its search FAB: a FAB click opens the search with the
 * keyboard, each query change is handed to the screen, a submit puts the keyboard away, and a
 * search left empty closes again.
 */
public final class SearchFabPresenter {
    /**
     * Null until setView or setListener runs; every handler checks it, so early events are ignored
     * rather than failing.
     */
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public void setListener(final SearchFabListener listener) {
        // Adapts each View call to the listener method with the same purpose; hiding the keyboard
        // goes to hideKeyboardFromList.
        this.view = new View() {
            @Override public void expandSearchView() { listener.expandSearch(); }
            @Override public void collapseSearchView() { listener.collapseSearch(); }
            @Override public void showSoftKeyboard() { listener.showKeyboard(); }
            @Override public void hideSoftKeyboard() { listener.hideKeyboardFromList(); }
            @Override public void clearSearchFocus() { listener.clearSearchFocus(); }
            @Override public int getSearchQueryLength() { return listener.getQueryLength(); }
            @Override public void onSearchQueryChanged(String query) { listener.onQueryChanged(query); }
        };
    }

    public void setSearchView(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (view != null) {
                    view.hideSoftKeyboard();
                    view.clearSearchFocus();
                }
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (view != null) {
                    view.onSearchQueryChanged(newText);
                }
                return true;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // Collapses only when focus leaves and the query is empty; losing focus with "abc"
                // typed keeps the search open.
                if (!hasFocus && view != null && view.getSearchQueryLength() == 0) {
                    view.collapseSearchView();
                }
            }
        });
    }

    public void onFabClicked() {
        if (view != null) {
            view.expandSearchView();
            view.showSoftKeyboard();
        }
    }

    /**
     * The screen is leaving: the keyboard is put away.
     */
    public void release() {
        if (view != null) {
            view.hideSoftKeyboard();
        }
    }

    public void onPause() {
        // Pausing does the same as release: only the keyboard is hidden, and the search stays
        // open.
        release();
    }

    /**
     * What the presenter calls on the screen; getSearchQueryLength is read only when the search
     * loses focus.
     */
    public interface View {
        void expandSearchView();

        void collapseSearchView();

        void showSoftKeyboard();

        void hideSoftKeyboard();

        void clearSearchFocus();

        int getSearchQueryLength();

        void onSearchQueryChanged(String query);
    }

    public interface SearchFabListener {
        void expandSearch();

        void collapseSearch();

        void showKeyboard();

        void hideKeyboardFromList();

        void clearSearchFocus();

        int getQueryLength();

        void onQueryChanged(String query);
    }
}
