/*
 * Holds the SQLite schema for body metrics: the table name, column names and index statements as
 * static strings. Its static getters give the queries and write operations the names they need to
 * build their SQL. create runs the table statement and then the three index statements, and
 * upgrade does nothing for any old version. The Companion class has no members beyond its
 * constructors.
 */
package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.BaseTable;

/**
 * Table describing bodymetrics.
 */
public final class BodyMetricsTable implements BaseTable {

    public static final Companion Companion = new Companion((byte) 0);

    private static String TABLE_NAME = "bodymetrics";

    private static String COLUMN_ID = "_id";
    private static String COLUMN_METRIC_ID = "metricid";
    private static String COLUMN_USER_ID = "user_id";
    private static String COLUMN_TYPE = "type";
    private static String COLUMN_VALUE = "value";
    private static String COLUMN_UNIT = "unit";
    private static String COLUMN_MANUAL = "manual";
    private static String COLUMN_DIRTY = "dirty";
    private static String COLUMN_DELETED = "deleted";
    private static String COLUMN_TIMESTAMP = "timestamp";
    private static String COLUMN_MODIFIED = "modified";

    /**
     * These statements are concatenated at class initialization from the fields declared above;
     * this one becomes create index bodymetrics_idx on bodymetrics (metricid);.
     */
    private static String INDEX_METRIC_ID = "create index "
            + TABLE_NAME + "_idx on "
            + TABLE_NAME + " (" + COLUMN_METRIC_ID + ");";

    private static String INDEX_TYPE = "create index "
            + TABLE_NAME + "_type_idx on "
            + TABLE_NAME + " (" + COLUMN_TYPE + ");";

    /**
     * Named bodymetrics_type_user_id, this index covers only the user_id column.
     */
    private static String INDEX_TYPE_USER_ID = "create index "
            + TABLE_NAME + "_type_user_id on "
            + TABLE_NAME + " (" + COLUMN_USER_ID + ");";

    /**
     * type, value, modified, timestamp and deleted are NOT NULL, so every insert must supply them;
     * manual defaults to 1, and metricid, user_id, unit and dirty may be NULL.
     */
    private static String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_ID + " integer primary key autoincrement,"
            + COLUMN_METRIC_ID + " text,"
            + COLUMN_USER_ID + " integer,"
            + COLUMN_TYPE + " text not null,"
            + COLUMN_VALUE + " real not null,"
            + COLUMN_UNIT + " text,"
            + COLUMN_MODIFIED + " integer not null,"
            + COLUMN_TIMESTAMP + " integer not null,"
            + COLUMN_DELETED + " integer not null,"
            + COLUMN_DIRTY + " integer,"
            + COLUMN_MANUAL + " INTEGER NOT NULL DEFAULT(1)"
            + ");";

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }


    @Override
    public final void create(SQLiteDatabase db) {
        // The table must exist before its indexes, so these calls must stay in this order.
        db.execSQL(CREATE_TABLE_SQL);
        db.execSQL(INDEX_METRIC_ID);
        db.execSQL(INDEX_TYPE);
        db.execSQL(INDEX_TYPE_USER_ID);
    }

    public static final String getTableName() {
        return TABLE_NAME;
    }

    public static final String getColumnId() {
        return COLUMN_ID;
    }

    public static final String getColumnMetricId() {
        return COLUMN_METRIC_ID;
    }

    public static final String getColumnUserId() {
        return COLUMN_USER_ID;
    }

    public static final String getColumnType() {
        return COLUMN_TYPE;
    }

    public static final String getColumnValue() {
        return COLUMN_VALUE;
    }

    public static final String getColumnUnit() {
        return COLUMN_UNIT;
    }

    public static final String getColumnManual() {
        return COLUMN_MANUAL;
    }

    public static final String getColumnDeleted() {
        return COLUMN_DELETED;
    }

    public static final String getColumnTimestamp() {
        return COLUMN_TIMESTAMP;
    }

    public static final String getColumnModified() {
        return COLUMN_MODIFIED;
    }

    public static final String getIndexTypeUserId() {
        return INDEX_TYPE_USER_ID;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The byte argument is ignored; it only gives a public way to reach the private
         * constructor.
         */
        public /* synthetic */ Companion(byte marker) {
            this();
        }
    }
}
