/*
 * Contract the progress card's presenter uses to drive its view. It covers the card title, a type
 * spinner filled from body metric definitions, chart entries drawn for a time frame in a set
 * colour, and the log-value controls and bottom action bar, which it can show or hide.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.view;

import java.util.List;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;

/**
 * The progress card as its presenter drives it.
 */
public interface ProgressCardView {
    void setCardTitle(String title);

    void setupTypeSpinner(List<? extends BodyMetricDefinition> options);

    void setChartEntries(ChartData graphEntries, TimeFrame timeFrame);

    void showBottomActionBar();

    void hideBottomActionBar();

    void showLogValueButton();

    void hideLogValueButton();

    void openTypeSpinner();

    void showTimeFrameDialog(List<String> options, int selectedIndex);

    void showLogValueLink();

    void setupLogValueButton();

    void setChartColor(int color);
}
