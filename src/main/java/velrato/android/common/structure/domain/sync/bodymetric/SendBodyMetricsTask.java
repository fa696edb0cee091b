package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import kotlin.d.b.g;

import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Sends local body metric changes without downloading anything.
 */
public final class SendBodyMetricsTask extends SyncTask {
    public SendDeletedBodyMetrics deletedSender;
    public SendUnsyncedBodyMetrics unsyncedSender;

    public final j<Number> send() {
        j<Number> single = j.a((j.a_2) new SendBodyMetrics());
        // Kotlin null check on the created single.
        g.a(single, "Single.create(SendBodyMetrics())");
        return single;
    }

    final class SendBodyMetrics implements j.a_2 {
        public SendBodyMetrics() {
        }

        @Override
        public final void call(Object obj) {
            k kVar = (k) obj;
            g.b(kVar, "singleSubscriber");
            Logger.info("Run send bodymetrics sync task");
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(kVar, "send bodymetrics sync task finished");
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(kVar);
            SendDeletedBodyMetrics sendDeletedBodyMetrics = SendBodyMetricsTask.this.deletedSender;
            if (sendDeletedBodyMetrics == null) {
                // This only throws when the field was never set.
                g.a("sendDeletedBodyMetrics");
            }
            j sendDeleted = j.a((j.a_2) sendDeletedBodyMetrics);
            SendUnsyncedBodyMetrics sendUnsyncedBodyMetrics = SendBodyMetricsTask.this.unsyncedSender;
            if (sendUnsyncedBodyMetrics == null) {
                g.a("sendUnSyncedBodyMetrics");
            }
            // Deletions are sent before unsynced entries; errors reach the caller through
            // SyncErrorHandler.
            j.a(sendDeleted, j.a((j.a_2) sendUnsyncedBodyMetrics)).b(Schedulers.io()).a(Schedulers.io())
                    .a(rx.b.e.a(), syncErrorHandler, timedSubscriber);
        }
    }
}
