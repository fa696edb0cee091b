/*
 * Operations a graph presenter uses to drive the screen: show chart data for a time frame, open
 * the time-frame picker, fill, place, show and hide the value callout and its edit and delete
 * controls, set the header value, delta and time-frame texts, format the value axis, and supply
 * the locale for date text.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;

import java.util.List;
import java.util.Locale;

public interface ProgressTrackerView {
    void showTimeFrameDialog(List<String> timeFramesList, int currentPosition);
    void showData(ChartData chartData, TimeFrame timeFrame);
    void hideCallOut();
    void showCallOut(float x, float y);
    void setCallOutPrimaryValue(String primaryValue);
    void setCallOutSecondaryValue(String secondaryValue);
    Locale getLocale();
    void setValue(String value);
    void setDelta(String s);
    void setSelectedTimeFrame(String timeFrame);
    void applyAxisFormatter(YAxisValueFormatter yAxisValueFormatter);
    void showModifyControls();
    void hideModifyControls();
}
