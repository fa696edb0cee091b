/*
 * Defines the achievement_definition SQLite table and hands out its table and column names through
 * static getters, so the insert, delete and join queries all build their SQL and ContentValues
 * keys from the same strings. create builds the table through the SqlUtils builder in one chained
 * call. upgrade is empty, so it makes no change to this table for any version.
 */
package velrato.android.common.structure.domain.db.achievementdefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class AchievementDefinitionTable implements BaseTable {

    /**
     * Each SQL fragment and ContentValues key for this table is read through these fields, so
     * changing a value here changes it for every query that uses the getters.
     */
    private static String tableName = "achievement_definition";
    private static String achIdColumn = "ach_id";
    private static String hiddenColumn = "hidden";
    private static String achievedMessageColumn = "achieved_message";
    private static String nameColumn = "name";
    private static String urlIdColumn = "url_id";
    private static String thumbColumn = "thumb";
    private static String pointsColumn = "points";
    private static String typeColumn = "type";
    private static String hintColumn = "hint";
    public static final Companion Companion = new Companion(
        (byte) 0);

    @Override
    public final void create(SQLiteDatabase db) {
        // ach_id is UNIQUE, which is what lets AchievementDefinitionInsertQuery's replace swap out
        // an existing definition; ach_id, type and hint are the only columns without NOT NULL.
        SqlUtils.newTable(db, tableName)
            .addColumn(achIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.UNIQUE)
            .addColumn(nameColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(urlIdColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(thumbColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(hiddenColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(pointsColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(typeColumn, SqlUtils.ColumnType.TEXT)
            .addColumn(achievedMessageColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn(hintColumn, SqlUtils.ColumnType.TEXT)
            .create();
    }

    /**
     * Empty body: any schema change needs code here, because existing tables are never altered.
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

    public static final String getHiddenColumn() {
        return hiddenColumn;
    }

    public static final String getAchievedMessageColumn() {
        return achievedMessageColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getUrlIdColumn() {
        return urlIdColumn;
    }

    public static final String getThumbColumn() {
        return thumbColumn;
    }

    public static final String getPointsColumn() {
        return pointsColumn;
    }

    public static final String getTypeColumn() {
        return typeColumn;
    }

    public static final String getHintColumn() {
        return hintColumn;
    }

    /**
     * Holds no state; the byte-taking constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
