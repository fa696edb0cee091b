/*
 * Defines the SQLite schema of the plan table and exposes its column names through static getters,
 * which query builders such as PlanQuery concatenate into raw SQL. create builds the table with
 * SqlUtils' fluent builder, adding the columns in order and chaining addIndex after some of them.
 * upgrade adds the privacy_setting column to databases upgraded from version 5. The same static
 * fields feed both the schema and the getters, so a rename here reaches every query that uses the
 * matching getter.
 */
package velrato.android.common.structure.domain.db.plan;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

import static velrato.android.common.structure.domain.database.SqlUtils.ColumnType.INTEGER;
import static velrato.android.common.structure.domain.database.SqlUtils.ColumnType.TEXT;
import static velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint.NOTNULL;
import static velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint.UNIQUE;

public final class PlanTable implements BaseTable {

    public static final Companion companion = new Companion((byte) 0);
    /**
     * These fields are read by create and by the getters alike, so changing a value renames the
     * column in new tables and in all SQL built from the getters, but not in existing databases.
     */
    private static String tableName = "plan";
    private static String idColumn = "_id";
    private static String planIdColumn = "planid";
    private static String nameColumn = "name";
    private static String clubIdColumn = "clubid";
    private static String thumbnailColumn = "thumbnail";
    private static String goalColumn = "goal";
    private static String durationColumn = "duration";
    private static String difficultyColumn = "difficulty";
    private static String descriptionColumn = "descr";
    private static String repeatColumn = "repeat";
    private static String proColumn = "pro";
    private static String registeredColumn = "registered";
    private static String perWeekColumn = "perweek";
    /**
     * With clubid null, 1 marks the user's own plans in PlanQuery's own_workout column and 0 marks
     * platform plans.
     */
    private static String isCustomColumn = "is_custom";
    private static String isPublicColumn = "is_public";
    private static String privacySettingColumn = "privacy_setting";
    private static String equipmentColumn = "equipment";
    /**
     * PlanQuery's patterns expect keys separated by bare commas, such as mat,bar.
     */
    private static String equipmentKeysColumn = "equipment_keys";
    private static String modifiedColumn = "modified";
    private static String lastUsedColumn = "lastused";
    private static String orderColumn = "ord";
    private static String timestampColumn = "timestamp";
    private static String dirtyColumn = "dirty";
    /**
     * PlanQuery returns only rows where this equals 0, so a row with null here is hidden as well.
     */
    private static String deletedColumn = "deleted";

    /**
     * Columns marked NOTNULL (name, difficulty, descr, repeat, pro, perweek) must be given on
     * every insert. planid is UNIQUE, so two rows cannot share a non-null plan id. addIndex is
     * chained after planid, name, clubid, modified, lastused and timestamp.
     */
    @Override
    public final void create(SQLiteDatabase db) {
        SqlUtils.newTable(db, tableName)
                .addIdColumn()
                .addColumn(planIdColumn, INTEGER, UNIQUE).addIndex()
                .addColumn(nameColumn, TEXT, NOTNULL).addIndex()
                .addColumn(clubIdColumn, INTEGER).addIndex()
                .addColumn(thumbnailColumn, TEXT)
                .addColumn(goalColumn, INTEGER)
                .addColumn(durationColumn, INTEGER)
                .addColumn(difficultyColumn, INTEGER, NOTNULL)
                .addColumn(descriptionColumn, TEXT, NOTNULL)
                .addColumn(repeatColumn, INTEGER, NOTNULL)
                .addColumn(proColumn, INTEGER, NOTNULL)
                .addColumn(registeredColumn, INTEGER)
                .addColumn(perWeekColumn, INTEGER, NOTNULL)
                .addColumn(isCustomColumn, INTEGER)
                .addColumn(isPublicColumn, INTEGER)
                .addColumn(privacySettingColumn, INTEGER)
                .addColumn(equipmentColumn, TEXT)
                .addColumn(equipmentKeysColumn, TEXT)
                .addColumn(modifiedColumn, INTEGER).addIndex()
                .addColumn(lastUsedColumn, INTEGER).addIndex()
                .addColumn(orderColumn, INTEGER)
                .addColumn(timestampColumn, INTEGER).addIndex()
                .addColumn(dirtyColumn, INTEGER)
                .addColumn(deletedColumn, INTEGER).create();
    }

    /**
     * Only an old version of exactly 5 runs a statement here, which for this table is alter table
     * plan add column privacy_setting INTEGER. Any other old version changes nothing in this
     * method, and the statement goes through SqlUtils.execSqlReportingFailure.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 5) {
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + privacySettingColumn + " INTEGER");
        }
    }

    public static final String getTableName() {
        return tableName;
    }

    /**
     * _id and planid are separate columns, and PlanQuery's id filter matches _id.
     */
    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getPlanIdColumn() {
        return planIdColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getThumbnailColumn() {
        return thumbnailColumn;
    }

    public static final String getGoalColumn() {
        return goalColumn;
    }

    public static final String getDurationColumn() {
        return durationColumn;
    }

    public static final String getDifficultyColumn() {
        return difficultyColumn;
    }

    public static final String getDescriptionColumn() {
        return descriptionColumn;
    }

    public static final String getRepeatColumn() {
        return repeatColumn;
    }

    public static final String getProColumn() {
        return proColumn;
    }

    public static final String getPerWeekColumn() {
        return perWeekColumn;
    }

    public static final String getIsCustomColumn() {
        return isCustomColumn;
    }

    public static final String getIsPublicColumn() {
        return isPublicColumn;
    }

    public static final String getPrivacySettingColumn() {
        return privacySettingColumn;
    }

    public static final String getEquipmentColumn() {
        return equipmentColumn;
    }

    public static final String getEquipmentKeysColumn() {
        return equipmentKeysColumn;
    }

    public static final String getModifiedColumn() {
        return modifiedColumn;
    }

    public static final String getOrderColumn() {
        return orderColumn;
    }

    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    public static final String getDeletedColumn() {
        return deletedColumn;
    }

    /**
     * Holds no members; the static companion field builds it through the byte constructor, which
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
