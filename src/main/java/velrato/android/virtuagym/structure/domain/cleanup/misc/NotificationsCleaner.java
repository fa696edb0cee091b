/*
 * Cleanup step for notifications: it deletes the device registration, calls
 * DeviceRegistration.refreshToken, then deletes all stored notifications and hands success to a
 * CacheClearSync tied to the NOTIFICATION cache key. The registration calls run before the delete
 * is subscribed, so they have already happened even if the delete later fails.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.notification2.DeleteAllNotifications;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheClearSync;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncCache;

import rx.SingleSubscriber;

public final class NotificationsCleaner extends CleanupAction {

    public NotificationUpdater notificationsStore;

    public DeviceRegistration notificationCache;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        // Success goes through this wrapper together with the NOTIFICATION cache key; errors
        // bypass it and go to SyncErrorHandler.
        final CacheClearSync cacheClearSync = new CacheClearSync(subscriber, "clean notifications", SyncCache.CacheKey.NOTIFICATION);

        notificationCache.deleteRegistration();
        DeviceRegistration.refreshToken();

        new DeleteAllNotifications().execute()
                .subscribe(cacheClearSync, new SyncErrorHandler(subscriber));
    }

}
