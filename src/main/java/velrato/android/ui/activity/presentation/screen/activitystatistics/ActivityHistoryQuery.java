/*
 * Builds two timeline queries for one activity definition. Each returns non-deleted activity
 * instance rows joined to their definition, keeps only rows that are done or timestamped today,
 * optionally narrows them to the signed-in user and orders them by timestamp. The first query
 * selects set-based columns: set type, reps, seconds in sets, weights and the definition's
 * uses-weights flag. The alternate query selects duration, distance, kcal, speed and the
 * has-distance flag. Both bind the definition id and today's start and end in milliseconds, and
 * both append the clause from buildUserFilter.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

public final class ActivityHistoryQuery {

    /**
     * Database handle fetched once from the component holder when the query object is created.
     */
    final SQLiteDatabase database;

    public ActivityHistoryQuery() {
        this.database = ComponentHolder.getComponent().getDatabase();
    }

    /**
     * Returns an open cursor over set-based rows, which the caller must close; descending puts the
     * newest timestamp first.
     */
    public final Cursor queryTimeline(long activityDefinitionId, boolean descending) {
        String userFilter = buildUserFilter();
        String sortOrder = descending ? "DESC" : "ASC";
        // The LEFT JOIN keeps instances whose definition row is missing, and their uses-weights
        // column is then null. Because AND binds tighter than OR, the condition reads done = 1 OR
        // (timestamp within today), so rows that are not done appear only when they fall between
        // today's start and end of day.
        return database.rawQuery("SELECT " + ActInstTable.getTableName() + "._id"
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getActInstIdColumn()
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getSetTypeColumn()
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getRepsColumn()
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getSecondsInSetsColumn()
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getWeightsColumn()
                + ", " + ActInstTable.getTableName() + "." + ActInstTable.getTimestampColumn()
                + ", " + ActivityDefinitionTable.getTableName() + "." + ActivityDefinitionTable.getUsesWeightsColumn()
                + " FROM " + ActInstTable.getTableName()
                + " LEFT JOIN " + ActivityDefinitionTable.getTableName()
                + " ON " + ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn() + " = " + ActivityDefinitionTable.getTableName() + "." + ActivityDefinitionTable.getIdColumn()
                + " WHERE " + ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn() + " = ?"
                + " AND deleted = 0"
                + " AND (" + ActInstTable.getDoneColumn() + " = 1 OR timestamp >= ? AND timestamp <= ?)"
                + userFilter
                + " ORDER BY timestamp " + sortOrder, new String[]{
                String.valueOf(activityDefinitionId),
                String.valueOf(Timestamp.now().startOfDay().getMillis()),
                String.valueOf(Timestamp.now().endOfDay().getMillis())
        });
    }

    /**
     * Applies the same filters as queryTimeline but selects distance-based columns. Here the user
     * filter comes before the done clause, which gives the same result because every condition is
     * joined by AND.
     */
    public final Cursor queryTimelineAlternate(long activityId, boolean descending) {
        String sortOrder;
        String userFilter = buildUserFilter();

        if (descending) {
            sortOrder = "DESC";
        } else {
            sortOrder = "ASC";
        }

        return database.rawQuery("SELECT " + ActInstTable.getTableName() + "._id"
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getActInstIdColumn()
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getDurationColumn()
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getDistanceColumn()
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getKcalColumn()
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getSpeedColumn()
                        + ", " + ActInstTable.getTableName() + "." + ActInstTable.getTimestampColumn()
                        + ", " + ActivityDefinitionTable.getTableName() + "." + ActivityDefinitionTable.getHasDistanceColumn()
                        + " FROM " + ActInstTable.getTableName()
                        + " LEFT JOIN " + ActivityDefinitionTable.getTableName()
                        + " ON " + ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn() + " = " + ActivityDefinitionTable.getTableName() + "." + ActivityDefinitionTable.getIdColumn()
                        + " WHERE " + ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn() + " = ?"
                        + " AND deleted = 0" + userFilter
                        + " AND (" + ActInstTable.getDoneColumn() + " = 1 OR timestamp >= ? AND timestamp <= ?)"
                        + " ORDER BY timestamp " + sortOrder
                , new String[]{String.valueOf(activityId), String.valueOf(Timestamp.now().startOfDay().getMillis()),
                String.valueOf(Timestamp.now().endOfDay().getMillis())});
    }

    /**
     * Returns an empty string for accounts without coaching features, which leaves the query
     * unchanged; otherwise it returns an AND clause with the profile's user id written directly
     * into the SQL text.
     */
    private static String buildUserFilter() {
        // On coach accounts, filter user actInsts as well
        ProfileHelper profileHelper = new ProfileHelper();
        String userFilter = "";
        if (profileHelper.hasCoachingFeatures()) {
            userFilter += " AND " + ActInstTable.getUserIdColumn()
                    + " = " + profileHelper.getUserId();
        }
        return userFilter;
    }
}
