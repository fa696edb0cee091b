/*
 * Pushes locally changed notification states to the server. It queries the notification rows whose
 * dirty column is 1 and builds one update request per row, carrying guid, viewed and clicked.
 * After each request succeeds, that notification is stored again with dirty set to false. The
 * per-notification chains are combined with RxUtils.zip, the combined result completes a
 * TimedSubscriber, and any error goes to SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.api.notification.body.NotificationUpdateBody;
import velrato.android.virtuagym.structure.domain.api.notification.request.NotificationDetailRequest;
import velrato.android.virtuagym.structure.domain.api.notification.result.NotificationResult;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.notification2.InsertNotification;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class DirtyNotificationsSender implements Single.OnSubscribe {

    public NotificationUpdater notificationStore;

    public NotificationResult notificationApi;

    public NotificationRepository dirtyStore;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "dirty notifications updated");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        // The query is equivalent to selecting from notification where dirty equals 1.
        dirtyStore.getNotificationsByQuery(
                new QueryBuilder().select()
                        .appendAll("FROM", new String[]{"notification"})
                        .append("WHERE", "dirty")
                        .appendValue(1).build())
                .flatMap(new DirtyNotificationsMapper())
                .subscribe(timedSubscriber, errorHandler);
    }

    final class DirtyNotificationsMapper implements Func1 {

        @Override
        public final Object call(Object o) {
            final List<Notification> notifications = (List<Notification>) o;
            // There is one chain per dirty row, and each chain contains its own server request
            // followed by its local store.
            List<Single<Void>> dirtyNotifications = new ArrayList<>();

            for (int i = 0, n = notifications.size(); i < n; i++) {
                Notification notification = notifications.get(i);

                // Only guid, viewed and clicked go to the server, so other local changes are not
                // sent by this request.
                NotificationDetailRequest request = new NotificationDetailRequest(
                        new NotificationUpdateBody(
                                notification.guid,
                                notification.viewed,
                                notification.clicked));

                NotificationSender sender = new NotificationSender(notification);
                // Because of flatMap, the flag is cleared only after the server call succeeds. A
                // failed request skips the store, so that row still has dirty = 1 for the next
                // run.
                dirtyNotifications.add(notificationApi.execute(request).flatMap(sender));
            }

            // All chains are combined into one Single, so the timed subscriber is reached only
            // through this combined result.
            return RxUtils.zip(dirtyNotifications);
        }

        // Once sent, the notification is stored again as no longer dirty.
        final class NotificationSender implements Func1 {
            private Notification notification;

            public NotificationSender(Notification notification) {
                this.notification = notification;
            }

            @Override
            public final Object call(Object o) {
                // This changes the same object the query returned and then writes it through
                // InsertNotification as a one-element list.
                notification.dirty = false;
                List<Notification> notifications = Collections.singletonList(notification);
                return new InsertNotification(notifications).execute();
            }
        }
    }
}
