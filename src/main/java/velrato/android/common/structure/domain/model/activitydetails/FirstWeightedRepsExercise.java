/*
 * Rx Func1 that picks, from a list of exercises, the first one in list order whose measurement is
 * REPS and that has weight. An empty list, or no match, returns null.
 */
package velrato.android.common.structure.domain.model.activitydetails;

import java.util.List;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.functions.Func1;

public final class FirstWeightedRepsExercise implements Func1 {

    final SetRecalculator recalculator;

    public FirstWeightedRepsExercise(SetRecalculator recalculator) {

        this.recalculator = recalculator;
    }

    @Override
    public Object call(Object o) {
        List<Exercise> exercises = (List<Exercise>) o;
        for (Exercise exercise : exercises) {
            boolean isWeightedAndRepsActivity
                    = exercise.measurement == SetType.REPS && exercise.hasWeight();
            if (isWeightedAndRepsActivity) {
                return exercise;
            }
        }
        return null;
    }
}
