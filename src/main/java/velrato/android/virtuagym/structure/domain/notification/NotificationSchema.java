/*
 * Defines the "notification" table: a unique, required GUID per push notification, its content and
 * deep link, and integer flags for viewed, clicked, dirty and deleted.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

public final class NotificationSchema implements BaseTable {
    @Override
    public final void create(SQLiteDatabase db) {
        // The GUID is declared not null and unique, and indexes are added for it, for timestamp
        // and for dirty, which back lookups, newest-first ordering and finding unsynced rows.
        SqlUtils.newTable(db, "notification")
                .addColumn("push_notification_guid", ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).addIndex()
                .addColumn("notification_text", ColumnType.TEXT)
                .addColumn("notification_image", ColumnType.TEXT)
                .addColumn("deeplink", ColumnType.TEXT)
                .addColumn("viewed", ColumnType.INTEGER)
                .addColumn("clicked", ColumnType.INTEGER)
                .addColumn("timestamp", ColumnType.INTEGER).addIndex()
                .addColumn("dirty", ColumnType.INTEGER).addIndex()
                .addColumn("deleted", ColumnType.INTEGER).create();
    }

    /**
     * Left empty, so existing tables are not changed when the database version rises.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }
}
