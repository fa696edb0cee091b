/*
 * Defines the achievement_instance SQLite table, holding per-achievement state keyed by ach_id: a
 * deleted flag, an achieved timestamp, progress and a viewed flag. Its ach_id matches ach_id in
 * achievement_definition, and AchievementListQuery joins the two on it. The static getters supply
 * names to that query and to MarkViewedUpdate.
 */
package velrato.android.common.structure.domain.db.achievementinstance;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class AchievementInstanceTable implements BaseTable {

    private static String tableName = "achievement_instance";
    private static String achIdColumn = "ach_id";
    private static String deletedColumn = "deleted";
    private static String progressColumn = "progress";
    private static String timestampAchievedColumn = "timestamp_achieved";
    private static String viewedColumn = "viewed";
    public static final Companion Companion = new Companion(
        (byte) 0);

    @Override
    public final void create(SQLiteDatabase db) {
        // ach_id is UNIQUE, so there is at most one instance row per achievement. viewed has no
        // NOT NULL, so a row can be stored without it; MarkViewedUpdate later writes 1.
        SqlUtils.newTable(db, tableName)
            .addColumn(achIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.UNIQUE)
            .addColumn(deletedColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(timestampAchievedColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(progressColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(viewedColumn, SqlUtils.ColumnType.INTEGER)
            .create();
    }

    /**
     * Empty body: upgrades leave this table unchanged.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int version) {
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getAchIdColumn() {
        return achIdColumn;
    }

    public static final String getDeletedColumn() {
        return deletedColumn;
    }

    public static final String getProgressColumn() {
        return progressColumn;
    }

    public static final String getTimestampAchievedColumn() {
        return timestampAchievedColumn;
    }

    public static final String getViewedColumn() {
        return viewedColumn;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
