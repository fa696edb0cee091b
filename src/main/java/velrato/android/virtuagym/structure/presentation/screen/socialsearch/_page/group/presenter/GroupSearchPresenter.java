/*
 * Runs a paged group search. GroupSearchQueryAction receives each new query, stores it, cancels
 * the previous query's page loads and requests page 1. loadPage calls the interactor on the IO
 * scheduler and delivers results on the Android main thread to result and error actions bound to
 * that page number. Results become GroupItem values, filtered to public joinable groups when the
 * view asks for it. Page 1 replaces the list or shows the empty state, and later pages append.
 * Each page load is tracked both in subscriptions and in pageLoads, so it can be cancelled without
 * touching the query subscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class GroupSearchPresenter {

    /**
     * Holds the latest query and stays null until the first one arrives; loadPage reads it, so
     * every page request uses the current query.
     */
    String query;
    public GroupSearchView view;
    public GroupSearchInteractor groupRepository;
    public SearchQueryBus searchBus;
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Holds only the page loads of the current query, a subset of subscriptions that is cleared on
     * each new query.
     */
    final List<Subscription> pageLoads = new ArrayList<>();

    public GroupSearchPresenter() {
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }
    
    public final void loadPage(final int _page) {
        // The page number is passed to both callbacks so that a response can tell whether to
        // replace the list or append to it.
        final Subscription subscription = groupRepository.searchGroups(query, _page)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GroupSearchResultAction(_page),
                        new GroupSearchErrorAction(_page));
        subscriptions.add(subscription);
        pageLoads.add(subscription);
    }

    public static final class GroupSearchQueryAction implements Action1<String> {

        final GroupSearchPresenter presenter;

        public GroupSearchQueryAction(GroupSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(final String query) {
            presenter.query = query;
            presenter.view.showLoading();
            // Only the older query's page loads are cancelled; the query subscription itself is
            // in the same composite and must stay.
            for (Subscription pageLoad : presenter.pageLoads) {
                // CompositeSubscription.remove also unsubscribes, so responses still in flight for
                // the old query are dropped instead of reaching the view.
                presenter.subscriptions.remove(pageLoad);
            }
            presenter.pageLoads.clear();
            presenter.loadPage(1);
        }
    }

    final class GroupSearchResultAction implements Action1<List<Group>> {

        final private int page;

        public GroupSearchResultAction(final int page) {
            this.page = page;
        }

        @Override
        public void call(final List<Group> searchResults) {
            final ArrayList<GroupItem> groupViewModels = new ArrayList<>();

            for (final Group searchResult : searchResults) {
                final GroupItem vm = new GroupItem(searchResult.groupId, searchResult.name, searchResult.avatar);
                // The filter is checked for each result. Example: a public group that is not
                // joinable is dropped while the filter is on and kept while it is off.
                if (view.isGroupFilterEnabled()) {
                    if (searchResult.isPublic() && searchResult.joinable) {
                        groupViewModels.add(vm);
                    }
                } else {
                    groupViewModels.add(vm);
                }
            }

            // Only page 1 changes the empty state and the loading indicator, because it starts a
            // fresh result set.
            if (page == 1) {
                if(!groupViewModels.isEmpty()) {
                    view.hideEmptyState();
                    view.showGroups(groupViewModels);
                    view.hideLoading();
                } else {
                    // First page without results: clear the list and stop loading.
                    view.clearGroups();
                    view.showEmptyState();
                    view.hideLoading();
                }


            } else {
                // Later pages are appended even when empty, and the loading and empty states are
                // left unchanged.
                view.appendGroups(groupViewModels);
            }

        }
    }

    final class GroupSearchErrorAction implements Action1<Throwable> {

        private int page;

        public GroupSearchErrorAction(int page) {
            this.page = page;
        }

        @Override
        public void call(final Throwable throwable) {
            // An error on a later page is ignored, so groups already shown stay on screen.
            if (page == 1) {
                view.clearGroups();
                view.showEmptyState();
                view.hideLoading();
            }
        }
    }

    public interface GroupSearchView {
        void showLoading();
        void hideLoading();
        void showEmptyState();
        void hideEmptyState();
        void showGroups(List<GroupItem> groupViewModels);
        void appendGroups(List<GroupItem> groups);
        void clearGroups();
        boolean isGroupFilterEnabled();
    }

}
