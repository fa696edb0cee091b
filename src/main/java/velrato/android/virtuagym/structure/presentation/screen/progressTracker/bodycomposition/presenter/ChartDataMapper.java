/*
 * Turns body metrics into pie chart slices, pairing each metric's definition title with its
 * converted value and a color for its type. Metrics whose type has no definition are left out, and
 * the output keeps the input order; an empty input gives an empty list.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricColorProvider;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ChartDataMapper extends MetricColorProvider {
    public UnitConverter metricCalculator;
    public BodyMetricDefinitionQuery metricDefinitions;

    public final List<SliceData> toChartEntries(List<BodyMetric> metrics) {
        List<SliceData> chartEntries = new ArrayList<>();
        for (BodyMetric metric : metrics) {
            BodyMetricDefinition definition = this.metricDefinitions.findByType(metric.type);
            SliceData chartEntry;
            if (definition == null) {
                chartEntry = null;
            } else {
                String label = definition.title;
                float convertedMetricVal = UnitConverter.convertWithDefinition(metric, definition);
                String format = definition.valueFormat.format;
                // Formatting with the definition's format rounds the value to its display
                // precision; for a format like "%.1f", 23.46 becomes "23.5" and then 23.5f after
                // parsing.
                String stringWithCorrectDecimalSeparator = String.format(Locale.ENGLISH, format, convertedMetricVal)
                        .replace(",", ".");
                float value = Float.parseFloat(stringWithCorrectDecimalSeparator);
                // Color lookup comes from the MetricColorProvider superclass, keyed by the metric
                // type.
                int color = this.getColorForKey(metric.type);
                chartEntry = new SliceData(label, value, color);
            }
            if (chartEntry != null) {
                chartEntries.add(chartEntry);
            }
        }
        return chartEntries;
    }
}
