package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.b.e;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

public final class NotificationSyncTask extends SyncTask {

    public DirtyNotificationsSender dirtySender;

    public NotificationDownloader notificationDownloader;

    public final j<Number> createSyncObservable() {
        return j.a(new SyncSubscriber());
    }

    final class SyncSubscriber implements j.a_2 {

        @Override
        public final void call(Object o) {
            k<? super Number> singleSubscriber = (k<? super Number>) o;
            // Sends local dirty changes before downloading, so the download does not overwrite
            // state the server has not received yet.
            j.a(
                    j.a(dirtySender),
                    j.a(notificationDownloader))
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(e.a(),
                            new SyncErrorHandler(singleSubscriber),
                            new TimedSubscriber<Void>(singleSubscriber, "notification sync task finished")
                    );
        }
    }
}
