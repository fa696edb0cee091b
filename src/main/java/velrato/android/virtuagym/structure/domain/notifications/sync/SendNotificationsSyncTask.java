/*
 * Sends only dirty notification states and downloads nothing. On subscribe it runs the shared
 * DirtyNotificationsSender, subscribing and observing on the io scheduler. Success is reported
 * through a TimedSubscriber and errors through SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Task that sends dirty states of notifications to the server.
 */
public final class SendNotificationsSyncTask extends SyncTask {

    public DirtyNotificationsSender sendDirtyNotifications;

    @Override
    public final Single<Number> createSyncObservable() {
        return Single.create(new SyncSubscriber());
    }

    public final class SyncSubscriber implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            @SuppressWarnings("unchecked")
            final SingleSubscriber<? super Number> singleSubscriber = ((SingleSubscriber<? super Number>) o);

            Logger.debug("Run send notifications sync task");
            TimedSubscriber<Void> subscriber = new TimedSubscriber<>(singleSubscriber, "send notifications sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

            // The field is read when the Single is subscribed, not when createSyncObservable is
            // called. It must therefore be assigned before subscription.
            DirtyNotificationsSender dirtyNotificationsSender = SendNotificationsSyncTask.this.sendDirtyNotifications;

            // The raw casts let the sender's untyped OnSubscribe, and the two handlers, fit the
            // Single and subscribe signatures.
            Single.create((Single.OnSubscribe) dirtyNotificationsSender)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe((Action1) subscriber, (Action1) errorHandler);
        }
    }
}
