/*
 * Group overview screen that shows the groups in a grid, where sub header rows span the full width
 * and group cells take one column each. onCreate injects the presenter, makes this activity its
 * view, seeds every section with an empty list, then starts the sync and the loads. The presenter
 * answers through showGroups, which flattens the sections into the adapter. Between onResume and
 * onPause the screen also listens for finished syncs and for group taps.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.GroupOverviewEvents;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.JoinedGroupsSyncListener;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.OpenGroupDetailAction;

import rx.subscriptions.CompositeSubscription;

/**
 * Lists the groups the user joined and the other groups of the club, in a grid.
 */
public class GroupOverviewActivity extends BaseActivity implements GroupOverviewPresenter.GroupOverviewView {
    @Inject public Navigator navigator;
    @Inject public GroupOverviewPresenter presenter;

    /**
     * Its item list is cleared and refilled on every showGroups call.
     */
    private final GroupOverviewAdapter adapter = new GroupOverviewAdapter();
    private View loader;
    /**
     * The sync and item-tap listeners, held between onResume and onPause apart from the presenter's
     * loads.
     */
    private final CompositeSubscription events = new CompositeSubscription();

    public static Intent createIntent(Context context) {
        return new Intent(context, GroupOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_overview);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        loader = findViewById(R.id.loader);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        // The same span count sizes the grid, the span lookup and the decoration, so the three
        // stay in step.
        GridLayoutManager layoutManager = new GridLayoutManager(this, GroupOverviewAdapter.getSpanCount());
        // Sub headers take a whole row; groups fill the columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter at layout time: with a span count of 3, a group cell takes 1
                // of 3 columns and any other row takes all 3.
                return adapter.getItemViewType(position) == ViewType.groupViewType() ? 1 : GroupOverviewAdapter.getSpanCount();
            }
        });
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new GroupOverviewItemDecoration(GroupOverviewAdapter.getSpanCount()));
        list.setAdapter(adapter);
        // Set before the loads below, so their results have a view to reach.
        presenter.view = this;
        // Every section starts empty, so nothing stale shows before the first load.
        for (GroupOverviewPresenter.GroupOverviewSection section : GroupOverviewPresenter.GroupOverviewSection.values()) {
            presenter.sections.put(section, new ArrayList<ListItem>());
        }
        // The seeded sections are all in place before any of these loads starts.
        presenter.startSync();
        presenter.loadJoinedGroups();
        presenter.resetOtherGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished sync reloads the joined groups and hides the loader; a tapped group opens
        // its detail.
        events.add(SyncBus.onSyncFinished(new JoinedGroupsSyncListener(presenter)));
        events.add(GroupOverviewEvents.subscribe(new OpenGroupDetailAction(presenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear, not unsubscribe, so the composite accepts new listeners on the next onResume.
        events.clear();
    }

    @Override
    public void showGroups(Map<GroupOverviewPresenter.GroupOverviewSection, List<? extends ListItem>> sections) {
        adapter.getItems().clear();
        // The decoration counts columns from the start of each section: the joined groups follow
        // their sub header, the other groups follow everything before them.
        adapter.setHeaderCount(sections.get(GroupOverviewPresenter.GroupOverviewSection.SUB_HEADER_JOINED_GROUPS).size());
        // Each of these sections must be present in the map, or size() throws
        // NullPointerException. For example, 1 joined sub header, 4 joined groups and 1 other sub
        // header give a header count of 1 and a footer count of 6.
        adapter.setFooterCount(adapter.getHeaderCount()
                + sections.get(GroupOverviewPresenter.GroupOverviewSection.JOINED_GROUPS).size()
                + sections.get(GroupOverviewPresenter.GroupOverviewSection.SUB_HEADER_OTHER_GROUPS).size());
        // Items are appended in the map's iteration order; the counts above only match if that
        // order is joined sub header, joined groups, other sub header, then the other groups.
        for (List<? extends ListItem> section : sections.values()) {
            adapter.getItems().addAll(section);
        }
        // A full redraw, since the list is rebuilt rather than updated in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.GONE);
    }
}
