/*
 * Runs the whole food plan sync as one Single: the upload of unsynced plans first, then the
 * download, both on the io scheduler, with the outer subscriber told when the sequence ends or
 * fails.
 */
package velrato.android.common.structure.domain.sync.task.foodplan;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Actions;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class FoodPlanSyncTask extends SyncTask {

    public FoodPlanDownloadTask downloadTask;
    public UnsyncedFoodPlanSyncTask unsyncedTask;

    @Override
    public final Single<Number> createSyncObservable() {
        // Each subscription gets a new FoodPlanSyncSubscriber, so each subscriber starts its own
        // run of both tasks.
        return Single.create((Single.OnSubscribe) new FoodPlanSyncSubscriber());
    }

    final class FoodPlanSyncSubscriber implements Single.OnSubscribe<Number> {

        private FoodPlanSyncSubscriber() {
        }

        /**
         * concat subscribes to the download only after the upload Single has finished, so an
         * upload error reaches SyncErrorHandler and the download never starts. The value each step
         * emits is dropped by Actions.empty().
         */
        @Override
        public final void call(SingleSubscriber<? super Number> singleSubscriber) {
            // posts the unsynced food plans, then downloads the food plans, finishing once both are done
            Single.concat(Single.create(unsyncedTask), Single.create(downloadTask))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(),
                      new SyncErrorHandler(singleSubscriber),
                      new TimedSubscriber(singleSubscriber, "food plan sync task finished"));
        }
    }
}
