/*
 * Drives the progress tracker's graph view. bind subscribes one refresh listener to each of four
 * tracker event streams (body metric, clear, remove, reset) and then refreshes once, so the view
 * is filled before any event arrives. Each refresh reads chart data, the latest entry, the
 * progress delta, the time frame and edit permission from the ProgressCalculator and pushes them
 * into the ProgressTrackerView in a fixed order: axis, value label, delta text, time-frame
 * highlight, callout, modify controls. graphView, selection and axisFormatter must be set before
 * bind is called.
 */
package velrato.android.common.structure.presentation.progresstracker.graph;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressCalculator;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public final class GraphPresenter {
    private ProgressTrackerEvents progressTracker = ProgressTrackerEvents.getInstance();

    public MetricFormatter dataSource;
    public DateFormatter summaryFormatter;
    public ProgressCalculator selection;
    public ProgressTrackerView graphView;
    public DurationAxisFormatter axisFormatter;
    public MetricValueFormatter valueFormatter;
    /**
     * Collects every Subscription made in bind; each bind call adds four more, so binding twice
     * without unsubscribing makes every event refresh twice.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    public void bind() {
        subscriptions.add(ProgressTrackerEvents.observeBodyMetric(new RefreshListener()));
        subscriptions.add(ProgressTrackerEvents.observeClear(new RefreshListener()));
        subscriptions.add(ProgressTrackerEvents.observeRemove(new RefreshListener()));
        subscriptions.add(ProgressTrackerEvents.observeReset(new RefreshListener()));

        refresh();
    }

    /**
     * Shared by all four event streams; it ignores the event payload and rebuilds the whole view
     * through refresh.
     */
    final class RefreshListener implements Action1 {
        @Override
        public void call(Object o) {
            refresh();
        }
    }

    public void refresh() {
        updateAxis();
        updateLabel();
        updateValue();
        updateColor();
        redraw();
        updateButtons();
    }

    private void updateAxis() {
        // The chart is rebuilt from the calculator on every refresh, and then the Y-axis formatter
        // is chosen for the selected metric.
        graphView.showData(selection.buildChartData(), selection.getSelectedTimeFrame());

        BodyMetricDefinition metric = selection.settings.getSelectedMetric();
        // Only DURATION metrics get the injected DurationAxisFormatter; every other unit type
        // passes null to the view.
        if (metric.unitType == BodyMetricDefinition.UnitType.DURATION) {
            applyAxisFormatter(axisFormatter);
        } else {
            applyAxisFormatter(null);
        }
    }

    private void applyAxisFormatter(YAxisValueFormatter formatter) {
        graphView.applyAxisFormatter(formatter);
    }

    private void updateLabel() {
        BodyMetric metric = selection.getLatestEntry();
        // With no latest entry the label shows a dash instead of a value.
        String text = "-";
        if (metric != null) {
            BodyMetricDefinition definition = selection.settings.getSelectedMetric();
            String value = MetricFormatter.formatMetricValue(metric, definition);
            text = value;
        }
        graphView.setValue(text);
    }

    private void updateValue() {
        // A null delta leaves the delta text empty rather than a dash; otherwise, for example, a
        // delta of 1.5 on a non-duration metric becomes "+" plus the value in the metric's format,
        // then the frame description.
        String text = "";
        Float delta = selection.getProgressDelta();
        if (delta != null) {
            BodyMetricDefinition metric = selection.settings.getSelectedMetric();
            TimeFrame timeFrame = selection.getSelectedTimeFrame();
            text = MetricValueFormatter.formatWithLabel(delta, timeFrame, metric);
        }

        graphView.setDelta(text);
    }

    private void updateColor() {
        TimeFrame timeFrame = selection.getSelectedTimeFrame();
        // The view receives only the frame's title string, not the TimeFrame itself.
        graphView.setSelectedTimeFrame(timeFrame.title);
    }

    /**
     * Public, so it can be called apart from refresh; inside refresh it runs after the new data,
     * labels and highlight are set.
     */
    public void redraw() {
        graphView.hideCallOut();
    }

    private void updateButtons() {
        BodyMetricDefinition selected = selection.settings.getSelectedMetric();
        boolean builtin = selected.isEnabled;
        boolean editable = selection.canEditMetric();
        // Modify controls show when the metric's isEnabled flag is set or the calculator reports
        // it editable; they hide only when both are false.
        if (builtin || editable) {
            graphView.showModifyControls();
        } else {
            graphView.hideModifyControls();
        }
    }
}
