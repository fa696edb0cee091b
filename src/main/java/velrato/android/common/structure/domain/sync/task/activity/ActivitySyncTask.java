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

import rx.b.e;
import rx.b.g;
import rx.c.e.i;
import rx.f_2;
import rx.j;
import rx.k;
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
     * The finished event is published only after the merged sync emits its result, and the result
     * is passed on unchanged.
     */
    public final j<Number> createSyncObservable() {
        return j.a(new SyncActivities())
                .b(new PublishEvent());
    }

    final class SyncActivities implements j.a_2 {
        @Override
        public final void call(Object o) {
            k<? super Long> singleSubscriber = (k<? super Long>) o;

            Logger.info("Run activity sync task");

            j<Long> step1 = j.a(downloadActivities);
            // Coaching users skip the download; on a first sync local activities are wiped and force inserted.
            if (mUserDetails.hasCoachingFeatures()) {
                step1 = i.a(0L);
            } else {
                // A stored timestamp of 0 means activities have never synced, so the local table
                // is cleared and refilled from the server.
                Timestamp lastSyncTimestamp = SyncManager.getLastSyncFor(SyncManager.SyncType.ACTIVITY);
                if (lastSyncTimestamp.getValue() == 0L) {
                    step1 = ActInstRxQueries.deleteAll().a(new DownloadForceInsertActivitiesFunc());
                }
            }

            j<Number> step2 = j.a(sendDeletedActivities);

            j<Number> step3 = j.a(sendUnSyncedActivities);

            // The steps are merged, not chained, so they run in parallel with no guaranteed order
            // between upload and download.
            f_2 merged = j.a(
                    step2,
                    step3,
                    step1,
                    j.a(mSendUpdatedActivities)
            ).b(Schedulers.io()).a(Schedulers.io());
            e.a_2 emptyAction = e.a();
            SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(singleSubscriber, "activity sync task finished");
            // One error handler serves every step, so a failure in any merged step fails the whole
            // activity sync.
            merged.a((rx.b.b_2) emptyAction, (rx.b.b_2) throwableListener, (rx.b.a_2) timedSubscriber);
        }
    }

    public final class DownloadForceInsertActivitiesFunc implements g {
        @Override
        public final Object call(Object o) {
            j<Long> observable = j.a(mDownloadForceInsertActivities);
            return observable;
        }
    }

    final class PublishEvent implements g {
        @Override
        public final Object call(Object o) {
            Long result = (Long) o;
            SyncBus.notifySyncFinished(SyncManager.SyncType.ACTIVITY);
            return result;
        }
    }
}
