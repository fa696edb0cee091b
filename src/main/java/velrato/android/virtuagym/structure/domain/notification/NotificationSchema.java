package velrato.android.virtuagym.structure.domain.notification;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.Table;

public final class NotificationSchema implements Table {
    @Override
    public final void create(SQLiteDatabase db) {
        // push_notification_guid must be present and unique, so a second insert with the same guid
        // breaks that constraint.
        SqlUtils.newTable(db, "notification")
                .column("push_notification_guid", ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).endColumn()
                .column("notification_text", ColumnType.TEXT)
                .column("notification_image", ColumnType.TEXT)
                .column("deeplink", ColumnType.TEXT)
                .column("viewed", ColumnType.INTEGER)
                .column("clicked", ColumnType.INTEGER)
                .column("timestamp", ColumnType.INTEGER).endColumn()
                .column("dirty", ColumnType.INTEGER).endColumn()
                .column("deleted", ColumnType.INTEGER).execute();
    }

    /**
     * No upgrade steps exist, so a schema change here reaches only newly created databases.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }
}
