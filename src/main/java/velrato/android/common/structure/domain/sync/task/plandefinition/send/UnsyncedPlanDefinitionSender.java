/*
 * Selects plan definitions that are dirty, not deleted and have no remote plan id, loads them with
 * their activities, and uploads each through a new PlanDefinitionUploader. Success reaches the
 * outer subscriber through a TimedSubscriber and failure through a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class UnsyncedPlanDefinitionSender implements Single.OnSubscribe {
  public PlanDefinitionQueries planDefinitionDatabase;

  @Override
  public final void call(Object singleSubscriber) {
    SingleSubscriber subscriber = (SingleSubscriber) singleSubscriber;
    TimedSubscriber localCall = new TimedSubscriber<>(subscriber, "user unsynced plan definitions synced");
    SyncErrorHandler localError = new SyncErrorHandler(subscriber);

    PlanDefinitionQueries localDatabase = planDefinitionDatabase;
    QueryBuilder queryBuilder = new QueryBuilder().selectAll();
    String[] tableNames = new String[1];
    tableNames[0] = PlanTable.getTableName();
    // Dirty, not deleted plan definitions without a remote id.
    QueryBuilder.BuiltQuery query = queryBuilder
            .append("FROM", tableNames)
            .append("WHERE", PlanTable.getPlanIdColumn())
            .isNull()
            .append("AND", PlanTable.getDirtyColumn())
            .equalTo(1)
            .append("AND", PlanTable.getDeletedColumn())
            .equalTo(0)
            .build();

    // Once a row's upload succeeds, it holds a remote plan id and a dirty flag of 0, so it no
    // longer matches this query. The deleted = 0 condition keeps these rows apart from the deleted
    // sender's rows.
    localDatabase.getPlanDefinitionsWithActivities(query).flatMap(new PlanDefinitionUploader()).subscribe(localCall, localError);
  }
}
