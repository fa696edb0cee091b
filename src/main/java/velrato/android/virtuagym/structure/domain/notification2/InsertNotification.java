/*
 * Saves notifications into the notification table, one row per item, replacing any row whose key
 * conflicts. Each Notification field is copied by hand into its own column. Every successful write
 * adds 1 to the returned count.
 */
package velrato.android.virtuagym.structure.domain.notification2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;

import java.util.List;

public final class InsertNotification extends ListCountQuery {
    public NotificationMapper notificationMapper;

    @Override
    public final int countItem(Object item) {
        // Booleans are stored as 1 or 0 and the timestamp as epoch seconds, as Timestamp.of reads it.
        Notification notification = (Notification) item;
        SQLiteDatabase database = this.database;
        ContentValues values = new ContentValues();
        // A null guid or null text field is stored as SQL NULL.
        values.put("push_notification_guid", notification.guid);
        values.put("notification_text", notification.text);
        values.put("notification_image", notification.image);
        values.put("deeplink", notification.deeplink);
        values.put("viewed", Integer.valueOf(notification.viewed?1:0));
        values.put("clicked", Integer.valueOf(notification.clicked?1:0));
        values.put("dirty", Integer.valueOf(notification.dirty?1:0));
        // The timestamp must be non-null, or this line throws NullPointerException and the item is
        // not written.
        values.put("timestamp", Long.valueOf(notification.timestamp.getSeconds()));
        values.put("deleted", Integer.valueOf(notification.deleted?1:0));
        // replace returns -1 on failure, so a failed write counts as 0 and does not stop the
        // remaining items.
        return database.replace("notification", (String)null, values) > 0L?1:0;
    }

    public InsertNotification(List<Notification> notifications) {
        super(notifications);
        // Injection fills notificationMapper from the application component held in
        // ComponentHolder.
        DomainInjectionComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }
}
