/*
 * Turns a downloaded list of plan definitions into local database writes. Definitions flagged
 * favorite are deleted by remote id, and the rest are saved. Both writes are gathered into one
 * Single through CountOnSubscribe, which the downloaders reach through flatMap.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plandefinition.write.DeleteByRemoteIdOperation;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

public final class PlanDefinitionListMapper implements Func1<List<PlanDefinition>, Single<Number>> {
    public PlanDefinitionDb planDefinitionDatabase;
    public PlanDefinitionQueries planDefinitionStore;

    @Override
    public Single<Number> call(List<PlanDefinition> planDefinitions) {
        // An empty list skips the database entirely and emits null rather than a zero count.
        if (planDefinitions.isEmpty()) {
            return Single.just(null);
        } else {
            List<PlanDefinition> planDefinitionsToDelete = new ArrayList<>();
            List<PlanDefinition> planDefinitionsToStore = new ArrayList<>();

            // Splits the list by the flag: three definitions with one favorite give one entry in
            // the delete list and two in the save list.
            for (int i = 0; i < planDefinitions.size(); i++) {
                PlanDefinition planDefinition = planDefinitions.get(i);
                if (planDefinition.isFavorite) {
                    planDefinitionsToDelete.add(planDefinition);
                } else {
                    planDefinitionsToStore.add(planDefinition);
                }
            }

            // Both operations are created even if one of the lists ended up empty.
            List<Single<Integer>> countResults = new ArrayList<>();
            countResults.add(new DeleteByRemoteIdOperation(planDefinitionsToDelete).execute());
            countResults.add(PlanDefinitionDb.saveAll(planDefinitionsToStore));

            return Single.create(new CountOnSubscribe(countResults));
        }
    }
}
