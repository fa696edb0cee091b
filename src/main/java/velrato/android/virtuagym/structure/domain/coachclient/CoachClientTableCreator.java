/*
 * Defines the coach_client SQLite table and migrates it: create builds the full column set through
 * the SqlUtils table builder, and upgrade either rebuilds the table or adds one column, depending
 * on the exact old schema version.
 */
package velrato.android.virtuagym.structure.domain.coachclient;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

/**
 * Creates the table for coach clients
 */
public final class CoachClientTableCreator implements BaseTable {

    @Override
    public final void create(final SQLiteDatabase db) {
        SqlUtils.TableBuilder tableCreator = SqlUtils.newTable(db, "coach_client");
        // member_id (also unique), user_id and club_id are indexed; club_id, length, weight,
        // firstname, lastname and modified are NOT NULL and need a value on every insert. SQLite
        // lets several rows hold a null member_id despite UNIQUE.
        tableCreator.addIdColumn()
            .addColumn("member_id", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.UNIQUE).addIndex()
            .addColumn("user_id", SqlUtils.ColumnType.INTEGER).addIndex()
            .addColumn("club_id", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addIndex()
            .addColumn("length", SqlUtils.ColumnType.REAL, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn("weight", SqlUtils.ColumnType.REAL, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn("firstname", SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn("lastname", SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
            .addColumn("email", SqlUtils.ColumnType.TEXT)
            .addColumn("phone_landline", SqlUtils.ColumnType.TEXT)
            .addColumn("phone_mobile", SqlUtils.ColumnType.TEXT)
            .addColumn("birthday", SqlUtils.ColumnType.TEXT)
            .addColumn("street", SqlUtils.ColumnType.TEXT)
            .addColumn("street_extra", SqlUtils.ColumnType.TEXT)
            .addColumn("zip_code", SqlUtils.ColumnType.TEXT)
            .addColumn("city", SqlUtils.ColumnType.TEXT)
            .addColumn("country_code", SqlUtils.ColumnType.TEXT)
            .addColumn("picture", SqlUtils.ColumnType.TEXT)
            .addColumn("gender", SqlUtils.ColumnType.TEXT)
            .addColumn("is_pro", SqlUtils.ColumnType.INTEGER)
            .addColumn("pro_start", SqlUtils.ColumnType.INTEGER)
            .addColumn("pro_end", SqlUtils.ColumnType.INTEGER)
            .addColumn("language", SqlUtils.ColumnType.TEXT)
            .addColumn("account_number", SqlUtils.ColumnType.TEXT)
            .addColumn("account_holder", SqlUtils.ColumnType.TEXT)
            .addColumn("account_place", SqlUtils.ColumnType.TEXT)
            .addColumn("bic_code", SqlUtils.ColumnType.TEXT)
            .addColumn("last_invite_sent", SqlUtils.ColumnType.INTEGER)
            .addColumn("user_activation_pending", SqlUtils.ColumnType.INTEGER)
            .addColumn("dirty", SqlUtils.ColumnType.INTEGER)
            .addColumn("modified", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
            .create();
    }

    /**
     * Only the exact old versions 1 and 10 trigger work; any other old version leaves the table as
     * it is.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 1) {
            // Dropping and recreating discards all rows from version 1 and yields the current
            // columns, user_activation_pending included, so the version 10 step is not needed on
            // this path.
            SqlUtils.dropTable(db, "coach_client");
            create(db);
        }
        if (oldVersion == 10) {
            // Existing rows get NULL in the new column.
            SqlUtils.execSqlReportingFailure(db, "alter table coach_client add column user_activation_pending INTEGER");
        }
    }
}
