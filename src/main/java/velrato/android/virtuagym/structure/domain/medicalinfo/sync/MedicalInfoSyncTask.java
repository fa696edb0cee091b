/*
 * Runs the four medical info sync steps in a fixed order as a single sync task.
 * createSyncObservable wraps RunSyncTask, which builds a Single from each step. The steps run in
 * order: the deleted sender, the unsynced sender, the update sender and finally the downloader,
 * all on the io scheduler.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class MedicalInfoSyncTask extends SyncTask {

    public DeletedMedicalInfoSender deleteSender;
    public MedicalInfoSync updateSender;
    public UnsyncedMedicalInfoSender unsyncedSender;
    public MedicalInfoDownloader downloader;
    public ProfileHelper dataSource;

    @Override
    public Single<Number> createSyncObservable() {
        return Single.create(new RunSyncTask(this));
    }

    static final class NoOpAction<T> implements Action1<T> {
        public static final NoOpAction INSTANCE = new NoOpAction<>();
        @Override
        public final void call(T it) {

        }
    }
    /**
     * Single.concat subscribes to each step only after the previous one has succeeded, so local
     * deletions and new records reach the server before the download writes rows. An error stops
     * the chain and goes to the SyncErrorHandler, and only completion after all four steps is
     * reported through the TimedSubscriber. NoOpAction discards the value each step emits.
     */
    public static final class RunSyncTask<T> implements Single.OnSubscribe {
        final MedicalInfoSyncTask syncTask;

        public RunSyncTask(MedicalInfoSyncTask syncTask) {
            this.syncTask = syncTask;
        }

        @Override
        public final void call(Object o) {
            SingleSubscriber it = (SingleSubscriber) o;
            Logger.info("Run medical info sync task");
            Single obs1 = Single.create(syncTask.deleteSender);
            Single obs2 = Single.create(syncTask.unsyncedSender);
            Single obs3 = Single.create(syncTask.updateSender);
            Single obs4 = Single.create(syncTask.downloader);
            Single.concat(obs1, obs2, obs3, obs4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(NoOpAction.INSTANCE, new SyncErrorHandler(it), new TimedSubscriber(it, "medical info sync task finished"));
        }
    }
}
