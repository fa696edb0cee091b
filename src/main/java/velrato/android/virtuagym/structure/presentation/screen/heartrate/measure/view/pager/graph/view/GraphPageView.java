/*
 * Lets a presenter push the plotted points and the lower and upper bounds to the graph page
 * without depending on the fragment.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view;

import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;

import java.util.List;

public interface GraphPageView {

    void setPoints(List<DataPoint> points);

    void setMinValue(int minValue);

    void setMaxValue(int maxValue);
}
