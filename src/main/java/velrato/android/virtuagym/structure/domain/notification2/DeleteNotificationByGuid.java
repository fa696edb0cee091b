/*
 * Deletes notifications from the notification table by push guid, one item at a time. Each item
 * whose delete removes at least one row adds 1 to the total.
 */
package velrato.android.virtuagym.structure.domain.notification2;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;

import java.util.List;

public final class DeleteNotificationByGuid extends ListCountQuery {
    @Override
    public final int countItem(Object item) {
        // Each list item must be a Notification, or the cast throws ClassCastException.
        Notification notification = (Notification) item;
        SQLiteDatabase database = this.database;
        String whereClause = this.buildWhereClause("push_notification_guid", (Long) null);
        String guid = notification.guid;
        // A missing guid is passed as an empty argument list.
        return database.delete("notification", whereClause, guid == null ? new String[0] : new String[]{guid}) > 0L ? 1 : 0;
    }

    public DeleteNotificationByGuid(List<Notification> notifications) {
        super(notifications);
    }
}
