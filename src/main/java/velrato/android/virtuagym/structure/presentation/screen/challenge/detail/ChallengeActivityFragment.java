/*
 * Shows a challenge's activity stream as a paged, pull-to-refresh list and acts as the view side
 * of ChallengeActivityPresenter. onCreate injects the presenter. onViewCreated connects the swipe
 * gesture to presenter.reload and the endless scroll listener to presenter.loadPage, then
 * registers itself as the presenter's view and starts the first reload. The presenter answers
 * through the ChallengeDetailView callbacks, which fill the adapter, reset paging and toggle the
 * refresh spinner, and it reads the challenge id through getPage. onPause empties the presenter's
 * subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeActivityPresenter;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewFactories;

import java.util.HashMap;
import java.util.List;

public final class ChallengeActivityFragment extends Fragment implements ChallengeActivityPresenter.ChallengeDetailView {

    /**
     * Used without a null check from onViewCreated onward, so it must be set before then; the
     * inject call in onCreate is the only step here that runs earlier.
     */
    public ChallengeActivityPresenter presenter;

    private StreamViewFactories adapter;
    /**
     * Created in onViewCreated, and clearChallenges resets it, so that callback must not arrive
     * before the view exists.
     */
    private EndlessScrollListener paginationHandler;
    /**
     * Page size handed to EndlessScrollListener together with the list and its layout manager.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Argument key shared by newInstance, getPage and getExtraChallengeId.
     */
    private static String EXTRA_CHALLENGE_ID = "extra_challenge_id";
    /**
     * Lazily built map from view id to found view, filled by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    public final ChallengeActivityPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection happens here, before any view exists, so the presenter is ready when
        // onViewCreated uses it.
        ComponentFactory.createScreenComponent(this.getActivity()).inject(this);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup,
                             @Nullable Bundle paramBundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return paramLayoutInflater.inflate(R.layout.fragment_challenge_activity, paramViewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BrandAwareSwipeRefreshLayout)_$_findCachedViewById(R.id.swipe_refresh)).
                setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh gesture restarts loading from scratch rather than asking for a
                // further page.
                ChallengeActivityFragment.this.getPresenter().reload();
            }
        });

        // One LinearLayoutManager instance is set on the list and also given to the scroll
        // listener, so both work from the same scroll position.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(ChallengeActivityFragment.this.getActivity());
        ((RecyclerView) _$_findCachedViewById(R.id.list)).setLayoutManager(layoutManager);

        this.adapter = new StreamViewFactories();
        ((RecyclerView) this._$_findCachedViewById(R.id.list)).setAdapter(this.adapter);
        
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.list);
        this.paginationHandler = new EndlessScrollListener(
                recyclerView, layoutManager, PAGE_SIZE);

        this.paginationHandler.setLoadListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onLoadPage(int page) {
                // Each page number the scroll listener reports is passed straight to the
                // presenter.
                ChallengeActivityFragment.this.getPresenter().loadPage(page);
            }
        });

        // The view must be registered before reload, since the presenter reports results and
        // loading state back through it.
        this.presenter.view = this;

        this.presenter.reload();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Empties the presenter's subscription collection whenever the screen pauses.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final int getPage() {
        // Requires arguments set by newInstance, because a fragment built any other way has no
        // Bundle here. Despite the method name, the value returned is the challenge id.
        Bundle arguments = this.getArguments();
        return arguments.getInt(EXTRA_CHALLENGE_ID);
    }

    @Override
    public final void showChallenges(@NonNull List<ListItem> list) {
        // The presenter supplies the complete list to show, and the adapter receives it unchanged.
        this.adapter.setItems(list);
    }

    @Override
    public final void clearChallenges() {
        // Only the scroll listener's paging state is reset; the adapter items stay until the next
        // showChallenges call.
        this.paginationHandler.reset();
    }

    @Override
    public final void showLoading() {
        BrandAwareSwipeRefreshLayout swipeRefreshLayout =
                (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        // The lookup returns null when the fragment has no view, for example after onDestroyView,
        // so the spinner call is skipped then. The second lookup is served from the cache.
        if (swipeRefreshLayout != null) {
            BrandAwareSwipeRefreshLayout refreshLayout =
                    (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
           refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final void hideLoading() {
        BrandAwareSwipeRefreshLayout swipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        // Same null guard as showLoading, so a late call after the view is gone does nothing.
        if (swipeRefreshLayout != null) {
            BrandAwareSwipeRefreshLayout refreshLayout =
                    (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dropping cached views here keeps a view hierarchy built later, if the fragment shows
        // again, from reusing views of the destroyed one.
        HashMap _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks a view up once per id and caches it. With no fragment view it returns null without
     * caching anything. A null result from findViewById is stored but counts as a miss, so it is
     * searched again on the next call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Holds no members; its only instance is COMPANION, created in the static block.
     */
    public static final class Companion {

        private Companion() {
        }
    }

    /**
     * The activity page of one challenge; getPage reads the id back from the arguments.
     */
    public static ChallengeActivityFragment newInstance(int challengeId) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_CHALLENGE_ID, challengeId);
        ChallengeActivityFragment fragment = new ChallengeActivityFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final String getExtraChallengeId() {
        return EXTRA_CHALLENGE_ID;
    }

    public static final ChallengeActivityFragment.Companion COMPANION;

    static {
        PAGE_SIZE = 10;
        EXTRA_CHALLENGE_ID = "extra_challenge_id";

        COMPANION = new ChallengeActivityFragment.Companion();
    }
}
