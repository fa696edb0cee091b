/*
 * Declares the SQLite schema for food plans. The table and column names live in private static
 * fields, and the static getters expose them so that query code can build SQL from them. create()
 * builds the full table, and upgrade() adds the user id column and its index to databases that are
 * at version 2. No setters are shown, so these names only change by editing the fields.
 */
package velrato.android.common.structure.domain.db.repository;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

/**
 * This contains the declaration of the table that will be used to store information about the food plan
 */

public final class FoodPlanTable implements BaseTable {
    /**
     * A single shared instance, built through the byte-taking constructor.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private static String tableName = "food_plan";
    private static String primaryKeyColumn = "_id";
    private static String idColumn = "id";
    private static String userIdColumn = "user_id";
    private static String dietIdColumn = "diet_id";
    private static String prefWeightColumn = "pref_weight";
    private static String caloriesColumn = "calories";
    private static String proteinColumn = "protein";
    private static String fatsColumn = "fats";
    private static String carbsColumn = "carbs";
    private static String dailyNeedColumn = "daily_need";
    /**
     * Holds whole seconds as an INTEGER. Repository queries compare against it with a value
     * narrowed to int, so dates must fit in int seconds.
     */
    private static String startDateColumn = "start_date";
    private static String endDateColumn = "end_date";
    private static String workHoursColumn = "workhours";
    private static String workDaysColumn = "workdays";
    private static String sleepTimeColumn = "sleeptime";
    private static String activeTypeColumn = "active_type";
    private static String workTypeColumn = "work_type";
    private static String dirtyColumn = "dirty";
    /**
     * Creation order for plans. Sorting on it DESC with limit 1 returns the newest plan, and ASC
     * returns the oldest.
     */
    private static String timestampCreatedColumn = "timestamp_created";
    private static String timestampEditColumn = "timestamp_edit";

    /**
     * The getters return the bare names that queries concatenate into SQL. For example,
     * orderBy(getTimestampCreatedColumn() + " DESC") produces "timestamp_created DESC", so
     * renaming a field here changes every query built from it.
     */
    public static final String getTableName() {
        return tableName;
    }

    public static final String getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getUserIdColumn() {
        return userIdColumn;
    }

    public static final String getDietIdColumn() {
        return dietIdColumn;
    }

    public static final String getPrefWeightColumn() {
        return prefWeightColumn;
    }

    public static final String getCaloriesColumn() {
        return caloriesColumn;
    }

    public static final String getProteinColumn() {
        return proteinColumn;
    }

    public static final String getFatsColumn() {
        return fatsColumn;
    }

    public static final String getCarbsColumn() {
        return carbsColumn;
    }

    public static final String getDailyNeedColumn() {
        return dailyNeedColumn;
    }

    public static final String getStartDateColumn() {
        return startDateColumn;
    }

    public static final String getEndDateColumn() {
        return endDateColumn;
    }

    public static final String getWorkHoursColumn() {
        return workHoursColumn;
    }

    public static final String getWorkDaysColumn() {
        return workDaysColumn;
    }

    public static final String getSleepTimeColumn() {
        return sleepTimeColumn;
    }

    public static final String getActiveTypeColumn() {
        return activeTypeColumn;
    }

    public static final String getWorkTypeColumn() {
        return workTypeColumn;
    }

    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    public static final String getTimestampCreatedColumn() {
        return timestampCreatedColumn;
    }

    public static final String getTimestampEditColumn() {
        return timestampEditColumn;
    }

    /**
     * Builds the table for a fresh install. This includes user_id, so upgrade() is only needed for
     * databases created without it. user_id carries no NOT NULL constraint, and addIndex() is
     * chained right after it.
     */
    @Override
    public final void create(SQLiteDatabase db) {
        // The plan id is unique, so storing a plan again replaces its row. Every column except
        // daily need is NOT NULL, so an insert that leaves any of them
        // out fails. Dates and timestamps are stored as INTEGER values.
        SqlUtils.newTable(db, tableName).addIdColumn().addColumn(idColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.UNIQUE).addColumn(userIdColumn, SqlUtils.ColumnType.INTEGER).addIndex().addColumn(dietIdColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL).addColumn(prefWeightColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(caloriesColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(proteinColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(fatsColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(carbsColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(dailyNeedColumn, SqlUtils.ColumnType.INTEGER).addColumn(startDateColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(endDateColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(workHoursColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(workDaysColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(sleepTimeColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(activeTypeColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(workTypeColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(dirtyColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(timestampCreatedColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(timestampEditColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // Only an old version of exactly 2 runs this migration; every other old version leaves the
        // table unchanged here.
        if (oldVersion == 2) {
            // SQLite's ALTER TABLE ADD COLUMN gives existing rows NULL in the new column, so older
            // plans have no user id after the upgrade.
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + userIdColumn + " INTEGER");
            // Indexes user_id, which the repository's by-id lookups filter on.
            SqlUtils.createIndex(db, tableName, new String[]{userIdColumn});
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
