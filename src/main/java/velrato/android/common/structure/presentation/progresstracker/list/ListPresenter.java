/*
 * Drives the progress tracker's entry list and its multi-select edit mode. bind subscribes to
 * tracker events and page item-selection events, then refreshes once. Body metric and clear events
 * just reload the list; reset and remove first end edit mode and then reload; finish and reload
 * only end edit mode. Item selections add or remove entries in the EntryLoader's selected set,
 * enter edit mode on the first pick, end it when the set empties, and toggle the edit menu item by
 * count. dataSource and view must be set before bind.
 */
package velrato.android.common.structure.presentation.progresstracker.list;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerPageEvents;
import velrato.android.common.structure.presentation.progresstracker.model.entry.EntryLoader;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressTrackerListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public final class ListPresenter {
    private ProgressTrackerEvents tracker = ProgressTrackerEvents.getInstance();
    private ProgressTrackerPageEvents selection = ProgressTrackerPageEvents.getInstance();

    public EntryLoader dataSource;
    public ProgressTrackerListView view;
    public List<Subscription> subscriptions = new ArrayList<>();

    public void bind() {
        subscriptions.add(ProgressTrackerEvents.observeBodyMetric(new RefreshListener()));
        subscriptions.add(ProgressTrackerEvents.observeClear(new RefreshListener()));
        // Ending edit mode reloads only if it was active, so the following refresh makes sure the
        // list is rebuilt either way.
        subscriptions.add(ProgressTrackerEvents.observeReset(new Action1() {
            @Override
            public void call(Object o) {
                refreshIfVisible();
                refresh();
            }
        }));
        subscriptions.add(ProgressTrackerPageEvents.observeItemSelection(new SelectionListener()));
        // Finish and reload only end edit mode; when it was not active, nothing is reloaded.
        subscriptions.add(ProgressTrackerEvents.observeFinish(new Action1() {
            @Override
            public void call(Object o) {
                refreshIfVisible();
            }
        }));
        subscriptions.add(ProgressTrackerEvents.observeReload(new Action1() {
            @Override
            public void call(Object o) {
                refreshIfVisible();
            }
        }));
        subscriptions.add(ProgressTrackerEvents.observeRemove(new Action1() {
            @Override
            public void call(Object o) {
                refreshIfVisible();
                refresh();
            }
        }));

        refresh();
    }

    final class RefreshListener implements Action1 {
        @Override
        public void call(Object o) {
            refresh();
        }
    }

    final class SelectionListener implements Action1 {
        @Override
        public void call(Object o) {
            // The payload is cast without a check, so this listener only fits the ItemSelection
            // stream it is bound to.
            ProgressTrackerPageEvents.ItemSelection event = (ProgressTrackerPageEvents.ItemSelection) o;
            BodyMetric metric = event.metric;
            if (event.selected) {
                dataSource.selection.selectedMetrics.add(metric);

                // Edit mode starts only on the move from zero to one selected entry; picking a
                // second entry leaves the mode as it is.
                if (dataSource.getSelectionCount() == 1) {
                    // Enter edit mode
                    view.startEditMode();
                    ProgressTrackerPageEvents.requestPageReset();
                }
            } else {
                dataSource.selection.selectedMetrics.remove(metric);

                // Deselecting the last entry ends edit mode, which clears the selection and
                // reloads the list.
                if (dataSource.getSelectionCount() == 0) {
                    refreshIfVisible();
                }
            }

            // The edit menu item serves a single entry: with two or more selected it hides, with
            // zero or one it shows.
            if (dataSource.getSelectionCount() > 1) {
                view.hideEditMenuItem();
            } else {
                view.showEditMenuItem();
            }
        }
    }

    public void refreshIfVisible() {
        // Reloads only when endEditMode returns true; when it returns false, nothing happens.
        if (view.endEditMode()) {
            reload();
        }
    }

    /**
     * Clears the selection before refreshing so the rebuilt list starts with nothing checked, then
     * posts a page refresh request.
     */
    public void reload() {
        dataSource.clearSelection();
        refresh();
        ProgressTrackerPageEvents.requestPageRefresh();
    }

    final void refresh() {
        List<BodyMetric> entries = dataSource.loadEntries();
        // An empty result shows the empty state and hides the list; checkbox visibility is updated
        // only when the list is shown.
        if (entries.isEmpty()) {
            showEmpty();
        } else {
            showList(entries);
        }
    }

    private void showEmpty() {
        view.showEmpty();
        view.hideList();
    }

    private void showList(List<BodyMetric> entries) {
        view.hideEmpty();
        view.showList();
        view.setData(entries, dataSource.settings.getSelectedMetric());
        updateButtons();
    }

    private void updateButtons() {
        BodyMetricDefinition definition = dataSource.settings.getSelectedMetric();
        boolean readonly = definition.isEnabled;
        boolean trackingEnabled = dataSource.canEditMetric();
        // Checkboxes hide only when isEnabled is false and the loader says the metric cannot be
        // edited; either one alone shows them.
        if (!readonly && !trackingEnabled) {
            view.hideCheckboxes();
        } else {
            view.showCheckboxes();
        }
    }
}
