package velrato.android.common.structure.domain.model.activitydetails;

import java.util.List;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.WeightConverter;

/**
 * Calculates the amount of calories one would burn by performing an activity.
 */
public final class CalorieCalculator {

    // Provides the user weight needed for calculation.
    public ProfileHelper profile;

    // Converts weight of given bodyweight to kilograms for further calculation.
    public WeightConverter unitConverter;

    public final int calculate(ActivityDetails activityDetails) {
        return calculate(activityDetails, profile.getCurrentWeight());
    }

    /**
     * Static calculation method for calorie burn.
     */
    public static int calculate(ActivityDetails activityDetails, Weight weight) {
        Weight weightInKg = WeightConverter.toKg(weight);
        int workload = getWorkload(activityDetails);
        return computeCalories(weightInKg.value, workload, activityDetails.definition.met);
    }

    /**
     * Retrieves the workload of an activity and returns it as an integer value.
     * <p/>
     * For cardio activities this is the tracked duration, otherwise the summed up set amounts.
     *
     * @return the workload for this activity.
     */
    public static int getWorkload(ActivityDetails activityDetails) {
        // For cardio this is seconds of tracked duration. Otherwise it is summed set amounts,
        // scaled for reps.
        return activityDetails.definition.isCardio() ? activityDetails.workout.duration.getTotalSeconds() : sumSetAmounts(activityDetails);
    }

    /**
     * Sums up all set amounts of the loaded exercise.
     */
    private static int sumSetAmounts(ActivityDetails activityDetails) {
        List<SetEntry> sets = activityDetails.workout.sets;
        int setAmounts = 0;
        if (sets == null || sets.isEmpty()) {
            return 0;
        }

        for (SetEntry set : sets) {
            setAmounts += set.amount;
        }

        // For reps the sum is multiplied by limit/1000, using integer division. The default limit
        // 4000 gives a factor of 4, so 3 sets of 10 give 120. A limit under 1000 gives 0.
        return activityDetails.workout.measurement == SetType.REPS ? (activityDetails.limit / 1000) * setAmounts
                : setAmounts;
    }

    /**
     * Calculation method for calorie burn.
     */
    private static int computeCalories(float userWeight, long workoutDurationMilliseconds, float factor) {
        // The workload is divided by 3600, so 80 kg with 1800 seconds and a factor of 5 gives
        // 80*0.5*5 = 200. Any fraction is dropped.
        return (int) (userWeight * (workoutDurationMilliseconds/3600f) * factor);
    }
}
