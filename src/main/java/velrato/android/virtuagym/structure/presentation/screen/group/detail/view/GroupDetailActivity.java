/*
 * Detail screen for one group, whose id comes from the launching intent. onCreate injects the
 * presenter, makes this activity its view and starts the stored-group load, and the presenter then
 * drives the screen through the GroupDetailView callbacks. Taps on the join button and on the
 * member count are published through GroupDetailCache. The matching actions and a sync listener
 * are subscribed only between onResume and onPause, so taps while paused reach no handler.
 * headerItem carries the last header row from showItems to those publishes.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailCache;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.StoredGroupLoadedAction;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.GroupSyncListener;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.JoinOrLeaveAction;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter.OpenMembersAction;

import rx.subscriptions.CompositeSubscription;

/**
 * Shows one group: its title, member count, description and message stream.
 */
public class GroupDetailActivity extends BaseActivity implements GroupDetailPresenter.GroupDetailView {
    /**
     * Key for the group id extra, written by createIntent and read by getGroupId.
     */
    private static final String EXTRA_GROUP_ID = "extra_group_id";

    @Inject public GroupDetailPresenter presenter;
    @Inject public ImageLoader imageLoader;

    /**
     * Holds the current list; showItems and clearMessages replace its contents and redraw the
     * whole list.
     */
    private final GroupDetailDelegates adapter = new GroupDetailDelegates();
    private Toolbar toolbar;
    private TextView memberCount;
    private TextView description;
    private View joinButton;
    private View adminControls;
    private View loader;
    private View emptyView;
    /**
     * The header row last shown; the join button hands it on like the header row's own taps.
     */
    private GroupDetailItem headerItem;
    /**
     * Join/leave, member-list and sync listeners, held between onResume and onPause.
     */
    private final CompositeSubscription events = new CompositeSubscription();

    public static Intent createIntent(Context context, int groupId) {
        return new Intent(context, GroupDetailActivity.class).putExtra(EXTRA_GROUP_ID, groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Injection must run before the presenter is used below; the injected fields are null
        // until then.
        ComponentFactory.createActivityComponent(this).inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        memberCount = (TextView) findViewById(R.id.member_count);
        description = (TextView) findViewById(R.id.description);
        joinButton = findViewById(R.id.join_button);
        adminControls = findViewById(R.id.admin_controls);
        loader = findViewById(R.id.loader);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // headerItem is read at tap time, not when the listener is set, and stays null until
        // showItems has seen a GroupDetailItem.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins, or leaves when already a member (JoinOrLeaveAction).
                GroupDetailCache.publishGroup(headerItem);
            }
        });
        // While resumed, this publish is handled by OpenMembersAction, the same as a tap on the
        // header row.
        memberCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDetailCache.publishMembers(headerItem);
            }
        });
        // The view must be set before the load below, because StoredGroupLoadedAction makes the
        // presenter show the group on this view.
        presenter.view = this;
        // The stored group shows first; StoredGroupLoadedAction then fetches it from the API.
        presenter.refreshSubscriptions.add(presenter.interactor.loadGroup(getGroupId())
                .subscribe(new StoredGroupLoadedAction(presenter), new ErrorLogger()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume adds fresh listeners, and onPause removes them, so none pile up across pause
        // and resume.
        events.add(GroupDetailCache.subscribeGroup(new JoinOrLeaveAction(presenter)));
        events.add(GroupDetailCache.subscribeMembers(new OpenMembersAction(presenter)));
        events.add(SyncBus.onSyncFinished(new GroupSyncListener(presenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear unsubscribes everything but keeps the composite usable, so the next onResume can
        // add again; unsubscribe would make later additions unsubscribe at once.
        events.clear();
    }

    @Override
    public int getGroupId() {
        // Returns 0 when the activity was started without the extra, for example not through
        // createIntent.
        return getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
    }

    @Override
    public void showLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showMemberCount(int membersCount) {
        // The count both selects the plural form and fills it: 1 gives the singular string, 5 the
        // plural string showing 5.
        memberCount.setText(getResources().getQuantityString(R.plurals.group_member_count, membersCount, membersCount));
    }

    @Override
    public void showTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showItems(List<ListItem> items) {
        // Only the last GroupDetailItem in the list is kept; a list without one leaves the
        // previous header item in place.
        for (ListItem item : items) {
            if (item instanceof GroupDetailItem) {
                headerItem = (GroupDetailItem) item;
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideJoinButton() {
        joinButton.setVisibility(View.GONE);
    }

    /**
     * The label depends on presenter.group at call time; with no group loaded yet it shows the
     * join text.
     */
    @Override
    public void showJoinButton() {
        // A member's tap leaves the group (JoinOrLeaveAction), so the button says so.
        ((TextView) joinButton).setText(presenter.group != null && presenter.group.joined ? R.string.group_leave : R.string.group_join);
        joinButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDescription(String text) {
        description.setText(text);
    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    @Override
    public void showAdminControls() {
        adminControls.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAdminControls() {
        adminControls.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideMessagesLoading() {
        // Uses the same loader view as hideLoading, so this also hides the main loading indicator.
        loader.setVisibility(View.GONE);
    }

    @Override
    public void clearMessages() {
        // A fresh empty list; headerItem is not cleared and still points to the last header row.
        adapter.setItems(new java.util.ArrayList<ListItem>());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
