/*
 * Static helpers that change notification state and persist it through the query objects, each
 * returning a Single of a row count.
 */
package velrato.android.virtuagym.structure.domain.notification;

import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.notification2.InsertNotification;
import velrato.android.virtuagym.structure.domain.notification2.MarkNotificationsViewed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Single;

public final class NotificationUpdater {
    public static Single<Integer> markNotificationForSync(Notification notification) {
        // The singleton list cannot be resized, but its element is the caller's own object, so the
        // flags set below also change that object.
        List<Notification> notifications = Collections.singletonList(notification);
        Iterator iterator = notifications.iterator();

        while(iterator.hasNext()) {
            Notification mNotification = (Notification)iterator.next();
            // Setting dirty, viewed and clicked together makes the next sync send the notification
            // as viewed and clicked.
            mNotification.dirty = true;
            mNotification.viewed = true;
            mNotification.clicked = true;
        }

        // The updated notification is written back through InsertNotification rather than a column
        // update.
        return new InsertNotification(notifications).execute();
    }

    public static Single<Integer> clearNotifications() {
        // Clearing marks notifications as viewed rather than deleting any rows.
        return new MarkNotificationsViewed().execute();
    }
}
