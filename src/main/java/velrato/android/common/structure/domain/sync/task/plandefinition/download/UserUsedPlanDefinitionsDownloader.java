/*
 * Downloads the plan definitions the user has used, marks each as favorite, and saves only those
 * whose template id has no local match. The repository builds and maps the request.
 * UsedPlanDefinitionsMapper then builds one lookup-then-save Single per definition.
 * CountOnSubscribe gathers these into the result delivered to the timed subscriber tagged
 * PLAN_DEFINITION_USED.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.download;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.api.plandefinition.query2.UsedPlanDefinitionRequest;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class UserUsedPlanDefinitionsDownloader implements Single.OnSubscribe<Number> {
    public PlanDefinitionRepository planDefinitionApi;
    public PlanDefinitionQueries planDefinitionRepository;
    public PlanDefinitionDb planDefinitionDatabase;

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        SyncTypeTimedSubscriber observer = new SyncTypeTimedSubscriber(singleSubscriber, "user used plan definitions downloaded", SyncManager.SyncType.PLAN_DEFINITION_USED);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // The request's result passes through mapToPlanDefinitions before the mapper sees it as a
        // list.
        planDefinitionApi.mapToPlanDefinitions(planDefinitionApi.execute(new UsedPlanDefinitionRequest()))
                .flatMap(new UsedPlanDefinitionsMapper())
                .subscribe(observer, errorHandler);
    }

    /**
     * An empty list gives CountOnSubscribe no operations to gather.
     */
    final class UsedPlanDefinitionsMapper implements Func1<List<PlanDefinition>, Single<Number>> {
        @Override
        public Single<Number> call(List<PlanDefinition> planDefinitions) {
            List<Single<Integer>> planDefinitionUses = new ArrayList<>();
            for (PlanDefinition planDefinition : planDefinitions) {
                // The flag is set on every downloaded definition before its lookup, so each copy
                // that gets saved is stored as a favorite.
                planDefinition.isFavorite = true;
                // only store plan definitions that are not yet known locally
                Single<Integer> persistPlanDefinitionOperation = planDefinitionRepository.findFirstByUid(planDefinition.templateId)
                        .flatMap(new Func1<PlanDefinition, Single<Integer>>() {
                            @Override
                            public Single<Integer> call(PlanDefinition foundPlanDefinition) {
                                // A null lookup result means no local definition has that uid. For
                                // example, two used definitions where one is already stored
                                // produce one save and one Single of 0.
                                if (foundPlanDefinition == null) {
                                    return PlanDefinitionDb.saveAll(Collections.singletonList(planDefinition));
                                } else {
                                    return Single.just(0);
                                }
                            }
                        });
                planDefinitionUses.add(persistPlanDefinitionOperation);
            }
            return Single.create(new CountOnSubscribe(planDefinitionUses));
        }
    }
}
