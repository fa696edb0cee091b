package velrato.android.common.structure.domain.sync.task.heartrate;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.j;
import rx.k;

/**
 * Sync task whose observable runs the heart rate value upload on each subscription.
 */
public final class ActivityHeartRateSyncTask extends SyncTask {
    public ActivityHeartRateValuesSync heartRateSync;

    @Override
    public final j<Number> createSyncObservable() {
        return j.a(new HeartRateSyncOnSubscribe());
    }

    final class HeartRateSyncOnSubscribe implements j.a_2 {
        private HeartRateSyncOnSubscribe() {
        }

        @Override
        public final void call(Object o) {
            k subscriber = (k) o;
            Logger.log("Run activity heart rate sync task");
            // A new observable is built per subscription, so every subscriber starts its own run
            // of the upload.
            j.a(ActivityHeartRateSyncTask.this.heartRateSync).a(subscriber);
        }
    }
}
