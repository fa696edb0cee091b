/*
 * Base screen for user lists. It implements UserListView by toggling a loader, a no-content view
 * and a RecyclerView, and by feeding a UserListAdapter. Subclasses supply the presenter, the title
 * and the presenter setup. onCreate wires the list and an endless-scroll listener that asks the
 * presenter for further pages. onResume starts click observation, which also re-requests a cut-off
 * first page, and onPause detaches the presenter, dropping pending fetches and click handling.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.List;

public abstract class UsersListActivity extends BaseActivity implements
    UserListPresenter.UserListView {

    @BindView(velrato.android.virtuagym.pro.vitpt.R.id.loader)
    BrandAwareLoader mLoader;

    @BindView(velrato.android.virtuagym.pro.vitpt.R.id.no_content)
    protected NoContentView mNoContentView;

    @BindView(velrato.android.virtuagym.pro.vitpt.R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    private UserListAdapter adapter;
    private EndlessScrollListener endlessScroll;

    /**
     * Called on each page load, resume and pause. The re-request after detach relies on these
     * calls returning the same presenter.
     */
    protected abstract UserListPresenter getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_search);

        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setTitle(getTitleResId());
        displayBackArrow(mToolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new UserListAdapter();
        mRecyclerView.setAdapter(adapter);

        endlessScroll = new EndlessScrollListener(mRecyclerView, layoutManager, 30);

        endlessScroll.setLoadListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public final void onLoadPage(int page) {
                // The presenter delivers each scroll-triggered page back through appendUsers.
                getPresenter().loadPage(page);
            }
        });

        // Runs last, so the adapter and scroll listener already exist if a subclass attaches its
        // presenter here. attachView calls back into showLoader and, through refresh, into
        // resetPaging.
        initPresenter();
    }

    protected void initPresenter() {}

    protected abstract int getTitleResId();

    @Override
    public void onResume() {
        super.onResume();

        // Clicks are handled only between resume and pause.
        getPresenter().observeUserClicks();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears pending fetches and the click subscription, and marks an in-flight first page for
        // re-request on resume.
        getPresenter().detach();
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showUsers(List<UserListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public final void appendUsers(List<UserListItem> items) {
        adapter.addItems(items);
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
    public void showNoContent() {
        // Not final, unlike the other visibility methods, so subclasses may override how the empty
        // state is shown.
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoader() {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public final void resetPaging() {
        // Called by the presenter's refresh before page 1 is requested again.
        endlessScroll.reset();
    }
}
