/*
 * Copies a plan definition together with its activities. On subscription it loads the source
 * definition by id together with the next free order. It combines the two through
 * PlanDefinitionCombiner and saves the result with PlanDefinitionSaver, keeping the saved
 * definition in a field. In parallel it reads the source's activity instances and copies each onto
 * the saved definition's id. It inserts the copies and finally emits the saved definition. All
 * fields used must be injected, and the source definition needs a non-null id.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plandefinition.save.PlanDefinitionSaver;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetCopier;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionInteractor;

import rx.Single;
import rx.SingleSubscriber;

public final class PlanDetailLoader {
    public ActInstRxQueries actInstRxQueries;
    public ActInstQueries actInstQueries;
    public PlanDefinitionDb planDefinitionDb;
    public PlanDefinitionInteractor planDefinitionInteractor;
    public PlanDefinitionQueries planDefinitionQueries;
    public ExerciseSetProvider exerciseSetProvider;

    public final Single<PlanDefinition> load(PlanDefinition sourcePlanDefinition) {
        // Nothing is saved until subscription, and every subscription saves one more copy.
        return Single.create(new PlanDetailOnSubscribe(sourcePlanDefinition));
    }

    final class PlanDetailOnSubscribe implements Single.OnSubscribe {
        /**
         * Set when the save emits, then read by the final map to emit the saved definition instead
         * of the insert result.
         */
        PlanDefinition savedPlanDefinition;
        private PlanDefinition sourcePlanDefinition;

        // Copies the activities of the source plan onto the saved plan definition
        final class SetDefaultsCombiner implements rx.functions.Func2 {
            private SetDefaultsCombiner() {
            }

            @Override
            public final Object call(Object first, Object second) {
                PlanDefinition savedPlanDefinition = (PlanDefinition) first;
                List exercises = (List) second;
                // The id is unboxed inside the loop, so a null id throws only when there is at
                // least one exercise.
                Long localId = savedPlanDefinition.id;
                List copies = new ArrayList<>();
                for (Exercise exercise : (List<Exercise>) exercises) {
                    long longValue = localId;
                    new ExerciseSetCopier();
                    // Each copy points at the saved definition's id and keeps the exercise's
                    // cadence, with a null cadence passed as 0.
                    copies.add(ExerciseSetCopier.copy(exercise, longValue,
                            Integer.valueOf(exercise.cadence != null ? exercise.cadence.intValue() : 0).intValue()));
                }
                return copies;
            }
        }

        public PlanDetailOnSubscribe(PlanDefinition planDefinition) {
            this.sourcePlanDefinition = planDefinition;
        }

        @Override
        public final void call(Object obj) {
            SingleSubscriber subscriber = (SingleSubscriber) obj;
            PlanDefinition planDefinition = this.sourcePlanDefinition;
            PlanDefinitionInteractor planDefinitionInteractor = PlanDetailLoader.this.planDefinitionInteractor;
            Long localId = planDefinition.id;
            // The zip waits for both the source lookup and the next order value. The combined
            // definition is then saved, and the map keeps the saved result for the last step.
            Single savedPlanDefinitionSingle = Single.zip(planDefinitionInteractor.planDefinitionStore.findFirstById(localId.longValue()), planDefinitionInteractor.planDefinitionStore.getNextPlanDefinitionOrder(), planDefinitionInteractor.new PlanDefinitionCombiner((byte) 0))
                    .flatMap(new PlanDefinitionSaver()).map(new rx.functions.Func1() {
                        @Override
                        public final Object call(Object value) {
                            PlanDefinition it = (PlanDefinition) value;
                            PlanDetailOnSubscribe.this.savedPlanDefinition = it;
                            return it;
                        }
                    });
            // The activity query uses the source id, not the saved one. SetDefaultsCombiner runs
            // only after both sides emit, so savedPlanDefinition is set before the copies are
            // made.
            Single.zip(savedPlanDefinitionSingle, PlanDetailLoader.this.actInstQueries.findByPlanDefinition(this.sourcePlanDefinition.id.longValue()), new SetDefaultsCombiner())
                    .flatMap(new rx.functions.Func1() {
                        @Override
                        public final Object call(Object value) {
                            // Inserts every copied exercise in one call.
                            return ActInstRxQueries.insertAll((List) value);
                        }
                    }).map(new rx.functions.Func1() {
                        @Override
                        public final Object call(Object value) {
                            // Emits the definition stored when the save completed. Any error in
                            // the chain reaches the subscriber through subscribe.
                            return PlanDetailOnSubscribe.this.savedPlanDefinition;
                        }
                    })
                    .subscribe(subscriber);
        }
    }
}
