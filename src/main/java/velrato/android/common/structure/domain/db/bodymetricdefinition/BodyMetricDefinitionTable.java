/*
 * Defines the name and columns of the body metric definition table and creates its schema. create
 * uses the SqlUtils fluent builder to add an id column, a unique non-null type, a non-null name,
 * flag and unit columns, the REAL max and increment columns, an order column and a last-used
 * column. The static getters give the reader, query and writers the same column strings, so their
 * SQL matches the schema. upgrade does nothing, so later schema versions are not migrated by this
 * class.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

public final class BodyMetricDefinitionTable implements BaseTable {

    public static final Companion Companion = new Companion();

    /**
     * These are private static fields that are never reassigned here; other code reaches them only
     * through the getters.
     */
    private static String tableName = "bodymetricdef";
    private static String columnType = "type";
    private static String columnName = "name";
    private static String columnReadOnly = "read_only";
    private static String columnProOnly = "pro_only";
    private static String columnUnitMetric = "unit_metric";
    private static String columnUnitImperial = "unit_imperial";
    private static String columnUnitType = "unit_type";
    private static String columnMax = "max";
    private static String columnIncrement = "increment";
    private static String columnOrder = "ord";
    private static String columnLastUsed = "lastused";

    public BodyMetricDefinitionTable() {
    }

    @Override
    public final void create(SQLiteDatabase db) {

        SqlUtils.newTable(db, tableName)

                .addIdColumn()

                .addColumn(columnType, ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
                .addIndex()

                .addColumn(columnName, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addIndex()

                .addColumn(columnReadOnly, ColumnType.INTEGER)
                .addColumn(columnProOnly, ColumnType.INTEGER)
                .addColumn(columnUnitMetric, ColumnType.TEXT)
                .addColumn(columnUnitImperial, ColumnType.TEXT)
                .addColumn(columnUnitType, ColumnType.INTEGER)
                .addColumn(columnMax, ColumnType.REAL)
                .addColumn(columnIncrement, ColumnType.REAL)
                .addColumn(columnOrder, ColumnType.INTEGER)
                .addColumn(columnLastUsed, ColumnType.INTEGER)
                .addIndex()

                .create();
    }

    /**
     * The version argument is ignored, so an existing table keeps the columns it was first created
     * with.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int version) {
        // no upgrade
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getColumnType() {
        return columnType;
    }

    public static final String getColumnName() {
        return columnName;
    }

    public static final String getColumnReadOnly() {
        return columnReadOnly;
    }

    public static final String getColumnProOnly() {
        return columnProOnly;
    }

    public static final String getColumnUnitMetric() {
        return columnUnitMetric;
    }

    public static final String getColumnUnitImperial() {
        return columnUnitImperial;
    }

    public static final String getColumnUnitType() {
        return columnUnitType;
    }

    public static final String getColumnMax() {
        return columnMax;
    }

    public static final String getColumnIncrement() {
        return columnIncrement;
    }

    public static final String getColumnOrder() {
        return columnOrder;
    }

    /**
     * It has a private constructor and no members; its only instance is the static Companion
     * field.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
