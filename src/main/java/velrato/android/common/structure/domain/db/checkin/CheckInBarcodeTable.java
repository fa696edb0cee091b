/*
 * Defines the SQLite schema of the check-in barcode table. The static initializers fill the table
 * and column names into static fields, static getters expose them, and create builds the table
 * from those same names. The loader and the ops classes reach the table only through these
 * getters, so renaming a column here changes every query built from it.
 */
package velrato.android.common.structure.domain.db.checkin;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

public final class CheckInBarcodeTable implements BaseTable {
    public static final Companion Companion;
    private static String tableName;
    private static String idColumn;
    private static String valueColumn;
    private static String typeColumn;
    private static String nameColumn;
    private static String timestampColumn;

    static {
        tableName = "check_in_barcode";
        idColumn = "_id";
        valueColumn = "value";
        typeColumn = "type";
        nameColumn = "name";
        timestampColumn = "timestamp";
    }
    
    public static final String getTableName() {
        return tableName;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getValueColumn() {
        return valueColumn;
    }

    public static final String getTypeColumn() {
        return typeColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getTimestampColumn() {
        return timestampColumn;
    }

    public CheckInBarcodeTable() {
    }

    static {
        tableName = "check_in_barcode";
        idColumn = "_id";
        valueColumn = "value";
        typeColumn = "type";
        nameColumn = "name";
        timestampColumn = "timestamp";

        // Companion is set only here, after the name fields, because static initializers run in
        // source order.
        Companion = new Companion((byte) 0);
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // Adds _id through addIdColumn, then value and type as NOT NULL text, name as nullable
        // text, and timestamp as a NOT NULL integer; InsertOperation fills all four and stores
        // milliseconds in timestamp.
        SqlUtils.newTable(db, tableName).addIdColumn().addColumn(valueColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(typeColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(nameColumn, ColumnType.TEXT).addColumn(timestampColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL).create();
    }

    /**
     * Makes no schema change for any old version, so databases created earlier keep the table
     * exactly as create built it.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }

    /**
     * Carries no state; the public byte constructor ignores its argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
