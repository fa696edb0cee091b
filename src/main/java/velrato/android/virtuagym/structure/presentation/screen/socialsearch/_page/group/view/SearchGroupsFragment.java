/*
 * Hosts the group search list. It reads one filter flag from its arguments, gets its presenter
 * injected and serves as that presenter's view. It asks for page 1 when the view is created and
 * for further pages as the list scrolls. Query changes reach the presenter through a
 * SearchQueryBus subscription that lives only between onResume and onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.GroupSearchPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.GroupSearchPresenter.GroupSearchQueryAction;

import java.util.List;

public class SearchGroupsFragment extends Fragment implements GroupSearchPresenter.GroupSearchView {

    public static final String EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST = "extra_show_only_groups_allowed_to_post";

    public GroupSearchPresenter presenter;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.loader)
    ProgressBar mLoader;

    @BindView(R.id.no_content)
    NoContentView mNoContentView;

    private SearchGroupsAdapter adapter;
    private EndlessScrollListener scrollListener;

    private boolean onlyAllowedToPost = false;
    private boolean firstPageCancelled;

    /**
     * onCreate reads this flag through getArguments, so the fragment needs these arguments set
     * before it is created.
     */
    public static SearchGroupsFragment newInstance(boolean onlyAllowedToPost) {
        SearchGroupsFragment f = new SearchGroupsFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, onlyAllowedToPost);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onlyAllowedToPost = getArguments().getBoolean(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST);

        // Injection fills presenter, so it must happen here, before onViewCreated sets
        // presenter.view and loads page 1.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);

        adapter = new SearchGroupsAdapter();
        mRecyclerView.setAdapter(adapter);

        // Further pages come from this listener's onLoadPage callback, which forwards the page
        // number unchanged to the presenter; page 1 is requested directly below.
        scrollListener = new EndlessScrollListener(mRecyclerView, llm, 30);
        scrollListener.setLoadListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onLoadPage(int page) {
                presenter.loadPage(page);
            }
        });

        // The view must be set before the first loadPage so the presenter's callbacks have a
        // target.
        presenter.view = this;
        presenter.loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A first page still loading when the fragment paused was cancelled; it is asked again.
        if (firstPageCancelled) {
            firstPageCancelled = false;
            presenter.loadPage(1);
        }
        // Added on every resume and dropped by subscriptions.clear() in onPause, so the query
        // subscription exists only while the fragment is resumed.
        presenter.subscriptions.add(SearchQueryBus.subscribeToQuery(new GroupSearchQueryAction(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sampled before the subscriptions are cleared. Only hideLoading hides the loader, so a
        // visible one means no load has reported completion yet.
        firstPageCancelled = mLoader.getVisibility() == View.VISIBLE;
        presenter.subscriptions.clear();
    }

    @Override
    public boolean isGroupFilterEnabled() {
        return onlyAllowedToPost;
    }

    @Override
    public void showLoading() {
        // Resets the endless-scroll listener for a new result set; the loader's visibility is not
        // touched here.
        scrollListener.reset();
    }

    @Override
    public void showGroups(List<GroupItem> groupItems) {
        // The presenter's list becomes the adapter's backing list, so later appendGroups calls add
        // to this same list object.
        adapter.items = groupItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendGroups(List<GroupItem> groupItems) {
        // Example: with 20 rows shown and 10 new items, rows 20 to 29 are reported as inserted.
        // Existing rows stay in place instead of all being rebound.
        int startIndex = adapter.items.size();
        int itemCount = groupItems.size();

        adapter.items.addAll(groupItems);
        adapter.notifyItemRangeInserted(startIndex, itemCount);
    }

    @Override
    public void hideLoading() {
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        mNoContentView.setVisibility(View.VISIBLE);
        if (onlyAllowedToPost) {
            mNoContentView.setText(R.string.social_group_not_found_post);
        } else {
            mNoContentView.setText(R.string.social_group_not_found);
        }
    }

    @Override
    public void hideEmptyState() {
        mNoContentView.setVisibility(View.GONE);
        // Also undoes clearGroups, which hides the list rather than emptying the adapter.
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearGroups() {
        // Items stay in the adapter; the list becomes visible again through hideEmptyState.
        mRecyclerView.setVisibility(View.GONE);
    }
}
