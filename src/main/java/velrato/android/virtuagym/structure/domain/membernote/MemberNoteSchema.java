package velrato.android.virtuagym.structure.domain.membernote;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.Table;

public final class MemberNoteSchema implements Table {
    @Override
    public final void create(SQLiteDatabase database) {
        // Defines the current full column set; upgrade must add the same columns for older
        // databases.
        SqlUtils.newTable(database, "member_note").begin()
                .column("note_id", SqlUtils.ColumnType.INTEGER).next()
                .column("local_member_id", SqlUtils.ColumnType.INTEGER).next()
                .column("member_id", SqlUtils.ColumnType.INTEGER).next()
                .column("club_id", SqlUtils.ColumnType.INTEGER)
                .column("timestamp", SqlUtils.ColumnType.INTEGER)
                .column("note_text", SqlUtils.ColumnType.TEXT)
                .column("note_type", SqlUtils.ColumnType.TEXT)
                .column("from_user_avatar", SqlUtils.ColumnType.TEXT)
                .column("from_user_name", SqlUtils.ColumnType.TEXT)
                .column("from_user_id", SqlUtils.ColumnType.INTEGER)
                .column("modified", SqlUtils.ColumnType.INTEGER)
                .column("deleted", SqlUtils.ColumnType.INTEGER)
                .column("dirty", SqlUtils.ColumnType.INTEGER).end();
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        // Only a version 1 database gains local_member_id, with an index on it for lookups by
        // local member.
        if (oldVersion == 1) {
            try {
                String alterCommand = "alter table member_note add column local_member_id INTEGER";
                SqlUtils.execSqlReportingFailure(database, alterCommand);
                SqlUtils.createIndex(database, "member_note", new String[]{"local_member_id"});
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        // Only exact version 8 gets these columns; each check compares one version, so other old
        // versions skip both blocks.
        if (oldVersion == 8) {
            String addFromUserId = "alter table member_note add column from_user_id INTEGER";
            // These statements run outside the try, so any failure reaching here stops the
            // upgrade.
            SqlUtils.execSqlReportingFailure(database, addFromUserId);
            String addModifiedColumn = "alter table member_note add column modified INTEGER";
            SqlUtils.execSqlReportingFailure(database, addModifiedColumn);
            String addDeletedColumn = "alter table member_note add column deleted INTEGER";
            SqlUtils.execSqlReportingFailure(database, addDeletedColumn);
        }
    }
}
