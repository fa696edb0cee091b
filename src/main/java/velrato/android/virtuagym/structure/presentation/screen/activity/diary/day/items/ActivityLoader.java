/*
 * Loads one user's non-deleted activity instances for a single calendar day and returns them as a
 * Single list of ActivityItems. loadActivities builds a SQL query that joins each activity to its
 * definition, plan instance and plan, and runs it through SqlObjectQuery. CursorToListFunc then
 * hands each cursor row to the injected ActivityItemMapper. Both public fields must be set before
 * loading.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;

import rx.Single;

public final class ActivityLoader {
    public ProfileHelper userSession;
    public ActivityItemMapper activityMapper;

    public final Single<List<ActivityItem>> loadActivities(Timestamp date) {
        // The day window is half-open: timestamps from midnight up to, but excluding, endOfDay are
        // included.
        long startTime = date.withTime(0, 0, 0).getMillis();
        long endTime = date.endOfDay().getMillis();

        QueryBuilder builder = new QueryBuilder();

        // Left joins keep activities that have no definition, plan instance or plan. A plan
        // instance matches by either its local or its remote id, and a plan matches by either its
        // local or its remote definition id. The aliased columns are the names ActivityItemMapper
        // reads, and ordering by the ord column ascending fixes the order of the returned list.
        QueryBuilder.BuiltQuery query = builder
                .select(qualifyActivityColumn("*"),
                        qualifyPlanColumn(ActivityDefinitionTable.getNameColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getIdColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getThumbnailColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getProColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getActivityTypeColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getEquipmentColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getUsesWeightsColumn()),
                        qualifyPlanColumn(ActivityDefinitionTable.getHasDistanceColumn()),
                        "pi._id as plan_instance_local_id",
                        "pi.plan_inst_id as plan_instance_remote_id",
                        "pi.local_plan_definition_id",
                        "pi.remote_plan_definition_id",
                        "pd.name as plan_name")
                .clause("FROM", ActInstTable.getTableName())
                .raw(" left join activitydef "
                        + "on actinst.actdefid = activitydef.actdefid "
                        + "left join plan_instance as pi "
                        + "on (actinst.planinst_local_id = pi._id or actinst.planinstid = pi.plan_inst_id) "
                        + "left join plan as pd "
                        + "on (pi.local_plan_definition_id = pd._id or pi.remote_plan_definition_id = pd.planid) ")
                .clause("WHERE", qualifyActivityColumn(ActInstTable.getUserIdColumn())).isEqualTo(
                        userSession.getUserId())
                .clause("AND", qualifyActivityColumn(ActInstTable.getTimestampColumn())).isGreaterThanOrEqualTo(startTime)
                .clause("AND", qualifyActivityColumn(ActInstTable.getTimestampColumn())).isLessThan(endTime)
                .clause("AND", qualifyActivityColumn(ActInstTable.getDeletedColumn())).isEqualTo(0)
                .orderBy(qualifyActivityColumn(ActInstTable.getOrdColumn()) + " ASC")
                .build();

        return new SqlObjectQuery(query)
                .execute().map(new CursorToListFunc());
    }

    /**
     * Prefixes the activity instance table name, because the joined tables share column names such
     * as actdefid.
     */
    private static String qualifyActivityColumn(String column) {
        return ActInstTable.getTableName() + "." + column;
    }

    /**
     * Prefixes a column with the activity definition table name so it stays unambiguous across the
     * joined tables.
     */
    private static String qualifyPlanColumn(String column) {
        return ActivityDefinitionTable.getTableName() + "." + column;
    }

    /**
     * An inner, non-static class, so call can reach the enclosing loader's activityMapper.
     */
    final class CursorToListFunc implements rx.functions.Func1 {
        private CursorToListFunc() {
        }

        @Override
        public final Object call(Object cursorObject) {
            Cursor cursor = (Cursor) cursorObject;
            List<ActivityItem> activities = new ArrayList<>();
            // A fresh cursor starts before the first row, so this loop visits every row and yields
            // an empty list when no row matched.
            while (cursor.moveToNext()) {
                ActivityItem item = activityMapper.mapActivityItem(cursor);
                activities.add(item);
            }
            // Closed once every row is mapped, since the returned list holds plain items and no
            // longer needs the cursor.
            cursor.close();
            return activities;
        }
    }

}
