/*
 * Describes the member_permission table. A static initializer sets its table and column names, and
 * the static getters expose them, so reader and delete operations refer to the same strings.
 * create builds the table from those names. upgrade makes no schema change.
 */
package velrato.android.common.structure.domain.db.memberpermissions;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

import kotlin.jvm.internal.Intrinsics;

public final class MemberPermissionsTable implements BaseTable {
    public static final TableCompanion companion;

    private static String tableName;

    private static String technicalNameColumn;

    private static String clubIdColumn;

    private static String memberIdColumn;

    public static final String getTableName() {
        return tableName;
    }

    public static final String getTechnicalNameColumn() {
        return technicalNameColumn;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getMemberIdColumn() {
        return memberIdColumn;
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // Throws for a null db before any table building starts.
        Intrinsics.checkParameterIsNotNull(db, "db");
        // Columns come after the id column in this order, and each one is NOT NULL. addIndex
        // follows the club id column, and create() finishes the chain against db.
        SqlUtils.newTable(db, tableName).addIdColumn()
                .addColumn(memberIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(clubIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addIndex()
                .addColumn(technicalNameColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL).create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // Apart from this null check, upgrade does nothing, so an existing table keeps its
        // create-time columns for every oldVersion.
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    public static final class TableCompanion {
        private TableCompanion() {
        }

        public TableCompanion(byte marker) {
            this();
        }
    }

    static {
        tableName = "member_permission";
        technicalNameColumn = "technical_name";
        clubIdColumn = "club_id";
        memberIdColumn = "member_id";
        companion = new TableCompanion((byte) 0);
        tableName = "member_permission";
        technicalNameColumn = "technical_name";
        clubIdColumn = "club_id";
        memberIdColumn = "member_id";
    }
}
