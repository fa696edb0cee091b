package velrato.android.common.structure.domain.sync.task.foodplan;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.b.e;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

public final class FoodPlanSyncTask extends SyncTask {

    public FoodPlanDownloadTask downloadTask;
    public UnsyncedFoodPlanSyncTask unsyncedTask;

    @Override
    public final j<Number> createSyncObservable() {
        // Each subscription builds a new combined run, so re-subscribing repeats both the post and
        // the download.
        return j.a((j.a_2) new FoodPlanSyncSubscriber());
    }

    final class FoodPlanSyncSubscriber implements j.a_2<Number> {

        private FoodPlanSyncSubscriber() {
        }

        @Override
        public final void call(k<? super Number> singleSubscriber) {
            // posts the unsynced food plans and downloads the food plans, finishing once both are done
            j.a(j.a(unsyncedTask), j.a(downloadTask))
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(e.a(),
                      new SyncErrorHandler(singleSubscriber),
                      new TimedSubscriber(singleSubscriber, "food plan sync task finished"));
        }
    }
}
