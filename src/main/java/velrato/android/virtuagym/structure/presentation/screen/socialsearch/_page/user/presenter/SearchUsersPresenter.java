/*
 * Supplies pages of users for the social search list. These either match the current query or,
 * when the view asks for following only, are the current user's followed users. The base
 * UserListPresenter calls fetchPage and showEmpty; this class chooses the request, maps results to
 * UserListItem and chooses the empty message. attachView must come before any fetchPage or
 * showEmpty, since both dereference view.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter;

import android.text.TextUtils;

import java.util.List;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.following.request.FollowingPage;
import velrato.android.common.structure.domain.api.following.response.FollowingPageResult;
import velrato.android.common.structure.domain.api.search.request.SearchUsers;
import velrato.android.common.structure.domain.api.search.response.SearchUsersResult;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;

public final class SearchUsersPresenter extends UserListPresenter<SearchUsersPresenter.SearchUsersView> {
    public SearchUsersResult searchUsersResult;
    public FollowingPageResult followingPageResult;
    public UserListItemMapper userListItemMapper;
    public SearchQueryBus searchQueryBus;

    /**
     * Holds only the query subscription. detach clears it so a detached presenter stops reacting
     * to queries.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Null until the first query arrives. showEmpty treats null and empty alike through
     * TextUtils.isEmpty, and fetchPage passes the value unchanged into SearchUsers.
     */
    String query;
    private SearchUsersView view;

    // The base presenter only knows the view as a UserListView, so it is kept here with its
    // SearchUsersView type as well.
    public void attachView(SearchUsersView view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public void detach() {
        super.detach();
        subscriptions.clear();
    }

    @Override
    public Single<List<UserListItem>> fetchPage(int pageNumber) {
        // Raw types let both request chains share one variable. In following-only mode the chain
        // below replaces this search chain, and the query is then not used.
        Single usersObservable = searchUsersResult.execute(new SearchUsers(query, pageNumber))
                .map(new ParseResponseFunc(searchUsersResult.responseClassProvider))
                .map(new JsonListMapper(searchUsersResult.userMapper));

        if (view.isFollowingOnly()) {
            usersObservable = followingPageResult
                    .execute(new FollowingPage(followingPageResult.profileHelper.getUserId(), pageNumber))
                    .map(new ParseResponseFunc(followingPageResult.responseClassProvider))
                    .map(new JsonListMapper(followingPageResult.userMapper));
        }

        // Runs after whichever chain was chosen and turns the parsed user list into list items.
        return usersObservable.map(new Func1() {
            @Override
            public Object call(Object o) {
                return UserListItemMapper.map((List) o);
            }
        });
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Example: a null or empty query shows the general no-members text, while any typed query
        // shows the no-search-results text.
        if (TextUtils.isEmpty(query)) {
            view.showEmptyMessage(R.string.members_no_content);
        } else {
            view.showEmptyMessage(R.string.social_search_members_no_content);
        }
    }

    public void subscribeToQuery() {
        requestCancelledFirstPage();
        subscriptions.add(SearchQueryBus.subscribeToQuery(new Action1() {
            @Override
            public void call(Object o) {
                // Each query replaces the stored one before refresh, so any fetchPage from that
                // refresh on uses the new text.
                SearchUsersPresenter.this.query = (String) o;

                SearchUsersPresenter.this.refresh();
            }
        }));
    }

    public interface SearchUsersView extends UserListPresenter.UserListView {
        public boolean isFollowingOnly();
        public void showEmptyMessage(int resId);
    }
}
