/*
 * Defines the club_member table. Static getters share the table and column names with the query
 * code. create builds the table with an id column, a non-null user id, a non-null unique member
 * id, a non-null indexed club id and a nullable external member id. upgrade adds the external
 * member id column to databases coming from version 11.
 */
package velrato.android.common.structure.domain.db.clubmember;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class ClubMemberSchema implements BaseTable {
    public static final ClubMemberSchema.Companion Companion = new ClubMemberSchema.Companion((byte) 0);
    private static String tableName = "club_member";
    private static String userIdColumn = "user_id";
    private static String clubIdColumn = "club_id";
    private static String memberIdColumn = "member_id";
    private static String externalMemberIdColumn = "external_member_id";

    public static String getTableName() {
        return tableName;
    }

    public static String getUserIdColumn() {
        return userIdColumn;
    }

    public static String getClubIdColumn() {
        return clubIdColumn;
    }

    public static String getMemberIdColumn() {
        return memberIdColumn;
    }

    public static String getExternalMemberIdColumn() {
        return externalMemberIdColumn;
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // member_id is UNIQUE, so a second row with the same member id breaks the constraint and
        // is rejected.
        SqlUtils.newTable(db, tableName)
                .addIdColumn()
                .addColumn(userIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(memberIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL, SqlUtils.ColumnConstraint.UNIQUE)
                .addColumn(clubIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                    .addIndex()
                .addColumn(externalMemberIdColumn, SqlUtils.ColumnType.TEXT)
                    .create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // The column is added only when the upgrade starts exactly at version 11; create already
        // includes it, and an upgrade from any other version leaves the table as it is.
        if (oldVersion == 11) {
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + externalMemberIdColumn + " TEXT");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
