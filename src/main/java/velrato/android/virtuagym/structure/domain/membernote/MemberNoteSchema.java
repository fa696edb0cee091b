/*
 * Defines the member_note SQLite table. create builds the full current layout with an id column,
 * indexes on note_id, local_member_id and member_id, and integer flags for modified, deleted and
 * dirty. upgrade adds the columns that older tables lack, choosing them by the exact old version
 * number.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class MemberNoteSchema implements BaseTable {
    @Override
    public final void create(SQLiteDatabase database) {
        // addIndex follows each of the three id columns, so lookups by note id, local member id or
        // server member id get an index.
        SqlUtils.newTable(database, "member_note").addIdColumn()
                .addColumn("note_id", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("local_member_id", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("member_id", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("club_id", SqlUtils.ColumnType.INTEGER)
                .addColumn("timestamp", SqlUtils.ColumnType.INTEGER)
                .addColumn("note_text", SqlUtils.ColumnType.TEXT)
                .addColumn("note_type", SqlUtils.ColumnType.TEXT)
                .addColumn("from_user_avatar", SqlUtils.ColumnType.TEXT)
                .addColumn("from_user_name", SqlUtils.ColumnType.TEXT)
                .addColumn("from_user_id", SqlUtils.ColumnType.INTEGER)
                .addColumn("modified", SqlUtils.ColumnType.INTEGER)
                .addColumn("deleted", SqlUtils.ColumnType.INTEGER)
                .addColumn("dirty", SqlUtils.ColumnType.INTEGER).create();
    }

    /**
     * Only old versions 1 and 8 take action here; for any other value, for example 5, both checks
     * fail and nothing changes.
     */
    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        // A version 1 table lacks local_member_id, so it is added and then indexed. Any exception
        // is logged and swallowed, so upgrade returns normally.
        if (oldVersion == 1) {
            try {
                String alterCommand = "alter table member_note add column local_member_id INTEGER";
                SqlUtils.execSqlReportingFailure(database, alterCommand);
                SqlUtils.createIndex(database, "member_note", new String[]{"local_member_id"});
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        // A version 8 table gets from_user_id, modified and deleted. No try block wraps these
        // three statements, unlike the version 1 step.
        if (oldVersion == 8) {
            String addFromUserId = "alter table member_note add column from_user_id INTEGER";
            SqlUtils.execSqlReportingFailure(database, addFromUserId);
            String addModifiedColumn = "alter table member_note add column modified INTEGER";
            SqlUtils.execSqlReportingFailure(database, addModifiedColumn);
            String addDeletedColumn = "alter table member_note add column deleted INTEGER";
            SqlUtils.execSqlReportingFailure(database, addDeletedColumn);
        }
    }
}
