/*
 * Drives the body composition screen by loading data through the interactor and pushing chart
 * slices, the total, metric list items, the unit subtitle and a missing-data hint to the attached
 * View. Each call to subscribeToBodyComposition adds one more subscription to the shared
 * CompositeSubscription and repaints the whole screen when a result arrives. Chart taps set or
 * clear selectedIndex, and a reload shows the stored selection again against the newly loaded
 * slices. The view and interactor fields must be set before any load or tap reaches this
 * presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class BodyCompositionPresenter {
    public final ProgressTrackerEvents baseBus;

    public BodyCompositionInteractor bodyCompositionInteractor;

    public SyncBus syncManager;

    public OnyxScale neoHealthOnyx;

    private final ProgressTrackerBus progressTrackerBus;
    private final BodyCompositionBus bodyCompositionBus;
    public final CompositeSubscription subscriptions;
    /**
     * Index into chartItems of the tapped slice, or null when nothing is selected; null keeps
     * reloads from showing a callout.
     */
    public Integer selectedIndex;

    /**
     * Starts empty, so a selection before the first load completes has no slice to read.
     */
    List<? extends SliceData> chartItems;

    public View view;

    public BodyCompositionPresenter() {
        this.baseBus = ProgressTrackerEvents.getInstance();
        this.progressTrackerBus = ProgressTrackerBus.getInstance();
        this.bodyCompositionBus = BodyCompositionBus.getInstance();
        this.chartItems = new ArrayList<>();
        this.subscriptions = new CompositeSubscription();
    }

    public final void showSelectedValue() {
        // Requires a non-null selectedIndex within chartItems; a null index fails on unboxing.
        SliceData chartItem = this.chartItems.get(this.selectedIndex);
        String title = chartItem.getLabel();
        String format = "%.01f %s";
        Object[] args = new Object[]{chartItem.getValue(), "%"};
        // With value 23.46 and an English default locale this gives "23.5 %"; other locales may
        // use a comma as the decimal separator.
        String value = String.format(Locale.getDefault(), format, args);
        this.view.showValue(value);
        this.view.showLabel(title);
    }

    public final void subscribeToBodyComposition() {
        this.subscriptions.add(this.bodyCompositionInteractor.load().subscribe(new Action1<Object>() {
            @Override
            public final void call(Object result) {
                // Replaced before showSelectedValue runs below, so a kept selection is read from
                // the fresh list by its old position.
                chartItems = bodyCompositionInteractor.getChartItems();
                view.showChartItems(chartItems);
                float total = bodyCompositionInteractor.getBodyWaterPercentage();
                view.clearChart();
                // A total of zero or less hides the total view, but showAverage still receives the
                // value.
                if (total > 0.0F) {
                    view.showTotal(total);
                } else {
                    view.hideTotal();
                }
                view.showAverage(total);
                List<MetricItem> listItems = bodyCompositionInteractor.getListItems();
                view.showListItems(listItems);
                view.showUnit(bodyCompositionInteractor.getSubtitle());
                // hint while the scale is available and not every metric type has a value
                if (neoHealthOnyx.isConnected()
                        && BodyCompositionInteractor.metricKeys.length != bodyCompositionInteractor.getBodyMetrics().size()) {
                    view.showMissingDataHint();
                } else {
                    view.hideMissingDataHint();
                }
                if (selectedIndex != null) {
                    showSelectedValue();
                }
            }
        }, new ErrorLogger()));
    }

    /**
     * A tapped slice: its value and label show in the callout at the marker position.
     */
    public final void onEntrySelected(Entry entry, float[] position) {
        // The chart's x index is used directly as the position in chartItems, so slices must be
        // shown in the same order as that list.
        this.selectedIndex = entry.getXIndex();
        showSelectedValue();
        // Expects at least two values in position, passed as the two bounds of showRange.
        this.view.showRange(position[0], position[1]);
    }

    /**
     * A tap beside the slices clears the selection and hides the callout.
     */
    public final void onNothingSelected() {
        this.selectedIndex = null;
        // Redraws the chart after the selection is cleared.
        this.view.showChart();
    }

    /**
     * Implemented by the screen; every call from the load callback and the tap handlers goes
     * through it.
     */
    public interface View {
        void showProgress();

        void hideProgress();

        void showAverage(float value);

        void showTotal(float total);

        void showListItems(List<? extends MetricItem> listItems);

        void showMissingDataHint();

        void hideMissingDataHint();

        void showUnit(String unit);

        void showChartItems(List<? extends SliceData> chartItems);

        void showChart();

        void hideTotal();

        void showRange(float min, float max);

        void clearChart();

        void showValue(String value);

        void showLabel(String label);
    }

    /**
     * Static accessor that lets the separate handler classes reach the presenter's view.
     */
    public static final View getView(BodyCompositionPresenter presenter) {
        return presenter.view;
    }
}
