/*
 * Holds a CalorieCalculator set from outside and defines WorkoutTotals, an immutable pair of
 * duration and calories whose units this class does not fix.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;

/**
 * Holds the calculator the workout totals are summed with, and the totals themselves.
 */
public final class WorkoutTotalsInteractor {
    public CalorieCalculator mActivityCalorieCalculator;

    public static final class WorkoutTotals {
        public final int duration;
        public final int calories;

        public WorkoutTotals(int duration, int calories) {
            this.duration = duration;
            this.calories = calories;
        }
    }
}
