/*
 * Custom LinearLayout that inflates a four-value statistics panel and fills it from an
 * ActivityStatisticsItem. The constructor injects the presenter and hands it this view. setData
 * then stores the item on the presenter, formats each total with the default-locale NumberFormat,
 * converts distance to miles when the presenter's unit says so, and pushes the strings back
 * through the StatisticsView setters. Those setters write into TextViews found through a
 * per-instance id cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.text.NumberFormat;
import java.util.HashMap;

public final class ActivityStatisticsTotalView
  extends LinearLayout
  implements ActivityStatisticsTotalPresenter.StatisticsView
{
  /**
   * Maps view id to looked-up View; created lazily on the first lookup.
   */
  private HashMap _$_findViewCache;
  public ActivityStatisticsTotalPresenter presenter;
  
  public ActivityStatisticsTotalView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Inflating first means the child TextViews exist before any setter can look them up.
    View.inflate(getContext(), R.layout.widget_activity_total_statistics, (ViewGroup)this);
    // In the layout editor injection is skipped, so presenter stays null and setData would throw
    // there.
    if (!isInEditMode())
    {
      // Injection must leave presenter non-null, since the next lines dereference it.
      ComponentFactory.createViewComponent((View)this).inject(this);
      ActivityStatisticsTotalPresenter statisticsPresenter = this.presenter;
      statisticsPresenter.view = (ActivityStatisticsTotalPresenter.StatisticsView)this;
    }
  }
  
  public final ActivityStatisticsTotalPresenter getPresenter()
  {
    return this.presenter;
  }
  
  public final void setPresenter(ActivityStatisticsTotalPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  /**
   * Requires a presenter wired by the constructor and a non-null item and distanceUnit; the item
   * is kept on the presenter before any text is formatted from it.
   */
  public final void setData(ActivityStatisticsItem item)
  {
    ActivityStatisticsTotalPresenter statisticsPresenter = this.presenter;
    statisticsPresenter.item = item;
    ActivityStatisticsTotalPresenter.StatisticsView view = statisticsPresenter.view;
    // The default locale decides grouping, e.g. 12345 becomes "12,345" in a US locale.
    String valueText = NumberFormat.getInstance().format(statisticsPresenter.item.caloriesBurned);
    view.setCaloriesBurned(valueText);
    view = statisticsPresenter.view;
    valueText = NumberFormat.getInstance().format(statisticsPresenter.item.minutesOfExercise);
    view.setMinutesOfExercise(valueText);
    // A null unit throws here; an enum value other than KM or MILES leaves the distance text
    // untouched.
    switch (statisticsPresenter.distanceUnit)
    {
    case KM: 
    {
      view = statisticsPresenter.view;
      valueText = NumberFormat.getInstance().format(statisticsPresenter.item.totalKm);
      view.setTotalTraveled(valueText);
      break;
    }
    case MILES: 
    {
      view = statisticsPresenter.view;
      long totalKm = statisticsPresenter.item.totalKm;
      // Rounds up, so a converted value of 6.2 shows as 7; any fractional mile adds one.
      long totalMiles = (long)Math.ceil(DistanceConverter.kmToMiles(totalKm));
      valueText = NumberFormat.getInstance().format(totalMiles);
      view.setTotalTraveled(valueText);
      break;
    }
    default: 
      break;
    }
    view = statisticsPresenter.view;
    valueText = NumberFormat.getInstance().format(statisticsPresenter.item.fitnessPoints);
    view.setFitnessPoints(valueText);
    // The label is switched separately from the value, so both must be kept in step when a unit is
    // added.
    switch (statisticsPresenter.distanceUnit)
    {
    case KM: 
      statisticsPresenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new);
      return;
    case MILES: 
      statisticsPresenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public final void setCaloriesBurned(String valueText)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.calories);
    textView.setText((CharSequence)valueText);
  }
  
  @Override
  public final void setMinutesOfExercise(String valueText)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.minutes_of_exercise);
    textView.setText((CharSequence)valueText);
  }
  
  @Override
  public final void setFitnessPoints(String valueText)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.fitness_points);
    textView.setText((CharSequence)valueText);
  }
  
  @Override
  public final void setTotalTraveled(String valueText)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.total_traveled);
    textView.setText((CharSequence)valueText);
  }
  
  @Override
  public final void setTotalTraveledLabelText(int resId)
  {
    ((TextView)_$_findCachedViewById(R.id.total_traveled_label)).setText(resId);
  }
  
  /**
   * A null result from findViewById is also stored, so a missing id is looked up again on every
   * call.
   */
  private View _$_findCachedViewById(int id)
  {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(id);
    if (view == null)
    {
      view = findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }
}
