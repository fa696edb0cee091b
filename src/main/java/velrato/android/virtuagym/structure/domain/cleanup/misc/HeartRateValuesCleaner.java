/*
 * Cleanup step that deletes all stored heart rate sessions through HeartRateSessionDeleteAll and
 * reports the outcome to the cleanup subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionWriter;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionDeleteAll;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.SingleSubscriber;

public final class HeartRateValuesCleaner extends CleanupAction {

    public HeartRateSessionWriter heartRateValues;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        // Wraps the caller's subscriber under a label, so the delete's success reaches the caller
        // through this wrapper and not directly.
        final TimedSubscriber timedSubscriber = new TimedSubscriber<>(subscriber, "clean user activity heart rate values");

        // Errors are passed on to the subscriber.
        new HeartRateSessionDeleteAll().execute()
                .subscribe(timedSubscriber, new SyncErrorHandler(subscriber));
    }

}
