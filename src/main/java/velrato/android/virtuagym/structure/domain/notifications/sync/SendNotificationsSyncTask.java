package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.b.b_2;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Task that sends dirty states of notifications to the server.
 */
public final class SendNotificationsSyncTask extends SyncTask {

    public DirtyNotificationsSender sendDirtyNotifications;

    /**
     * Runs only the dirty-notification upload, on the io scheduler, without downloading.
     */
    public final class SyncSubscriber implements j.a_2 {

        @Override
        public final void call(Object o) {
            @SuppressWarnings("unchecked")
            final k<? super Number> singleSubscriber = ((k<? super Number>) o);

            Logger.debug("Run send notifications sync task");
            TimedSubscriber<Void> subscriber = new TimedSubscriber<>(singleSubscriber, "send notifications sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

            // Throws a NullPointerException when subscribed if sendDirtyNotifications was never
            // set.
            DirtyNotificationsSender dirtyNotificationsSender = SendNotificationsSyncTask.this.sendDirtyNotifications;

            j.a((j.a_2) dirtyNotificationsSender)
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a((b_2) subscriber, (b_2) errorHandler);
        }
    }
}
