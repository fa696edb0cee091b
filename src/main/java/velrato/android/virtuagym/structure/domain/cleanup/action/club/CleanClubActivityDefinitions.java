/*
 * Removes the activity definitions that belong to a club. call builds a query that selects rows of
 * the activity definition table whose club id column is not null and runs it through the injected
 * activityDefinitionRepository. It then flat-maps the resulting list into an
 * ActivityDefinitionDeleter run. The deletion's result reaches a SyncTypeSubscriber tagged
 * ACTIVITY_DEFINITION_CLUB, and errors reach a SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionDeleter;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;
import rx.functions.Func1;

public final class CleanClubActivityDefinitions extends CleanupAction {
  public ActivityDefinitionQuery activityDefinitionRepository;
  public ActivityDefinitionMapper activityDefinitionMapper;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean club activity definitions",
        SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
    // The repository is read into a local once, so the whole chain uses the same instance even if
    // the field is reassigned mid-call.
    ActivityDefinitionQuery repository = activityDefinitionRepository;
    QueryBuilder selectBuilder = new QueryBuilder().select();
    // The FROM clause takes an array of table names, and here it holds exactly one: the activity
    // definition table.
    String[] tables = new String[1];
    tables[0] = ActivityDefinitionTable.getTableName();
    // The WHERE ... IS NOT NULL filter keeps definitions with no club id out of the selection, so
    // only club-linked rows are deleted.
    QueryBuilder fromBuilder = selectBuilder.append("FROM", tables);
    // the selected definitions are handed to the deleter before the subscriber is notified
    repository.queryActivityDefinitions(fromBuilder.append("WHERE", ActivityDefinitionTable.getClubIdColumn()).isNotNull().build())
        .flatMap(new DeleteDefinitions())
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }

  /**
   * A raw Func1 for flatMap that casts its input to the selected list and returns the deleter's
   * execution as the next stage.
   */
  final class DeleteDefinitions implements Func1 {
    private DeleteDefinitions() {
    }

    @Override
    public final Object call(Object o) {
      // The cast assumes the query emits a List. Any other value would throw ClassCastException
      // and end the chain on the error path.
      List list = (List) o;
      return new ActivityDefinitionDeleter(list).execute();
    }
  }
}
