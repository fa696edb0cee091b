/*
 * Loads a plan's template workouts from the local database as list items for the plan detail
 * screen. loadWorkouts builds a SQL query that pairs activity-instance rows with their activity
 * definitions and filters them by plan definition local id. The query runs as an RxJava Single,
 * and the resulting rows are mapped through a ClubMapper built around the repository field.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import java.util.List;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import rx.Single;

public final class PlanWorkoutLoader {
    /**
     * Passed to the ClubMapper created on each loadWorkouts call, so it needs to be set before
     * loading.
     */
    public PlanActivityCursorMapper repository;

    public PlanWorkoutLoader() {
    }

    public final Single<List<PlanActivityListItem>> loadWorkouts(long planDefinitionLocalId) {
        // The join is written as a WHERE condition over a two-table FROM list. Every column is
        // table-qualified because the query mixes columns from both tables.
        String joinCondition = actInstColumn(ActInstTable.getActDefIdColumn()) + " = " + activityDefinitionColumn(ActivityDefinitionTable.getIdColumn());
        // Selects all activity-instance columns plus the definition's name, id, thumbnail, pro
        // flag, equipment, activity type and primary and secondary muscle key columns, then
        // restricts rows to the given plan's local id.
        QueryBuilder addArgument = new QueryBuilder().select(actInstColumn("*"), activityDefinitionColumn(ActivityDefinitionTable.getNameColumn()), activityDefinitionColumn(ActivityDefinitionTable.getIdColumn()), activityDefinitionColumn(ActivityDefinitionTable.getThumbnailColumn()), activityDefinitionColumn(ActivityDefinitionTable.getProColumn()), activityDefinitionColumn(ActivityDefinitionTable.getEquipmentColumn()), activityDefinitionColumn(ActivityDefinitionTable.getActivityTypeColumn()), activityDefinitionColumn(ActivityDefinitionTable.getMuscPrimKeysColumn()), activityDefinitionColumn(ActivityDefinitionTable.getMuscSecKeysColumn())).from(ActInstTable.getTableName(), ActivityDefinitionTable.getTableName()).append("WHERE", joinCondition).append("AND", actInstColumn(ActInstTable.getPlanDefinitionLocalIdColumn())).equalTo(Long.valueOf(planDefinitionLocalId));
        // Rows are ordered by day, then by position within the day; the week separators built
        // later rely on workouts of the same week arriving together. Only rows whose deleted flag
        // is 0 and whose timestamp is empty (the plan's template rows) are kept.
        return new SqlObjectQuery(addArgument.append("AND", actInstColumn(ActInstTable.getTimestampColumn())).isNull().append("AND", actInstColumn(ActInstTable.getDeletedColumn())).equalTo((Object) 0).orderBy(actInstColumn(ActInstTable.getDayIdColumn()) + " ASC", actInstColumn(ActInstTable.getOrdColumn()) + " ASC").build()).execute().map(new ClubMapper(this.repository));
    }

    /**
     * Prefixes a column with the activity-instance table name; passing "*" selects all of that
     * table's columns.
     */
    private static String actInstColumn(String str) {
        return ActInstTable.getTableName() + "." + str;
    }

    /**
     * Prefixes a column with the activity-definition table name.
     */
    private static String activityDefinitionColumn(String str) {
        return ActivityDefinitionTable.getTableName() + "." + str;
    }
}
