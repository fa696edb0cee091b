/*
 * Finds plan definitions flagged both deleted and dirty, makes one plan definition API call per
 * row, and then deletes that row's days in the local database. The query's result list fans out
 * into one chained Single per row, and these are zipped back into a single result. The outer
 * subscriber receives the zipped success through a TimedSubscriber and any failure through a
 * SyncErrorHandler, both built around it at subscription time.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.data.RxUtils;
import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class DeletedPlanDefinitionSender implements Single.OnSubscribe {
  public PlanDefinitionQueries planDefinitionDatabase;
  public PlanDefinitionRepository planDefinitionApi;
  public PlanDefinitionDb planDefinitionDao;

  @Override
  public final void call(Object singleSubscriber) {
    SingleSubscriber subscriber = (SingleSubscriber) singleSubscriber;
    TimedSubscriber localCall = new TimedSubscriber<>(subscriber, "user deleted plan definitions deleted");
    SyncErrorHandler localError = new SyncErrorHandler(subscriber);
    // planDefinitionDatabase must be set before this runs, because it is the only field read here;
    // planDefinitionApi is read later, inside the uploader.
    PlanDefinitionQueries localDatabase = this.planDefinitionDatabase;
    QueryBuilder queryBuilder = new QueryBuilder().selectAll();
    String[] tableNames = new String[1];
    tableNames[0] = PlanTable.getTableName();
    // Plan definitions that are marked as deleted and still dirty.
    QueryBuilder.BuiltQuery query = queryBuilder
            .append("FROM", tableNames)
            .append("WHERE", PlanTable.getDeletedColumn())
            .equalTo(1)
            .append("AND", PlanTable.getDirtyColumn())
            .equalTo(1)
            .build();
    // Nothing runs until this subscribe. A failure in the query or in any row's chain goes to
    // localError instead of localCall.
    localDatabase.select(query).flatMap(new DeletedPlanDefinitionUploader()).subscribe(localCall, localError);
  }

  final class DeletedPlanDefinitionUploader implements Func1 {
    private DeletedPlanDefinitionUploader() {
    }

    @Override
    public final Object call(Object varJO) {
      List planDefinitions = (List) varJO;
      List definitions = new ArrayList<>();
      for (int i = 0; i < planDefinitions.size(); i++) {
        PlanDefinition planDefinition = (PlanDefinition) planDefinitions.get(i);
        // Each row gets its own chain, so the local day removal runs only after fetchDefinition
        // emits, and an API error skips the removal for that row.
        definitions.add(DeletedPlanDefinitionSender.this.planDefinitionApi.fetchDefinition(planDefinition).flatMap(new DeletedPlanDefinitionRemover(planDefinition)));
      }
      return RxUtils.zip(definitions);
    }

    final class DeletedPlanDefinitionRemover implements Func1 {
      private PlanDefinition planDefinition;

      public DeletedPlanDefinitionRemover(PlanDefinition planDefinition) {
        this.planDefinition = planDefinition;
      }

      @Override
      public final Object call(Object object) {
        // The value emitted by the API call is not inspected; the deletion uses the captured row,
        // not the response.
        return PlanDefinitionDb.deleteDays(this.planDefinition);
      }
    }
  }
}
