/*
 * Builds signed text for a metric value, optionally followed by a time frame's description. format
 * is the shortcut without a label. formatWithLabel picks the number style from the metric's unit
 * type: duration values go through DurationFormatter on their absolute value with an explicit
 * sign, and other units use the metric's own format string.
 */
package velrato.android.common.structure.presentation.progresstracker.graph;

import androidx.annotation.Nullable;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormat;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;

public final class MetricValueFormatter {
    public DurationFormatter formatter;

    public static String format(float value, BodyMetricDefinition metric) {
        return formatWithLabel(value, null, metric);
    }

    /**
     * Appends the description of the time frame when one is given.
     */
    public static String formatWithLabel(float value, @Nullable TimeFrame timeFrame, BodyMetricDefinition metric) {
        String label = "";
        String formatted;
        String sign = "";
        if (timeFrame != null) {
            label = timeFrame.description;
        }

        switch (metric.unitType) {
            case DURATION: {
                // The absolute value is formatted, so the sign is written separately; zero and
                // negatives both get "-", since only positive values get "+".
                sign = value > 0 ? "+" : "-";

                formatted = DurationFormatter.formatDuration(Math.abs(value), DurationFormat.H_M_S_HS);
                break;
            }
            default: {
                // String.format keeps a negative value's own minus, so only positives get a "+"
                // prefix and zero gets none.
                sign = value > 0 ? "+" : "";
                formatted = String.format(metric.valueFormat.format, value);
                break;
            }
        }

        // Without a time frame no trailing space is added; for example, 2.5 with a "%.1f" format
        // and a frame description "week" gives "+2.5 week".
        String format = timeFrame == null ? "%s%s" : "%s%s %s";
        return String.format(format, sign, formatted, label);
    }
}
