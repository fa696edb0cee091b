/*
 * Turns a plan definition into a save step for an Rx chain. call casts its argument to
 * PlanDefinition, passes it to PlanDefinitionDb.saveAll as a one-element list, and maps that
 * result back to the same plan definition. Callers chaining this function therefore receive the
 * object they saved, not the save result.
 */
package velrato.android.common.structure.domain.db.plandefinition.save;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.Collections;

import javax.inject.Inject;

import rx.functions.Func1;

public final class PlanDefinitionSaver implements Func1 {

    @Inject
    public PlanDefinitionDb saver;

    @Override
    public final Object call(Object o) {
        // Throws ClassCastException if the argument is not a PlanDefinition.
        PlanDefinition planDefinition = (PlanDefinition) o;
        return PlanDefinitionDb.saveAll(Collections.singletonList(planDefinition))
                .map(new PlanDefinitionEmitter(planDefinition));
    }

    // Emits the saved plan definition once the save has completed.
    final class PlanDefinitionEmitter implements Func1 {
        private PlanDefinition planDefinition;

        public PlanDefinitionEmitter(PlanDefinition planDefinition) {
            this.planDefinition = planDefinition;
        }

        @Override
        public final Object call(Object o) {
            // The save result o is dropped and the instance captured at construction is returned
            // instead.
            return planDefinition;
        }
    }

    public PlanDefinitionSaver() {
        // Fills the injected field from the shared component as soon as the saver is built.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }
}
