/*
 * Immutable holder for four whole-number activity totals; the fields are package-private so the
 * statistics view reads them directly when formatting text, and a zero-argument construction
 * yields all zeros.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

public final class ActivityStatisticsItem
{
  final long caloriesBurned;
  final long minutesOfExercise;
  final long totalKm;
  final long fitnessPoints;
  
  private ActivityStatisticsItem()
  {
    this(0L, 0L, 0L, 0L);
  }
  
  public ActivityStatisticsItem(long caloriesBurned, long minutesOfExercise, long totalKm, long fitnessPoints)
  {
    this.caloriesBurned = caloriesBurned;
    this.minutesOfExercise = minutesOfExercise;
    this.totalKm = totalKm;
    this.fitnessPoints = fitnessPoints;
  }
}
