package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter.GroupOverviewPresenter;

/**
 * Lists the groups the user joined and the other groups of the club, in a grid.
 */
public class GroupOverviewActivity extends BaseActivity implements GroupOverviewPresenter.GroupOverviewView {
    @Inject public Navigator navigator;
    @Inject public GroupOverviewPresenter presenter;

    private final GroupOverviewAdapter adapter = new GroupOverviewAdapter();
    private View loader;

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
        list.setLayoutManager(new GridLayoutManager(this, GroupOverviewAdapter.getSpanCount()));
        list.addItemDecoration(new GroupOverviewItemDecoration(GroupOverviewAdapter.getSpanCount()));
        list.setAdapter(adapter);
        presenter.view = this;
        presenter.startSync();
        presenter.loadJoinedGroups();
        presenter.resetOtherGroups();
    }

    @Override
    public void showGroups(Map<GroupOverviewPresenter.GroupOverviewSection, List<? extends ListItem>> sections) {
        adapter.getItems().clear();
        for (List<? extends ListItem> section : sections.values()) {
            adapter.getItems().addAll(section);
        }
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
