/*
 * Defines the club_feature table. Static getters expose the table and column names so that reading
 * and writing code use the same strings. create builds the table through the SqlUtils builder with
 * an id column, a non-null indexed club id, a non-null feature name and a non-null enabled flag.
 */
package velrato.android.common.structure.domain.db.clubfeature;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class ClubFeatureSchema implements BaseTable {
    public static final ClubFeatureSchema.Companion Companion = new ClubFeatureSchema.Companion((byte) 0);
    private static String tableName = "club_feature";
    private static String nameColumn = "name";
    private static String clubIdColumn = "club_id";
    private static String enabledColumn = "enabled";

    public static String getTableName() {
        return tableName;
    }

    public static String getNameColumn() {
        return nameColumn;
    }

    public static String getClubIdColumn() {
        return clubIdColumn;
    }

    public static String getEnabledColumn() {
        return enabledColumn;
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // addIndex is chained right after the club id column, which is the column the insert step
        // filters on when it deletes a club's rows; the enabled flag is an INTEGER column because
        // SQLite has no boolean type.
        SqlUtils.newTable(db, tableName)
                .addIdColumn()
                .addColumn(clubIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                    .addIndex()
                .addColumn(nameColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(enabledColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * Upgrading from any older version leaves this table as it is.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
