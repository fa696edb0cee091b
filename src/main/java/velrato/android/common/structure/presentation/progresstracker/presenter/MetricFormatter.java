/*
 * Builds the display text for one body metric entry. The stored value is first converted according
 * to the metric's definition. Duration metrics are rendered as a clock-style string, and every
 * other unit type goes through the definition's value format followed by its display unit.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;

public final class MetricFormatter {

    public UnitConverter metricCalculator;

    public DurationFormatter durationFormatter;

    public static String formatMetricValue(BodyMetric metric, BodyMetricDefinition metricType) {
        float converted = UnitConverter.convertWithDefinition(metric, metricType);

        switch (metricType.unitType) {
            case DURATION:
                return DurationFormatter.formatDuration(converted, DurationFormat.H_M_S_HS);
            default:
                // The definition's format is applied to the converted float and the unit is
                // appended after one space, so a format of "%.1f" with unit "kg" turns 72.5 into
                // "72.5 kg".
                String valueFormat = metricType.valueFormat.format + " %s";
                String displayUnit = UnitConverter.getDisplayUnit(metricType);
                return String.format(valueFormat, converted, displayUnit);
        }
    }
}
