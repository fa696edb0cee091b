/*
 * Defines the SQLite table that stores heart rate sessions and exposes its table and column names
 * through static getters, so readers, writers and join clauses build SQL from one set of names.
 * create lays out an id column, the local and remote activity id columns, a text column for the
 * serialized heart rate values and a required dirty flag. The names are set in the static
 * initializer, which runs before any getter can be called.
 */
package velrato.android.common.structure.domain.db.heartrate;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRateSessionTable implements BaseTable {

    @Override
    public final void create(SQLiteDatabase db) {
        // Fails with an exception on a null database before any SQL is issued.
        Intrinsics.checkParameterIsNotNull(db, "db");
        // addIndex is chained right after each activity id column, the two columns
        // getJoinSelection compares. Because dirty is NOT NULL, every insert has to supply a dirty
        // value or the row is rejected.
        SqlUtils.newTable(db, tableName)
                .addIdColumn()
                .addColumn(localActivityIdColumn, SqlUtils.ColumnType.INTEGER)
                .addIndex()
                .addColumn(remoteActivityIdColumn, SqlUtils.ColumnType.INTEGER)
                .addIndex()
                .addColumn(heartRateValuesColumn, SqlUtils.ColumnType.TEXT)
                .addColumn(dirtyColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getLocalActivityIdColumn() {
        return localActivityIdColumn;
    }

    public static final String getRemoteActivityIdColumn() {
        return remoteActivityIdColumn;
    }

    public static final String getHeartRateValuesColumn() {
        return heartRateValuesColumn;
    }

    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final Companion companion;
    private static String tableName;
    private static String idColumn;
    private static String localActivityIdColumn;
    private static String remoteActivityIdColumn;
    private static String heartRateValuesColumn;
    private static String dirtyColumn;

    static {
        // These literals are the names used in SQL; renaming one changes every statement built
        // from the getters, but not a table already created under the old name.
        tableName = "activity_heart_rate_session";
        idColumn = "_id";
        localActivityIdColumn = "activity_local_id";
        remoteActivityIdColumn = "activity_remote_id";
        heartRateValuesColumn = "heart_rate_values";
        dirtyColumn = "dirty";
        companion = new Companion((byte) 0);
        tableName = "activity_heart_rate_session";
        idColumn = "_id";
        localActivityIdColumn = "activity_local_id";
        remoteActivityIdColumn = "activity_remote_id";
        heartRateValuesColumn = "heart_rate_values";
        dirtyColumn = "dirty";
    }
}
