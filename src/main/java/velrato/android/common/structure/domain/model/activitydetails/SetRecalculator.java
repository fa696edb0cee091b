package velrato.android.common.structure.domain.model.activitydetails;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.functions.Func1;

/**
 * Recalculates the sets of an exercise
 */

public final class SetRecalculator {

    // Loads an activity from the database.
    public ActInstQueries activityDatabase;

    public SetRecalculator() {
    }

    public final class RecalculateMapper implements Func1 {
        private ActivityDetails details;

        @Override
        public final Object call(Object o) {
            Exercise activity = (Exercise) o;
            boolean activityExists = activity != null;
            if (activityExists) {
                // The sets of the loaded activity are recalculated onto the details' workout.
                // Without a loaded activity the details are returned unchanged.
                Exercise workout = this.details.workout;
                workout.setSets(recalculateSets(activity, workout));
            }
            return this.details;
        }

        public RecalculateMapper(ActivityDetails details) {
            this.details = details;
        }

        /**
         * For every set of activityNew the weight of the set at the same position in activityOld
         * is scaled to the amount of the set. Sets without a counterpart stay unchanged.
         *
         * @param activityOld holds the sets to take the weights from.
         * @param activityNew holds the sets to recalculate.
         *
         * @return the recalculated sets
         */
        private static List<SetEntry> recalculateSets(Exercise activityOld, Exercise activityNew) {
            // Despite their names, oldSets come from activityNew and newSets come from
            // activityOld. The loop runs over activityNew's sets.
            List<SetEntry> oldSets = activityNew.sets;
            List<SetEntry> newSets = activityOld.sets;
            List<SetEntry> copiedSets = new ArrayList<>();
            for (int i = 0; i < oldSets.size(); i++) {
                SetEntry oldSet = oldSets.get(i);
                try {
                    SetEntry newSet = newSets.get(i);

                    int oldAmount = oldSet.amount;
                    WeightUnit unit = oldSet.weight.getUnit();

                    // Scales the weight to the amount of the set, rounded to halves
                    final int exerciseReps = newSet.amount;
                    // Weight is multiplied by (reps/30+1)/(amount/30+1) and rounded to 0.5. For
                    // example, 60 kg at 30 reps becomes 60*2/1.5 = 80 at 15 reps.
                    float newWeight = Math.round(newSet.weight.value * (exerciseReps / 30.0F + 1.0F)
                            / (oldAmount / 30.0F + 1.0F) * 2.0F) / 2.0F;

                    Weight weight = new Weight(newWeight, unit);
                    // Recalculated sets are always typed REPS and keep their own amount, rest and
                    // weight unit.
                    copiedSets.add(new SetEntry(oldAmount, weight, SetType.REPS, oldSet.rest));
                } catch (IndexOutOfBoundsException e) {
                    copiedSets.add(oldSet);
                }
            }
            return copiedSets;
        }

    }
}
