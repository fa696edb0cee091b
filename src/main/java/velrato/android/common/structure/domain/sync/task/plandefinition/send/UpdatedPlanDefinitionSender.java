/*
 * Selects plan definitions that are dirty, not deleted and already have a remote plan id, loads
 * them with their activities, and sends each through a new PlanDefinitionUpdater. Success reaches
 * the outer subscriber through a TimedSubscriber and failure through a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class UpdatedPlanDefinitionSender implements Single.OnSubscribe {
  public PlanDefinitionQueries planDefinitionDatabase;

  @Override
  public final void call(Object singleSubscriber) {
    SingleSubscriber subscriber = (SingleSubscriber) singleSubscriber;
    TimedSubscriber localcall = new TimedSubscriber<>(subscriber, "user updated plan definitions synced");
    SyncErrorHandler localFailureHandler = new SyncErrorHandler(subscriber);
    PlanDefinitionQueries localDatabase = planDefinitionDatabase;
    QueryBuilder queryBuilder = new QueryBuilder().selectAll();
    String[] arrayOfTableNames = new String[1];
    arrayOfTableNames[0] = PlanTable.getTableName();
    // Dirty, not deleted plan definitions that already have a remote id.
    QueryBuilder.BuiltQuery query = queryBuilder.append("FROM", arrayOfTableNames).append("WHERE", PlanTable.getPlanIdColumn()).isNotNull().append("AND", PlanTable.getDirtyColumn()).equalTo(1).append("AND", PlanTable.getDeletedColumn()).equalTo(0).build();

    // The isNotNull condition keeps this set apart from the unsynced sender's isNull set, so a
    // dirty row takes exactly one of the two upload paths per sync. Each row's result is 1 or 0
    // from the updater.
    localDatabase.getPlanDefinitionsWithActivities(query).flatMap(new PlanDefinitionUpdater()).subscribe(localcall, localFailureHandler);
  }
}
