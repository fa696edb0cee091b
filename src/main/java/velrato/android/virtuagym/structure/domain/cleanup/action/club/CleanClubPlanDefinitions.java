package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.virtuagym.structure.domain.cleanup.action.club.PlanDefinitionMapper;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionRepository;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Cleanup action that removes only the plan definitions that have a club id. Definitions with a
 * null club id are kept.
 */
public final class CleanClubPlanDefinitions extends CleanupAction {
  public PlanDefinitionRepository planDefinitionRepository;
  public PlanDefinitionMapper planDefinitionMapper;

  @Override
  public final void call(Object o) {
    SingleSubscriber singleSubscriber = (SingleSubscriber) o;
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean club plan definitions",
        SyncManager.SyncType.PLAN_DEFINITION_CLUB);
    // The query built here is "SELECT ... FROM <plan table> WHERE <club id column> IS NOT NULL".
    PlanDefinitionRepository repository = planDefinitionRepository;
    QueryBuilder selectBuilder = new QueryBuilder().withSelect();
    String[] tables = new String[1];
    tables[0] = PlanTable.getTableName();
    QueryBuilder fromBuilder = selectBuilder.append("FROM", tables);
    QueryBuilder whereBuilder = fromBuilder.append("WHERE",
        PlanTable.getColumnClubId());
    QueryBuilder.Query query = whereBuilder.isNotNull().build();
    // the selected definitions are deleted before the subscriber is notified
    repository.find(query).a(new DeleteDefinitions()).a(subscriber, new ErrorLogger());
  }

  /**
   * Turns the list of selected definitions into the deletion result through
   * PlanDefinitionMapper.delete, so the subscriber sees the delete outcome rather than the query
   * result.
   */
  final class DeleteDefinitions implements Func1 {
    private DeleteDefinitions() {
    }

    @Override
    public final Object call(Object o) {
      return PlanDefinitionMapper.delete((List) o);
    }
  }
}
