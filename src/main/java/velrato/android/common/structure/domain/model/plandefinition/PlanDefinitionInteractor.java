/*
 * Builds new local plan definitions as RxJava Singles, either blank with a default name from the
 * string resources or copied from an existing plan. Both public fields must be assigned before
 * use, since the constructor leaves them null and the builders read them.
 */
package velrato.android.common.structure.domain.model.plandefinition;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import rx.functions.Func2;
import rx.functions.Func1;
import rx.Single;

public final class PlanDefinitionInteractor {

    public ResourceProvider resources;

    public PlanDefinitionQueries planDefinitionStore;

    public PlanDefinitionInteractor() {
    }

    @NonNull
    public final Single<PlanDefinition> createPlanDefinition() {
        return observeNewPlanDefinition();
    }

    public final Single<PlanDefinition> observeNewPlanDefinition() {
        // The next plan order from the store is passed into the constructor's userId slot; the
        // plan starts as novice, gain muscle, one week, one day per week, default, non-local and
        // dirty, with no ids.
        return this.planDefinitionStore.getNextPlanDefinitionOrder().map(new Func1() {
            @Override
            public final Object call(Object value) {
                Integer it = (Integer) value;
                String name = resources.getString(R.string.new_workout);
                Timestamp now = Timestamp.now();
                return new PlanDefinition(null, null, name, now, it, null, "", Difficulty.NOVICE, 0L, Goal.GAIN_MUSCLE, 0, null, null, 1, false, 1, true, false, null, false, true, null);
            }
        });
    }

    /**
     * Builds a new local plan definition from an existing one, or a blank one when there is none.
     */
    public final class PlanDefinitionCombiner implements Func2 {
        private PlanDefinitionCombiner() {
        }

        public PlanDefinitionCombiner(byte marker) {
            this();
        }

        @Override
        public final Object call(Object t1, Object t2) {
            // t1 is the source plan or null and t2 the user id; a null source gives the same blank
            // plan as observeNewPlanDefinition.
            PlanDefinition planDefinition = (PlanDefinition) t1;
            Integer userId = (Integer) t2;
            if (planDefinition == null) {
                String name = resources.getString(R.string.new_workout);
                Timestamp now = Timestamp.now();
                return new PlanDefinition(null, null, name, now, userId, null, "", Difficulty.NOVICE, 0L, Goal.GAIN_MUSCLE, 0, null, null, 1, false, 1, true, false, null, false, true, null);
            } else {
                Timestamp now = Timestamp.now();
                // The copy keeps content and schedule values but drops id, template id, remote id,
                // favorite state and sections, and is marked default and dirty; the tags list
                // object is shared with the source.
                return new PlanDefinition(null, null, planDefinition.name, now, userId, planDefinition.imageUrl, planDefinition.description, planDefinition.difficulty, planDefinition.duration, planDefinition.goal, planDefinition.sessionCount, planDefinition.categories, planDefinition.tags, planDefinition.weekCount, planDefinition.premium, planDefinition.daysPerWeek, true, false, null, false, true, null);
            }
        }
    }
}
