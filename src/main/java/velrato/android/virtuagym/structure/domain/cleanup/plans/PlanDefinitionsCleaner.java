/*
 * Cleanup step that selects plan definitions whose custom column equals 0 and whose club id is
 * null, deletes them via PlanDefinitionDb.deleteAll, and reports to a SyncTypeSubscriber for
 * PLAN_DEFINITION. The user plan cleaner takes the rows with the custom column at 1, so plans with
 * a club id are left by both.
 */
package velrato.android.virtuagym.structure.domain.cleanup.plans;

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

public final class PlanDefinitionsCleaner extends CleanupAction {

    public PlanDefinitionDb planDefinitionRepository;

    public PlanDefinitionQueries database;

    @Override
    public final void call(final SingleSubscriber<? super Long> subscriber) {
        // Success is reported under PLAN_DEFINITION; errors from the select or the delete reach
        // SyncErrorHandler instead.
        final SyncTypeSubscriber syncSubscriber = new SyncTypeSubscriber(subscriber, "clean plan definitions", SyncManager.SyncType.PLAN_DEFINITION);
        database.select(new QueryBuilder().selectAll()
                .addClause("FROM", new String[]{PlanTable.getTableName()})
                .addClause("WHERE", PlanTable.getIsCustomColumn())
                .equalTo(0)
                .addClause("AND", PlanTable.getClubIdColumn())
                .isNull()
                .build())
                .flatMap(new PlanDefinitionMapper())
                .subscribe(syncSubscriber, new SyncErrorHandler(subscriber));
    }

    /**
     * Casts the query's rows to a List and returns the deleteAll result for flatMap to subscribe
     * to.
     */
    final class PlanDefinitionMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            return PlanDefinitionDb.deleteAll((List) o);
        }
    }
}
