/*
 * Cleanup step that selects plan definitions whose custom column equals 1 and whose club id is
 * null, deletes that list through PlanDefinitionDb.deleteAll, and reports to a SyncTypeSubscriber
 * for PLAN_DEFINITION_MINE. The select and the delete are chained with flatMap, so deletion starts
 * only after the query has produced its rows.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import java.util.List;

import rx.functions.Func1;
import rx.SingleSubscriber;

public final class UserPlanDefinitionsCleaner extends CleanupAction {

    public PlanDefinitionDb planDefinitionRepository;

    public PlanDefinitionQueries database;

    @Override
    public final void call(final SingleSubscriber<? super Long> subscriber) {
        // Success is reported under the PLAN_DEFINITION_MINE sync type; errors from either the
        // select or the delete go to SyncErrorHandler.
        final SyncTypeSubscriber syncSubscriber = new SyncTypeSubscriber(subscriber, "clean user plan definitions", SyncManager.SyncType.PLAN_DEFINITION_MINE);
        database.select(new QueryBuilder().selectAll()
                .addClause("FROM", new String[]{PlanTable.getTableName()})
                .addClause("WHERE", PlanTable.getIsCustomColumn())
                .equalTo(1)
                .addClause("AND", PlanTable.getClubIdColumn())
                .isNull()
                .build())
                .flatMap(new UserPlanDefinitionMapper())
                .subscribe(syncSubscriber, new SyncErrorHandler(subscriber));
    }

    /**
     * Casts the selected rows to a List and returns the deleteAll result, which flatMap then
     * subscribes to.
     */
    final class UserPlanDefinitionMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            return PlanDefinitionDb.deleteAll((List) o);
        }
    }
}
