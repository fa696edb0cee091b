/*
 * Runs the full body metric sync. createSyncObservable wraps BodyMetricSyncRunner, which runs
 * three steps in order on the io scheduler: the deleted sender, then the unsynced sender, then
 * either the download or a constant 0 when the profile has coaching features. Errors go to a
 * SyncErrorHandler and completion goes to a TimedSubscriber, both around the caller's subscriber.
 * Each resulting value then passes through BodyMetricSyncFinisher, which announces a finished
 * BODYMETRIC sync on SyncBus.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class SyncBodyMetricsTask extends SyncTask {
    public BodyMetricDownloader downloader;
    public SendDeletedBodyMetrics deletedSender;
    public SendUnsyncedBodyMetrics unsyncedSender;
    public ProfileHelper settings;

    public SyncBus syncHelper;

    public final Single<Number> createSyncObservable() {
        return Single.create((Single.OnSubscribe) new BodyMetricSyncRunner()).map(new BodyMetricSyncFinisher());
    }

    final class BodyMetricSyncRunner implements Single.OnSubscribe {
        private BodyMetricSyncRunner() {
        }

        @Override
        public final void call(Object obj) {
            SingleSubscriber kVar = (SingleSubscriber) obj;
            Logger.info("Run bodymetric sync task");
            Single db;
            // The download is skipped when the profile has coaching features
            if (SyncBodyMetricsTask.this.settings.hasCoachingFeatures()) {
                // The constant keeps the concat below the same shape whether or not the download
                // step runs.
                db = Single.just(0L);
            } else {
                db = Single.create((Single.OnSubscribe) SyncBodyMetricsTask.this.downloader);
            }
            // concat subscribes to each Single only after the previous one finishes. Local
            // deletions and uploads are therefore sent before the download's saves and deletes are
            // applied.
            Single.concat(Single.create((Single.OnSubscribe) SyncBodyMetricsTask.this.deletedSender), Single.create((Single.OnSubscribe) SyncBodyMetricsTask.this.unsyncedSender), db).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(rx.functions.Actions.empty(), new SyncErrorHandler(kVar), new TimedSubscriber(kVar, "bodymetric sync task finished"));
        }
    }

    final class BodyMetricSyncFinisher implements Func1 {
        private BodyMetricSyncFinisher() {
        }

        @Override
        public final Object call(Object obj) {
            Number number = (Number) obj;
            // This runs for every value that reaches map. The value itself is returned unchanged.
            SyncBus.notifySyncFinished(SyncManager.SyncType.BODYMETRIC);
            return number;
        }
    }
}
