/*
 * Runs the plan instance sync as three steps in a fixed order. First it deletes on the server the
 * rows deleted on the device, then it uploads rows created on the device, then it downloads the
 * server list. The download is replaced by a constant 0 when the profile has coaching features.
 * Every step runs on the io scheduler. Per-step values are dropped, and only completion or the
 * first error is reported.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class PlanInstanceSyncTask extends SyncTask {

    @Inject
    public PlanInstanceUploader uploader;
    @Inject
    public PlanInstanceDeleter deleter;
    @Inject
    public PlanInstanceDownloader downloader;
    @Inject
    public ProfileHelper settings;

    @Override
    public final Single<Number> createSyncObservable() {
        return Single.create(new PlanInstanceSyncAction());
    }

    final class PlanInstanceSyncAction implements Single.OnSubscribe<Number> {
        @Override
        public final void call(SingleSubscriber<? super Number> subscriber) {
            Logger.info("Run plan instance sync task");

            TimedSubscriber onCompleted = new TimedSubscriber<>(subscriber, "plan instance sync task finished");
            Action1<Throwable> onError = new SyncErrorHandler(subscriber);

            // For example, when hasCoachingFeatures() is true, the third step emits 0L at once and
            // no download request is made.
            Single<Long> downloadPlanInstancesIfApplicable = settings.hasCoachingFeatures() ? ScalarSynchronousSingle.create(0L) : Single.create(downloader);

            // concat subscribes to each single only after the previous one has succeeded. Local
            // deletions and uploads therefore reach the server before the server list is written
            // back. An error in any step stops the remaining steps.
            Single.concat(Single.create(deleter), Single.create(uploader), downloadPlanInstancesIfApplicable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), onError, onCompleted);
        }
    }
}
