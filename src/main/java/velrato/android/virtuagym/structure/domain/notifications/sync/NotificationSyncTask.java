/*
 * Runs the full notification sync: dirty local states are sent first and the server list is
 * downloaded after that. Single.concat subscribes to the downloader only after the sender has
 * emitted, so pending changes go out before the server list is stored. Everything runs on the io
 * scheduler. Emitted values are ignored, completion is reported through TimedSubscriber, and the
 * first error stops the chain and goes to SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.notifications.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Actions;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class NotificationSyncTask extends SyncTask {

    public DirtyNotificationsSender dirtySender;

    public NotificationDownloader notificationDownloader;

    public final Single<Number> createSyncObservable() {
        return Single.create(new SyncSubscriber());
    }

    final class SyncSubscriber implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            SingleSubscriber<? super Number> singleSubscriber = (SingleSubscriber<? super Number>) o;
            // concat yields an Observable, so the three-argument subscribe is used: empty onNext,
            // error handler, then the TimedSubscriber as onCompleted.
            Single.concat(
                    Single.create(dirtySender),
                    Single.create(notificationDownloader))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(),
                            new SyncErrorHandler(singleSubscriber),
                            new TimedSubscriber<Void>(singleSubscriber, "notification sync task finished")
                    );
        }
    }
}
