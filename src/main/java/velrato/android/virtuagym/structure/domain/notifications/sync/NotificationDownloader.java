/*
 * Downloads the notification list and mirrors it in local storage. The response is parsed with
 * notificationApi.response and mapped into Notification objects with JsonListMapper. The list is
 * then split by the deleted flag: deleted notifications are removed by guid and the rest are
 * inserted. Both database operations are zipped and run on the io scheduler. On success
 * CacheTimestampSync records the NOTIFICATION cache key, and errors go to SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.virtuagym.structure.domain.api.notification.request.NotificationListRequest;
import velrato.android.virtuagym.structure.domain.api.notification.result.NotificationResult;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.notification2.DeleteNotificationByGuid;
import velrato.android.virtuagym.structure.domain.notification2.InsertNotification;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheTimestampSync;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncCache;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class NotificationDownloader implements Single.OnSubscribe {

    public NotificationResult notificationApi;

    public NotificationUpdater notificationStore;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        // The cache timestamp is recorded only when the whole chain, including both database
        // writes, succeeds.
        CacheTimestampSync cacheTimestampSync = new CacheTimestampSync(singleSubscriber, "notifications downloaded", SyncCache.CacheKey.NOTIFICATION);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        notificationApi.execute(new NotificationListRequest())
                .map(new ParseResponseFunc(notificationApi.response))
                .map(new JsonListMapper(notificationApi.notification))
                .flatMap(new NotificationsSplitter())
                .subscribe(cacheTimestampSync, errorHandler);
    }

    final class NotificationsSplitter implements Func1 {

        @Override
        public final Object call(Object o) {
            List<Notification> notifications = (List<Notification>) o;
            List<Notification> deletedNotifications = new ArrayList<>();
            List<Notification> notDeletedNotifications = new ArrayList<>();
            // Each notification goes into exactly one of the two lists, keeping server order. For
            // example, five items with two marked deleted give a delete list of 2 and an insert
            // list of 3.
            for (int i = 0, notificationsSize = notifications.size(); i < notificationsSize; i++) {
                Notification notification = notifications.get(i);
                if (notification.deleted) {
                    deletedNotifications.add(notification);
                } else {
                    notDeletedNotifications.add(notification);
                }
            }

            // Deleted notifications are removed locally, the others are stored.
            Action2 f = Actions.empty();
            return Single.zip(new DeleteNotificationByGuid(deletedNotifications).execute(), new InsertNotification(notDeletedNotifications).execute(), Actions.toFunc(f))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
    }
}
