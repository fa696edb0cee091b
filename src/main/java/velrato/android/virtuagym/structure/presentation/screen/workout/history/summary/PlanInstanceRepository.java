/*
 * Reads the current user's plan instances with raw SQL, joined to their plan definitions, and
 * turns the rows into WorkoutHistoryItem objects through planMapper. Each item then gets a second
 * aggregate query over the activity instance table that fills in its done and total activity
 * counts. getLatestPlanInstance returns the single plan active at a given time, and
 * getPlanInstances returns every non-deleted instance, its per-item stats queries combined with
 * Single.zip. userManager and planMapper are set from outside and must be filled before either
 * query runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.summary;

import android.database.Cursor;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.WorkoutHistoryCursorMapper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class PlanInstanceRepository extends BaseDatabaseTable {
    public WorkoutHistoryCursorMapper planMapper;
    public ProfileHelper userManager;

    /**
     * Lets getActivityStats be used in flatMap; a null item passes through as a Single of null.
     */
    final class ActivityStatsMapper implements Func1 {
        ActivityStatsMapper() {
        }

        @Override
        public final Object call(Object value) {
            return getActivityStats((WorkoutHistoryItem) value);
        }
    }

    /**
     * Turns the list of plan instances into one Single that emits the same items once each one's
     * activity counts are filled in.
     */
    final class PlanSummaryListMapper implements Func1 {
        PlanSummaryListMapper() {
        }

        public final class StatsListSubscribe implements Single.OnSubscribe {
            private List<Single<WorkoutHistoryItem>> pendingObservables;

            public StatsListSubscribe(List<Single<WorkoutHistoryItem>> list) {
                this.pendingObservables = list;
            }

            @Override
            public final void call(Object value) {
                SingleSubscriber subscriber = (SingleSubscriber) value;
                // An empty history is answered at once with an empty list instead of zipping no
                // sources.
                if (this.pendingObservables.isEmpty()) {
                    subscriber.onSuccess(new ArrayList());
                } else {
                    // Collects the non-null summaries once every stats query has emitted
                    Single.zip(this.pendingObservables, new rx.functions.FuncN() {
                        @Override
                        public final Object call(Object... results) {
                            List arrayList = new ArrayList();
                            for (Object result : results) {
                                // A null entry, which getActivityStats passes through unchanged,
                                // is dropped from the result.
                                if (result != null) {
                                    arrayList.add((WorkoutHistoryItem) result);
                                }
                            }
                            return arrayList;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(subscriber);
                }
            }
        }

        @Override
        public final Object call(Object value) {
            List<WorkoutHistoryItem> list = (List) value;
            List arrayList = new ArrayList();
            // One stats Single per item, in list order; zip keeps that order, so the
            // end-date-descending order survives.
            for (WorkoutHistoryItem activityStats : list) {
                arrayList.add(getActivityStats(activityStats));
            }
            return Single.create(new StatsListSubscribe(arrayList));
        }
    }

    /**
     * Picks a non-deleted instance that has started by now and ends no earlier than the start of
     * today. Ordering by start date ascending, then _id descending, with LIMIT 1 keeps the
     * earliest-starting active plan, and the newest row wins a tie. For example, with two active
     * plans starting on day 1 and day 5, the day 1 plan is returned.
     */
    public final Single<WorkoutHistoryItem> getLatestPlanInstance(Timestamp timestamp) {
        int userId = this.userManager.getUserId();
        String thumbnailColumn = PlanTable.getThumbnailColumn();
        String nameColumn = PlanTable.getNameColumn();
        // The plan definition is matched by either its remote or its local id, so instances
        // created before syncing still get a name and thumbnail.
        QueryBuilder.BuiltQuery build = new QueryBuilder().query("SELECT  plan_instance.plan_inst_id, plan_definition." + thumbnailColumn + ", plan_definition." + nameColumn + ",  plan_instance._id,  plan_instance.plan_inst_id,  plan_instance.start_date,  plan_instance.remote_plan_definition_id,  plan_instance.end_date FROM plan_instance AS plan_instance LEFT JOIN " + PlanTable.getTableName() + " AS plan_definition ON (plan_instance.remote_plan_definition_id = plan_definition." + PlanTable.getPlanIdColumn() + " OR plan_instance.local_plan_definition_id = plan_definition." + PlanTable.getIdColumn() + ") WHERE plan_instance.user_id = " + userId + " AND plan_instance.start_date <= " + timestamp.getNow().toMillis() + " " + " AND plan_instance.deleted = 0" + " AND end_date >= " + timestamp.atTime(0, 0, 0).toMillis() + " ORDER BY plan_instance.start_date ASC, plan_instance._id DESC " + " LIMIT 1").build();
        return queryPlanInstances(build).map(new Func1() {
            @Override
            public final Object call(Object value) {
                List list = (List) value;
                // With no matching row this emits null, which ActivityStatsMapper passes on, so
                // subscribers must accept a null success value.
                return list.isEmpty() ? null : (WorkoutHistoryItem) list.get(0);
            }
        }).flatMap(new ActivityStatsMapper());
    }

    /**
     * Lists every non-deleted plan instance of the user, latest end date first, each with its
     * activity counts attached.
     */
    @Nullable
    public final Single<List<WorkoutHistoryItem>> getPlanInstances() {
        int userId = this.userManager.getUserId();
        String thumbnailColumn = PlanTable.getThumbnailColumn();
        String nameColumn = PlanTable.getNameColumn();
        QueryBuilder.BuiltQuery build = new QueryBuilder().query("SELECT  plan_instance.plan_inst_id, plan_definition." + thumbnailColumn + ", plan_definition." + nameColumn + ", plan_instance._id, plan_instance.plan_inst_id, plan_instance.start_date, plan_instance.remote_plan_definition_id, plan_instance.end_date FROM plan_instance AS plan_instance LEFT JOIN " + PlanTable.getTableName() + " AS plan_definition ON (plan_instance.remote_plan_definition_id = plan_definition." + PlanTable.getPlanIdColumn() + " OR plan_instance.local_plan_definition_id = plan_definition." + PlanTable.getIdColumn() + ") " + "WHERE plan_instance.user_id = " + userId + " AND plan_instance." + PlanTable.getDeletedColumn() + " = 0" + " ORDER BY plan_instance.end_date DESC").build();
        return queryPlanInstances(build).flatMap(new PlanSummaryListMapper());
    }

    /**
     * Runs the built query and maps the result with a ClubMapper that wraps planMapper, giving a
     * list of items.
     */
    private Single<List<WorkoutHistoryItem>> queryPlanInstances(QueryBuilder.BuiltQuery builtQuery) {
        return new SqlObjectQuery(builtQuery).execute().map(new ClubMapper(this.planMapper));
    }

    // Fills in the done and total activity counts of the plan instance
    private Single<WorkoutHistoryItem> getActivityStats(final WorkoutHistoryItem planSummary) {
        if (planSummary == null) {
            return Single.just(planSummary);
        }
        // Activities belong to the instance if they match its remote id or its local id. COUNT(*)
        // gives the total and SUM of the done column gives the finished count; for example, four
        // rows with done values 1, 0, 1 and 1 give 4 total and 3 done.
        return new SqlObjectQuery(new QueryBuilder().query("SELECT  COUNT(*) AS total_activities, SUM(" + ActInstTable.getDoneColumn() + ") AS done_activities FROM " + ActInstTable.getTableName() + " WHERE (" + ActInstTable.getPlanInstIdColumn() + " = " + String.valueOf(planSummary.remoteId) + " OR " + ActInstTable.getPlanInstLocalIdColumn() + " = " + planSummary.localId + ")").build()).execute().map(new Func1() {
            @Override
            public final Object call(Object value) {
                Cursor cursor = (Cursor) value;
                try {
                    // An aggregate query without GROUP BY returns exactly one row, so the first
                    // row holds both counts.
                    cursor.moveToFirst();
                    int done = CursorReader.readInt(cursor, "done_activities");
                    int total = CursorReader.readInt(cursor, "total_activities");
                    // The item passed in is changed in place and returned, so callers holding it
                    // see the new counts.
                    planSummary.doneExercises = done;
                    planSummary.totalExercises = total;
                    return planSummary;
                } finally {
                    // Closing in finally frees the cursor even if reading a column throws.
                    cursor.close();
                }
            }
        });
    }
}
