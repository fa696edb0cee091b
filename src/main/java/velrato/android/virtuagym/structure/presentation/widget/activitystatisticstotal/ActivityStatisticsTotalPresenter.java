/*
 * Holds the state that ActivityStatisticsTotalView.setData reads: the distance unit, the last item
 * shown and the view to write to. The presenter itself has no logic; the view does the formatting.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.units.DistanceConverter;

public final class ActivityStatisticsTotalPresenter
{
  public interface StatisticsView
  {
    void setCaloriesBurned(String valueText);
    
    void setMinutesOfExercise(String valueText);
    
    void setFitnessPoints(String valueText);
    
    void setTotalTraveled(String valueText);
    
    void setTotalTraveledLabelText(int resId);
  }
  
  /**
   * Chooses in setData whether distance is shown as kilometres or rounded-up miles, and which
   * label resource goes with it.
   */
  public DistanceUnit distanceUnit;
  public DistanceConverter distanceConverter;
  ActivityStatisticsItem item;
  /**
   * Assigned by the view's constructor outside edit mode, so it stays null in layout previews.
   */
  ActivityStatisticsTotalPresenter.StatisticsView view;
}
