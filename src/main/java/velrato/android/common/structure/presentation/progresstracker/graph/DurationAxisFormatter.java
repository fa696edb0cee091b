/*
 * Turns each Y-axis value of a chart into duration text through the static
 * DurationFormatter.formatDuration call with the H_M_S_HS pattern, so a duration metric's axis
 * reads as times instead of plain numbers.
 */
package velrato.android.common.structure.presentation.progresstracker.graph;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormat;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;

public final class DurationAxisFormatter implements YAxisValueFormatter {
    public DurationFormatter formatter;

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // The value keeps its sign here, unlike MetricValueFormatter, which formats the absolute
        // value and adds the sign itself.
        String formatted = DurationFormatter.formatDuration(value, DurationFormat.H_M_S_HS);
        return formatted;
    }
}
