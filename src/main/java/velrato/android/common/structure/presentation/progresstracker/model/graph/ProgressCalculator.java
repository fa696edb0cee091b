/*
 * Computes the progress graph's data from the selected metric and time frame. buildChartData
 * queries the entries, keeps them in bodyMetrics and metricDefinition, and turns each entry into a
 * point. Point index i therefore corresponds to bodyMetrics.get(i) until the next build.
 * getLatestEntry and getProgressDelta query again on every call instead of using those stored
 * lists. Every method re-reads the selected metric, so a change of selection shows at the next
 * call.
 */
package velrato.android.common.structure.presentation.progresstracker.model.graph;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelector;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

/**
 * The numbers behind the progress graph: the selected metric's entries within the selected time
 * frame, its latest entry and the progress over the time frame. It also keeps what the graph
 * shows, so a tapped point can be matched to its entry.
 */
public final class ProgressCalculator {
    public BodyMetricsQuery entryDatabase;
    public BodyMetricCursorMapper chartMapper;
    public BodyMetricsRepository recordStore;
    public UnitConverter valueCalculator;
    public MetricSelector settings;
    public TimeFrameSelector timeFrameSelector;
    public ProfileHelper userSettings;

    /**
     * The entries plotted by the last buildChartData, oldest first, one per point.
     */
    public List<BodyMetric> bodyMetrics = new ArrayList<>();
    /**
     * The definition read by the last buildChartData; null before the first build or when no
     * definition is stored.
     */
    public BodyMetricDefinition metricDefinition;
    public BodyMetric selectedBodyMetric;

    public TimeFrame getSelectedTimeFrame() {
        return timeFrameSelector.getSelected();
    }

    /**
     * One point per entry of the selected metric within the selected time frame, oldest first.
     */
    public ChartData buildChartData() {
        // Both fields are overwritten on each build, so readers of bodyMetrics see only the latest
        // build.
        metricDefinition = settings.getSelectedMetric();
        bodyMetrics = loadEntries();
        ChartData chartData = new ChartData();
        if (metricDefinition != null) {
            // Without a definition, valuePicker stays null and the points list stays empty,
            // because loadEntries then returns nothing.
            chartData.valuePicker = metricDefinition.valueFormat;
        }
        for (BodyMetric bodyMetric : bodyMetrics) {
            chartData.points.add(new DataPoint(bodyMetric.value, bodyMetric.getTimestamp()));
        }
        return chartData;
    }

    /**
     * The newest entry of the selected metric, whatever the time frame; null without one.
     */
    public BodyMetric getLatestEntry() {
        BodyMetricDefinition metric = settings.getSelectedMetric();
        // Looks up entries by the definition's name, the same key loadEntries uses.
        return metric == null ? null : recordStore.findLatest(metric.name);
    }

    /**
     * The newest value minus the oldest one within the selected time frame; null with fewer than
     * two entries.
     */
    public Float getProgressDelta() {
        List<BodyMetric> entries = loadEntries();
        if (entries.size() < 2) {
            return null;
        }
        // Example: entries 80, 78.5 and 77 in the frame give 77 - 80 = -3.
        return entries.get(entries.size() - 1).value - entries.get(0).value;
    }

    public boolean canEditMetric() {
        BodyMetricDefinition metric = settings.getSelectedMetric();
        // True only when a metric is stored, its isEditable is set, and the app is not acting as a
        // user.
        return metric != null && metric.isEditable && !VelratoAppBase.prefs.isActingAsUser();
    }

    private List<BodyMetric> loadEntries() {
        BodyMetricDefinition metric = settings.getSelectedMetric();
        if (metric == null) {
            // Returns a fresh list each time, so callers may modify it.
            return new ArrayList<>();
        }
        // Returns the entries from the start of the selected time frame on, in the order the query
        // gives. Callers treat the first entry as the oldest and the last as the newest.
        return entryDatabase.loadSince(metric.name, getSelectedTimeFrame());
    }
}
