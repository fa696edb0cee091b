/*
 * Base fragment for a progress tracker list screen. Subclasses supply the entry adapter and the
 * ListPresenter, and this class wires them to a RecyclerView and acts as the presenter's view. The
 * presenter is bound on each resume and again whenever a matching sync completes. Its Rx
 * subscriptions are cancelled and cleared on each pause, so resumes do not pile them up. Edit mode
 * is a contextual action mode whose menu publishes edit or delete events for the presenter's
 * current selection, and closing it makes the presenter reload.
 */
package velrato.android.common.structure.presentation.progresstracker.view.list;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.list.ListPresenter;
import velrato.android.common.structure.presentation.widget.fragment.SyncFragment;
import velrato.android.library.resources.R;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public abstract class ProgressTrackerListFragment extends SyncFragment implements ProgressTrackerListView {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private ActionMode actionMode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_tracker_list, container, false);
        emptyView = (TextView) view.findViewById(R.id.no_data);
        recyclerView = (RecyclerView) view.findViewById(R.id.tracker_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getAdapter is called many times in this class, so subclasses must return the same
        // instance every time for setData and the checkbox toggles to reach the adapter attached
        // here.
        recyclerView.setAdapter(getAdapter());
        return view;
    }

    public abstract ProgressEntryAdapter getAdapter();

    public abstract ListPresenter getPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter needs its view before bind runs in onResume, which comes after
        // onViewCreated.
        getPresenter().view = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().bind();
        subscribeTo(new SyncTypeListener() {
            @Override
            public final void onSyncMatched() {
                // Rebind so the list shows the synced data
                getPresenter().bind();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ListPresenter presenter = getPresenter();
        presenter.refreshIfVisible();

        // Clean up RX subscriptions
        for (Subscription subscription : presenter.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        presenter.subscriptions.clear();
    }

    @Override
    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void setData(List<BodyMetric> data, BodyMetricDefinition metric) {
        // The metric is set before the entries are swapped, because each row's value is formatted
        // against selectedMetric when notifyDataSetChanged rebinds.
        getAdapter().selectedMetric = metric;
        getAdapter().entries = data;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void startEditMode() {
        // actionMode is kept so that endEditMode and the edit-item toggles can reach the mode and
        // its menu later.
        actionMode = getActivity().startActionMode(new ActionMode.Callback() {
            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_progress_tracker_edit_mode, menu);
                return true;
            }

            @Override
            public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed on prepare; the
                // edit item's visibility is changed directly through showEditMenuItem and
                // hideEditMenuItem.
                return false;
            }

            @Override
            public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // Edit publishes only the first metric the selection's iterator returns, and
                    // nothing when the selection is empty. Delete publishes the whole selection.
                    Iterator<BodyMetric> iterator = getPresenter().dataSource.selection.selectedMetrics.iterator();
                    BodyMetric metric = iterator.hasNext() ? iterator.next() : null;
                    if (null != metric) {
                        ProgressTrackerEvents.publishMetric(metric);
                    }
                } else if (item.getItemId() == R.id.menu_delete) {
                    ProgressTrackerEvents.publishSelection(getPresenter().dataSource.selection.selectedMetrics);
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, including endEditMode's finish call, and asks the
                // presenter to reload.
                getPresenter().reload();
            }
        });
    }

    @Override
    public final boolean endEditMode() {
        // Returns true only when an action mode was open; clearing the field makes a second call
        // return false.
        if (null != actionMode) {
            actionMode.finish();
            actionMode = null;
            return true;
        }
        return false;
    }

    @Override
    public final void showCheckboxes() {
        ProgressEntryAdapter adapter = getAdapter();
        // Changing the flag needs a full rebind, because each row reads selectionMode only in
        // onBindViewHolder.
        adapter.selectionMode = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void hideCheckboxes() {
        ProgressEntryAdapter adapter = getAdapter();
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showEditMenuItem() {
        if (null != actionMode) {
            Menu menu = actionMode.getMenu();
            // Index 0 is taken as the edit item of menu_progress_tracker_edit_mode; with no open
            // action mode the call does nothing.
            menu.getItem(0).setVisible(true);
        }
    }

    @Override
    public final void hideEditMenuItem() {
        if (null != actionMode) {
            Menu menu = actionMode.getMenu();
            menu.getItem(0).setVisible(false);
        }
    }
}
