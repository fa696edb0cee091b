package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Actions;
import rx.functions.Func1;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Task that sends Activity changes to the API and downloads new changes.
 */
public final class ActivitySyncTask extends SyncTask {

    public ActInstRxQueries mActivityDataMapper;
    public ActivityForceDownloader mDownloadForceInsertActivities;
    public ActivityDownloader downloadActivities;
    public DeletedActivitiesSender sendDeletedActivities;
    public UnsyncedActivitiesSync sendUnSyncedActivities;
    public UpdatedActivitiesSync mSendUpdatedActivities;

    public SyncBus mSyncBus;
    public ProfileHelper mUserDetails;

    /**
     * The finished event is published only after the chained sync emits its result, and the result
     * is passed on unchanged.
     */
    public final Single<Number> createSyncObservable() {
        return Single.create(new SyncActivities())
                .map(new PublishEvent());
    }

    final class SyncActivities implements Single.OnSubscribe {
        @Override
        public final void call(Object o) {
            SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;

            Logger.info("Run activity sync task");

            Single<Long> step1 = Single.create(downloadActivities);
            // Coaching users skip the download; on a first sync local activities are wiped and force inserted.
            if (mUserDetails.hasCoachingFeatures()) {
                step1 = Single.just(0L);
            } else {
                // A stored timestamp of 0 means activities have never synced, so the local table
                // is cleared and refilled from the server.
                Timestamp lastSyncTimestamp = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.ACTIVITY.getKey());
                if (lastSyncTimestamp.getMillis() == 0L) {
                    step1 = ActInstRxQueries.deleteAll().flatMap(new DownloadForceInsertActivitiesFunc());
                }
            }

            Single<Number> step2 = Single.create(sendDeletedActivities);

            Single<Long> step3 = Single.create(sendUnSyncedActivities);

            // The steps are chained, not merged: deletions, unsynced and updated activities are sent
            // before the download, so local changes reach the server first.
            Observable merged = Single.concat(
                    step2,
                    step3,
                    Single.create(mSendUpdatedActivities),
                    step1
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            rx.functions.Action1 emptyAction = Actions.empty();
            SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(singleSubscriber, "activity sync task finished");
            // One error handler serves every step, so a failure in any chained step fails the whole
            // activity sync.
            merged.subscribe(emptyAction, (rx.functions.Action1) throwableListener, (rx.functions.Action0) timedSubscriber);
        }
    }

    public final class DownloadForceInsertActivitiesFunc implements Func1 {
        @Override
        public final Object call(Object o) {
            Single<Long> observable = Single.create(mDownloadForceInsertActivities);
            return observable;
        }
    }

    final class PublishEvent implements Func1 {
        @Override
        public final Object call(Object o) {
            Long result = (Long) o;
            SyncBus.notifySyncFinished(SyncManager.SyncType.ACTIVITY);
            return result;
        }
    }
}
