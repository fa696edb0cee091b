/*
 * Shows user search results in a paged list with a loader and an empty-state view, acting as the
 * view its presenter drives. Setup binds views, injects, wires the adapter and endless scrolling,
 * then attaches to the presenter. Scrolling asks the presenter for further pages, and the
 * presenter answers through the show, append, reset and visibility methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListAdapter;

import java.util.List;

public class SearchUsersFragment extends Fragment implements SearchUsersPresenter.SearchUsersView {

    @BindView(R.id.loader)
    BrandAwareLoader mLoader;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;

    public SearchUsersPresenter presenter;
    public UserListAdapter adapter;

    private EndlessScrollListener scrollListener;

    /**
     * The flag is kept in the arguments so it survives when the system recreates the fragment;
     * isFollowingOnly reads it back.
     */
    public static SearchUsersFragment newInstance(boolean shouldOnlySearchFollowing) {
        SearchUsersFragment fragment = new SearchUsersFragment();

        Bundle args = new Bundle();
        args.putBoolean("extra_search_following_only", shouldOnlySearchFollowing);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first: it fills mLoader, mRecyclerView and mNoContentView, which every later
        // step and view method uses.
        ButterKnife.bind(this, view);

        // presenter must be non-null after this call, since attachView below and the page listener
        // use it.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserListAdapter();
        mRecyclerView.setAdapter(adapter);

        // Built from the list, its layout manager and 30; the listener set below forwards each
        // requested page number to the presenter.
        scrollListener = new EndlessScrollListener(mRecyclerView, layoutManager, 30);
        scrollListener.setLoadListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onLoadPage(final int page) {
                presenter.loadPage(page);
            }
        });

        // Last, so any presenter callback already finds the adapter and scroll listener in place.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detach in onPause, so the presenter follows the query only while the
        // fragment is resumed.
        presenter.subscribeToQuery();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public final boolean isFollowingOnly() {
        // Expects arguments set by newInstance; a fragment built any other way has none to read.
        return getArguments().getBoolean("extra_search_following_only");
    }

    @Override
    public final void showUsers(List<UserListItem> userList) {
        // Used for a new result set; appendUsers instead adds the items of a further page.
        adapter.setItems(userList);
    }

    @Override
    public final void appendUsers(List<UserListItem> userList) {
        adapter.addItems(userList);
    }

    @Override
    public final void resetPaging() {
        // Lets the presenter restart the scroll listener's page tracking.
        scrollListener.reset();
    }

    @Override
    public final void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyMessage(int stringId) {
        // Only sets the text; showNoContent is still needed to make the view visible.
        mNoContentView.setText(stringId);
    }

    @Override
    public final void showLoader() {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }
}
