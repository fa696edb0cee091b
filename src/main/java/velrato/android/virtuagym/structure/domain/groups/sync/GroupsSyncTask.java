/*
 * Runs the joined-groups download as a sync task. createSyncObservable marks the GROUPS sync as
 * started in SyncManager as soon as it is called, before anyone subscribes. On subscribe it runs
 * JoinedGroupsDownloader. On success it posts a GROUPS sync-finished notice on SyncBus and then
 * lets the TimedSubscriber do its own handling. Errors go to SyncErrorHandler, and this class
 * posts no finished notice for them.
 */
package velrato.android.virtuagym.structure.domain.groups.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Single;
import rx.SingleSubscriber;

public final class GroupsSyncTask extends SyncTask {

    public JoinedGroupsDownloader joinedGroupsDownloader;

    public SyncBus groupsUpdater;

    public final Single<Number> createSyncObservable() {
        // The start is recorded at build time, so a Single that is built but never subscribed
        // still counts as started.
        SyncManager.startSync(SyncManager.SyncType.GROUPS);
        Logger.debug("Run club sync task");
        return Single.create(new SyncSubscriber());
    }

    final class SyncSubscriber implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            SingleSubscriber<? super Number> singleSubscriber = (SingleSubscriber<? super Number>) o;
            TimedSubscriber subscriber = new TimedSubscriber<Void>(singleSubscriber, "joined groups sync task finished") {
                @Override
                public final void call() {
                    // The finished notice is sent before super.call, so listeners hear of the
                    // finish before the TimedSubscriber acts.
                    SyncBus.notifySyncFinished(SyncManager.SyncType.GROUPS);
                    super.call();
                }
            };
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            Single.create(joinedGroupsDownloader).subscribe(subscriber, errorHandler);
        }
    }
}
