/*
 * Hosts the progress tracker screen: a pager with a graph tab and a list tab, a metric drawer at
 * the end edge, a header naming the chosen metric, and an add button. Widgets are found in
 * onCreateView. Presenter-bound adapter listeners are set in onViewCreated, before attachView.
 * Events are subscribed in onResume and released in onPause through the presenter's onDestroy. The
 * presenter drives the screen through the ProgressTrackerView methods at the end. These map onto
 * the drawer, an action mode, the add button, and two RecyclerView adapters that take turns on the
 * drawer's list.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelection;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricsPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressTrackerListFragment;
import velrato.android.common.structure.presentation.widget.fragment.SyncFragment;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Base progress tracker screen holding the graph and list tabs, a metric drawer and an add button.
 * Subclasses supply the tab fragments, adapters and presenter.
 */
public abstract class BaseProgressTrackerFragment extends SyncFragment implements ProgressTrackerView {
    private TextView selectedMetricLabel;
    private ImageView selectedMetricChevron;
    private DrawerLayout drawerLayout;
    /**
     * Protected for subclasses; set in onCreateView and used by selectTab and onDestroy.
     */
    protected TabPager pager;
    private TabLayout tabLayout;
    private FloatingActionButton fab;
    private View selectedMetricContainer;
    private RecyclerView metricList;
    /**
     * Assigned only in showLoading; null until then.
     */
    private ActionMode actionMode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.progress_tracker, container, false);
        // Each cast assumes the layout's view types; a mismatch throws ClassCastException here.
        pager = (TabPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        selectedMetricLabel = (TextView) view.findViewById(R.id.selected_body_metric);
        selectedMetricChevron = (ImageView) view.findViewById(R.id.selected_body_metric_chevron);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        metricList = (RecyclerView) view.findViewById(R.id.metric_list);
        // A RecyclerView lays out nothing without a layout manager, so the manager is set before
        // any adapter.
        metricList.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectedMetricContainer = view.findViewById(R.id.body_metric_selected_container);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);

        // Assumes the host is an AppCompatActivity with a support action bar; otherwise this
        // throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.progress_tracker_title);

        // Setup the pager components
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Tabs must be added before setAdapter so the pager and tab layout see their full count.
        adapter.addTabs(createTabs());
        pager.setAdapter(adapter);

        // Bind the pager to the tab layout widget
        tabLayout.setupWithViewPager(pager);
        // Fires on every page change, including one made by selectTab, as long as the page
        // actually changes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Changing tabs finishes any running edit action on the previous page.
                ProgressTrackerEvents.getInstance().requestFinish();
            }
        });

        selectedMetricContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens the metric drawer through the presenter's view and asks
                // for a reload through ProgressTrackerEvents.
                getPresenter().view.showEmptyState();
                ProgressTrackerEvents.requestReload();
            }
        });


        // Closing the drawer discards unsaved metric selection changes and ends the action mode
        // before the header is restored.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                MetricsPresenter presenter = getPresenter();
                // Runs for every close, whether by swipe, back or hideEmptyState, so any staged
                // change is cleared no matter how the drawer closed.
                presenter.loader.metricSelection.clearSelection();
                presenter.view.hideLoading();
                presenter.showHeader();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button only forwards to the presenter; what happens next is decided
                // there.
                getPresenter().onAddMetricClicked();
            }
        });
        // The drawer list starts with the selector adapter. showMetricsWithValues and
        // showMetricChart later swap between this adapter and the tracker adapter.
        metricList.setAdapter(getMetricListAdapter());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter listener is set in onViewCreated, before attachView, so checks made after
        // the first bind are handled.
        getMetricsAdapter().listener = new BodyMetricTrackerAdapter.OnMetricCheckedListener() {
            @Override
            public void onCheckChanged(BodyMetricDefinition definition, boolean checked) {
                MetricsPresenter presenter = getPresenter();
                if (checked) {
                    // Checking goes through the loader's selectMetric, while unchecking below
                    // edits the selection's key sets directly.
                    presenter.loader.selectMetric(definition);
                } else {
                    // The selection is read from the loader on each change, so the latest staged
                    // state is the one edited.
                    MetricSelection selection = presenter.loader.metricSelection;
                    // Unchecking moves the key from the added set to the removed set, so the
                    // resulting metrics exclude it.
                    selection.addedKeys.remove(definition.name);
                    selection.removedKeys.add(definition.name);
                }
                // Either way, the checked marks are redrawn from the resulting metric set and the
                // title is recomputed, so the header and the list stay in step with each tap.
                presenter.view.showMetricNames(presenter.loader.metricSelection.getResultingMetrics());
                presenter.updateTitle();
            }
        };

        getMetricListAdapter().listener = new BodyMetricSelectorAdapter.SelectorListener() {
            @Override
            public void onItemClick(BodyMetricDefinition metric) {
                // A tap on a metric in the selector list switches the displayed metric through the
                // presenter.
                getPresenter().changeMetric(metric);
            }

            @Override
            public void onMoreClick() {
                MetricsPresenter presenter = getPresenter();
                // The action mode is opened before updateTitle, so a title written through
                // showTitle has a mode to land on.
                presenter.view.showLoading();
                presenter.updateTitle();
                // Reads all metric definitions from the database in the reader's sort order each
                // time the list is opened.
                presenter.view.showMetricsWithValues(presenter.loader.metricSelection.getResultingMetrics(),
                        presenter.loader.getAllMetrics());
            }
        };

        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are subscribed on resume and released on pause in onDestroy of the presenter, so
        // no updates arrive while paused.
        getPresenter().subscribeEvents();
        // A sync listener is registered on every resume through SyncFragment.subscribeTo.
        subscribeTo(new SyncTypeListener() {
            @Override
            public void onSyncMatched() {
                // A matching sync reattaches the view so the presenter reloads with the synced
                // data.
                getPresenter().attachView(BaseProgressTrackerFragment.this);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Page listeners are cleared so the callback does not outlive the view.
        pager.clearOnPageChangeListeners();
        MetricsPresenter presenter = getPresenter();
        // Clears the staged metric selection and asks the presenter's view to close the action
        // mode.
        presenter.loader.metricSelection.clearSelection();
        presenter.view.hideLoading();
    }

    protected abstract ProgressTrackerListFragment getListFragment();

    protected abstract ProgressTrackerGraphFragment getGraphFragment();

    /**
     * Graph tab is index 0 and list tab index 1; selectTab relies on this order.
     */
    protected List<TabItem> createTabs() {
        // The list is built fresh on each call and is handed to the adapter once, in onCreateView.
        List<TabItem> tabs = new ArrayList<>();
        // getGraphFragment and getListFragment are called each time createTabs runs; subclasses
        // decide whether they return new or kept instances.
        tabs.add(new TabItem(getString(R.string.graph), getGraphFragment()));
        tabs.add(new TabItem(getString(R.string.list), getListFragment()));

        return tabs;
    }

    protected abstract MetricsPresenter getPresenter();

    protected abstract BodyMetricSelectorAdapter getMetricListAdapter();

    protected abstract BodyMetricTrackerAdapter getMetricsAdapter();

    /**
     * Switches to the tab at the given index, if there is one.
     */
    protected final void selectTab(int index) {
        // Out-of-range indexes, negative or at least the tab count, are ignored rather than passed
        // to the pager.
        boolean indexWithinRange = index < pager.getAdapter().getCount() && index >= 0;
        if (indexWithinRange) {
            // setCurrentItem smooth-scrolls. When the page changes it fires onPageSelected, which
            // finishes any running edit action.
            pager.setCurrentItem(index);
        }
    }

    @Override
    public final void showLoading() {
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning true lets the mode start. No menu is inflated here, so the bar shows
                // only its title, subtitle and close control.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // false tells the framework that the empty menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Reports every click as handled, although no items are added.
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Closing the action mode in any way, including back, triggers the presenter's
                // deleteEntry.
                getPresenter().deleteEntry();
            }
        };
        // The mode is kept so showTitle and hideLoading can reach it; showTitle throws if no mode
        // was started.
        actionMode = getActivity().startActionMode(callback);
    }

    @Override
    public final void showMetricNames(Set<String> names) {
        // The presenter's set replaces the adapter's keys outright, and the whole list is redrawn
        // because which rows changed is unknown.
        getMetricsAdapter().selectedKeys = names;
        getMetricsAdapter().notifyDataSetChanged();
    }

    @Override
    public final void showMessage(String text) {
        // Writes the text into the header label that names the chosen metric.
        selectedMetricLabel.setText(text);
    }

    @Override
    public final void showTitle(String string) {
        actionMode.setTitle(string);
    }

    @Override
    public final void showSubtitle(String subtitle) {
        // Like showTitle, this needs a mode started by showLoading first.
        actionMode.setSubtitle(subtitle);
    }

    @Override
    public void hideLoading() {
        // Safe to call repeatedly: finishing only happens if a mode was ever created.
        if (actionMode != null) {
            // finish() makes the framework call onDestroyActionMode, so every hideLoading with a
            // live mode also runs the presenter's deleteEntry.
            actionMode.finish();
        }
    }

    @Override
    public final void showEmptyState() {
        // Opens the drawer anchored at the end edge; hideEmptyState closes that same edge.
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public final void hideEmptyState() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public final void showMetricChart(List<BodyMetricDefinition> metrics, BodyMetricDefinition selected) {
        BodyMetricSelectorAdapter adapter = getMetricListAdapter();
        // Both fields are set before notifyDataSetChanged, so the redraw sees the new list and the
        // new highlight together.
        adapter.metrics = metrics;
        adapter.selectedMetric = selected;

        adapter.notifyDataSetChanged();
        // The list adapter is reattached so the metric list shows selector items even if the
        // tracker adapter was set last.
        metricList.setAdapter(getMetricListAdapter());
    }

    @Override
    public void showErrorMessage(int color) {
        // One color tints the header label, all three button states and the chevron, so the header
        // and the button stay matched.
        selectedMetricLabel.setTextColor(color);
        fab.setColorNormal(color);
        fab.setColorPressed(color);
        fab.setColorRipple(color);
        selectedMetricChevron.setColorFilter(color);
    }

    @Override
    public final void showToast(int color) {
        // Only the tab strip's background is recolored.
        tabLayout.setBackgroundColor(color);
    }

    @Override
    public final void showItemChooser(ValueDialog valueDialog) {
        // The dialog arrives fully built from the caller; this method only shows it.
        valueDialog.show();
    }

    @Override
    public final void showCard(int selectionCount, OkCancelDialog.OkCancelListener listener) {
        android.content.res.Resources resources = getResources();
        // The plural resource picks the singular or plural message from the number of selected
        // entries.
        String message = resources.getQuantityString(R.plurals.bodymetric_delete_confirm, selectionCount);
        // The dialog gets the delete string and the counted message; OK or cancel reaches the
        // caller's listener.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), R.string.delete, message);
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public final void showContent() {
        // Only hides when visible, so the hide animation is not replayed.
        if (fab.getVisibility() == View.VISIBLE) {
            // hide(true) animates the button out.
            fab.hide(true);
        }
    }

    @Override
    public final void hideContent() {
        // Shows the button with animation, without checking its current state as showContent does.
        fab.show(true);
    }

    @Override
    public final void showMetricsWithValues(Set<String> selectedMetrics, List<BodyMetricDefinition> metrics) {
        BodyMetricTrackerAdapter adapter = getMetricsAdapter();
        adapter.metrics = metrics;
        // The tracker adapter takes the caller's definitions list itself, not a copy, so the sort
        // below reorders the caller's list as well.
        adapter.selectedKeys = selectedMetrics;
        // Metrics are sorted by their selection state using the selected keys, in place on the
        // adapter's list.
        BodyMetricComparator comparator = new BodyMetricComparator(adapter.selectedKeys);
        // Collections.sort is stable, so metrics the comparator ranks equal keep the order
        // getAllMetrics gave them.
        Collections.sort(adapter.metrics, comparator);
        adapter.notifyDataSetChanged();
        // The adapter is swapped in only when another is attached, avoiding a needless reset of
        // the list.
        if (metricList.getAdapter() != adapter) {
            // Switching from the selector adapter resets the list to the tracker rows.
            metricList.setAdapter(adapter);
        }
    }
}
