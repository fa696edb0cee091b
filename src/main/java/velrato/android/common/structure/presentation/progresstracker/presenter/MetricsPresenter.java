/*
 * Presenter for the progress tracker page, linking a MetricsModel to a ProgressTrackerView.
 * attachView stores the view, which must also be a Fragment. It hooks the model's refresh callback
 * and then draws the page, meaning the chart header, the selected metric's title and either the
 * content or the empty view. subscribeEvents registers Rx subscriptions on the tracker event
 * buses, and they redraw the page, open value dialogs for adding or editing entries, and ask to
 * confirm deletion of a selection. onDestroy drops those subscriptions. Subclasses supply loadData
 * and showData, and they may override createDialog and the show methods.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsSoftDelete;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerPageEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.model.MetricsModel;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.List;

public abstract class MetricsPresenter {

    public MetricsModel loader;

    private SessionCounter statistics;
    private ActivityCounter displayOptions;

    private Fragment fragment;
    private BodyMetricDialogFactory dialogFactory;
    private UnitConverter metricCalculator;
    private ProgressTrackerEvents trackerEvents;
    private ProgressTrackerPageEvents metricEvents;

    /**
     * Holds every subscription made in subscribeEvents so that onDestroy can release them
     * together; clearing it leaves it usable for a later subscribeEvents call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ProgressTrackerView view;

    public MetricsPresenter(BodyMetricDialogFactory dialogFactory, UnitConverter metricCalculator,
            MetricsModel loader, SessionCounter statistics, ActivityCounter displayOptions) {

        this.dialogFactory = dialogFactory;
        this.metricCalculator = metricCalculator;
        this.loader = loader;
        this.statistics = statistics;
        this.displayOptions = displayOptions;

        trackerEvents = ProgressTrackerEvents.getInstance();
        metricEvents = ProgressTrackerPageEvents.getInstance();
    }

    public void attachView(ProgressTrackerView view) {
        this.view = view;
        // The cast throws ClassCastException unless the view is a Fragment, and updateTitle needs
        // that Fragment for string resources.
        this.fragment = (Fragment) view;

        // Any refresh the model triggers later redraws the whole page through refreshAll.
        loader.view = new MetricsModel.Listener() {
            @Override
            public void refresh() {
                refreshAll();
            }
        };

        // The two counters are shown once on attach, before the first refresh, and they are not
        // updated again here.
        view.showErrorMessage(displayOptions.count());
        view.showToast(statistics.count());

        refreshAll();
    }

    public void onDestroy() {
        // Unsubscribes every event handler so that none of them touches the view after the page is
        // gone.
        subscriptions.clear();
    }

    /**
     * The order is header chart, then the selected metric's title, then the content-or-empty
     * decision, which each refresh repeats.
     */
    private void refreshAll() {
        showHeader();
        showSelectedMetric();
        refreshView();
    }

    protected final void refreshView() {
        BodyMetricDefinition metric = loader.metricSelector.getSelectedMetric();
        // A disabled metric gets the empty view even if it has entries.
        if (metric.isEnabled) {
            showMetricsList();
        } else {
            showEmptyView();
        }
    }

    protected abstract void loadData();

    protected void showMetricsList() {
        view.showContent();
    }

    protected void showEmptyView()  {
        view.hideContent();
    }

    protected abstract void showData();

    public final void showHeader() {
        view.showMetricChart(loader.getAllMetrics(), loader.metricSelector.getSelectedMetric());
    }

    private void showSelectedMetric() {
        BodyMetricDefinition selectedMetric = this.loader.metricSelector.getSelectedMetric();
        view.showMessage(selectedMetric.title);
    }

    /**
     * Update the title of the fragment with the amount of selected items.
     */
    public final void updateTitle() {
        int selectedSize = loader.metricState.selectedMetrics.size();
        // The selected count is the format argument of the title string, so three selected entries
        // produce the title resource filled with 3.
        String title = fragment.getString(R.string.progress_tracker_select_body_metrics_title, selectedSize);
        view.showTitle(title);
    }

    /**
     * Delete the item that has been chosen for deletion.
     */
    public final void deleteEntry() {
        // The model carries out the pending change and the page is redrawn at once, without
        // waiting for any further event.
        loader.commitSelection();
        refreshAll();
    }

    /**
     * Called when the add metric button has been clicked.
     */
    public final void onAddMetricClicked() {
        // When canEditMetric is true only the subclass's showData runs; the dialog path below is
        // taken only when it returns false.
        if (loader.canEditMetric()) {
            showData();
        } else {
            final BodyMetricDefinition metric;
            try {
                metric = loader.metricSelector.getSelectedMetric();

                MetricsModel reader = loader;
                String metricType = reader.metricSelector.getSelectedMetric().name;
                // The latest entry of the selected metric is looked up by the definition's name
                // and used to prefill the dialog.
                BodyMetric metricEntry = reader.findLatest(metricType);

                ValueDialog addEntryDialog = createDialog(metric);
                // With no earlier entry the dialog keeps whatever starting value the factory gave
                // it.
                if (metricEntry != null) {
                    float value = UnitConverter.convertWithDefinition(metricEntry, metric);
                    addEntryDialog.setValue(value);
                }

                addEntryDialog.setListener(new OkCancelDialog.OkCancelListener() {
                    @Override
                    public void onOkClicked(Dialog dialog) {
                        float newValue = ((ValueDialog) dialog).getValue();

                        // loadData runs before the save is started.
                        loadData();

                        // Save the new entry to the database.
                        loader.saveEntry(Timestamp.now(), newValue)
                                .subscribe(new MetricsModel.EntryAddedAction(loader), new ErrorLogger());

                        // The dialog closes as soon as the save is subscribed; the result goes to
                        // EntryAddedAction and any error goes to ErrorLogger.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(Dialog dialog) {
                        dialog.cancel();
                    }
                });

                view.showItemChooser(addEntryDialog);
            } catch (BodyMetricDialogFactory.InvalidBodyMetricDefinition e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the dialog for editing or adding a new entry.
     *
     * @return the dialog which the user can edit.
     */
    protected ValueDialog createDialog(BodyMetricDefinition metric)
            throws BodyMetricDialogFactory.InvalidBodyMetricDefinition {
        // A protected hook, so subclasses can supply a different dialog for the same definition.
        return dialogFactory.createDialog(metric);
    }

    public final void changeMetric(BodyMetricDefinition newMetric) {
        // The empty state is hidden first, and refreshAll then decides again between content and
        // the empty view for the new metric.
        view.hideEmptyState();
        loader.metricSelector.setSelectedMetric(newMetric);
        refreshAll();
    }

    /**
     * Call only after attachView, because every handler here uses the view or the loader's
     * listener state; each call adds another set of subscriptions.
     */
    public void subscribeEvents() {
        subscriptions.add(trackerEvents.observeBodyMetric(new Action1<BodyMetric>() {
            @Override
            public void call(BodyMetric metric) {
                refreshAll();
            }
        }));

        // A page reset only shows the list and does not reload the header or the title.
        subscriptions.add(metricEvents.observePageReset(new Action1<Object>() {
            @Override
            public void call(Object o) {
                showMetricsList();
            }
        }));

        // A page refresh checks again whether the metric is enabled, without redrawing the chart.
        subscriptions.add(metricEvents.observePageRefresh(new Action1<Object>() {
            @Override
            public void call(Object event) {
                refreshView();
            }
        }));

        subscriptions.add(trackerEvents.observeMetric(new Action1<BodyMetric>() {

            @Override
            public void call(final BodyMetric metric) {
                final MetricsPresenter presenter = MetricsPresenter.this;
                final BodyMetricDefinition metricType;
                try {
                    metricType = loader.metricSelector.getSelectedMetric();

                    ValueDialog addEntryDialog = presenter.createDialog(metricType);
                    // The dialog is prefilled from the entry in the event, converted with the
                    // selected metric's definition.
                    if (metric != null) {
                        float value = UnitConverter.convertWithDefinition(metric, metricType);
                        addEntryDialog.setValue(value);
                    }

                    addEntryDialog.setListener(new OkCancelDialog.OkCancelListener() {
                        @Override
                        public void onOkClicked(Dialog dialog) {
                            float newValue = ((ValueDialog) dialog).getValue();

                            // Save the new entry to the database.
                            loader.saveEntry(metric.timestamp, newValue)
                                    .subscribe(new MetricsModel.EntryUpdatedAction(loader), new ErrorLogger());

                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(Dialog dialog) {
                            dialog.cancel();
                        }
                    });

                    view.showItemChooser(addEntryDialog);
                } catch (BodyMetricDialogFactory.InvalidBodyMetricDefinition e) {
                    e.printStackTrace();
                }
            }
        }));

        subscriptions.add(trackerEvents.observeSelection(new Action1<List<BodyMetric>>() {

            @Override
            public void call(List<BodyMetric> selection) {
                // Each selection event gets its own listener bound to that list, and the card
                // shows the list's size.
                MetricSelectionListener selectionListener = new MetricSelectionListener(selection);
                view.showCard(selection.size(), selectionListener);

            }
        }));
    }

    /**
     * Confirms deletion of one captured list of entries, which stay in the database but are
     * flagged as deleted.
     */
    final class MetricSelectionListener implements OkCancelDialog.OkCancelListener {

        private List<BodyMetric> items;

        public MetricSelectionListener(List<BodyMetric> selection) {
            this.items = selection;
        }

        @Override
        public void onOkClicked(Dialog dialog) {
            List<BodyMetric> selectedItems = items;
            // The deletion result is handled on the Android main thread, where a reset is
            // requested so the pages reload. A failure goes to ErrorLogger and no reset is
            // requested.
            new BodyMetricsSoftDelete(selectedItems).execute()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {

                        @Override
                        public void call(Void aVoid) {
                            ProgressTrackerEvents.requestReset();
                        }
                    }, new ErrorLogger());

            // The dialog closes straight away, before the asynchronous deletion has finished.
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(Dialog dialog) {
            dialog.cancel();
        }
    }
}
