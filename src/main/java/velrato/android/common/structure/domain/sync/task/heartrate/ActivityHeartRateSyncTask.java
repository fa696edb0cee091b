/*
 * Sync task whose Single, when subscribed, logs the start of the heart rate sync. It then
 * subscribes the caller's subscriber to a Single over the injected ActivityHeartRateValuesSync, so
 * success and errors pass straight through.
 */
package velrato.android.common.structure.domain.sync.task.heartrate;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityHeartRateSyncTask extends SyncTask {
    public ActivityHeartRateValuesSync heartRateSync;

    @Override
    public final Single<Number> createSyncObservable() {
        return Single.create(new HeartRateSyncOnSubscribe());
    }

    /**
     * Because the work is deferred to call, the log and the query run only when the task's Single
     * is subscribed.
     */
    final class HeartRateSyncOnSubscribe implements Single.OnSubscribe {
        private HeartRateSyncOnSubscribe() {
        }

        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            Logger.log("Run activity heart rate sync task");
            Single.create(ActivityHeartRateSyncTask.this.heartRateSync).subscribe(subscriber);
        }
    }
}
