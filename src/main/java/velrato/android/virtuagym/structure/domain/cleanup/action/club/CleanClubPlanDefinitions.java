/*
 * Removes the plan definitions that belong to a club. call selects rows of the plan table whose
 * club id column is not null through the injected planDefinitionRepository. It then flat-maps that
 * list into PlanDefinitionDb.deleteAll. The deletion outcome goes to a SyncTypeSubscriber tagged
 * PLAN_DEFINITION_CLUB, and failures go to a SyncErrorHandler wrapping the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;
import rx.functions.Func1;

public final class CleanClubPlanDefinitions extends CleanupAction {
  public PlanDefinitionQueries planDefinitionRepository;
  public PlanDefinitionDb planDefinitionMapper;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean club plan definitions",
        SyncManager.SyncType.PLAN_DEFINITION_CLUB);
    // The field is copied to a local so the query and the chain after it use one repository
    // instance.
    PlanDefinitionQueries repository = planDefinitionRepository;
    QueryBuilder selectBuilder = new QueryBuilder().select();
    // The FROM clause receives a one-element array naming only the plan table.
    String[] tables = new String[1];
    tables[0] = PlanTable.getTableName();
    QueryBuilder fromBuilder = selectBuilder.append("FROM", tables);
    // Filtering on a non-null club id leaves plan definitions without a club untouched.
    QueryBuilder whereBuilder = fromBuilder.append("WHERE",
        PlanTable.getClubIdColumn());
    // The builder steps form SELECT, then FROM the plan table, then WHERE club id IS NOT NULL, and
    // build turns the result into a query object for select.
    QueryBuilder.BuiltQuery query = whereBuilder.isNotNull().build();
    // the selected definitions are deleted before the subscriber is notified
    repository.select(query).flatMap(new DeleteDefinitions()).subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }

  /**
   * Turns the list of selected definitions into the deletion result through
   * PlanDefinitionDb.deleteAll, so the subscriber sees the delete outcome rather than the query
   * result.
   */
  final class DeleteDefinitions implements Func1 {
    private DeleteDefinitions() {
    }

    @Override
    public final Object call(Object o) {
      // The raw cast requires the select to emit a List, and a different value would fail with
      // ClassCastException on the error path.
      return PlanDefinitionDb.deleteAll((List) o);
    }
  }
}
