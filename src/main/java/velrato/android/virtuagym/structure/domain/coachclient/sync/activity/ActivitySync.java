/*
 * Runs one activity sync for the selected coach client as an Rx Single. On subscription it reads
 * the selected client; with no client or no member id it succeeds with 0. Otherwise it reads the
 * last activity sync time and picks the force-insert task when that time is 0, or the incremental
 * download task when it is not. It points the chosen task and its requester at the client, then
 * subscribes with a TimestampedCacheSync for the result and a SyncErrorHandler that passes
 * failures to the same subscriber.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ActivitySync extends SyncTask {

    public ActivityDownloadSync activityDownloadSync;
    public ActivityForceInsertSync forceInsertSync;
    /**
     * Only getSelectedCoachClient is called on it; despite the field name it does not fetch
     * activities.
     */
    public CoachClientQuery getActivities;

    @Override
    public final Single<Number> createSyncObservable() {
        return sync();
    }

    /**
     * Nothing runs until the Single is subscribed, and each subscription reads the selected client
     * and the last sync time again.
     */
    public final Single<Number> sync() {
        return Single.create(new ActivitySync.ActivityOnSubscribe());
    }

    private final class ActivityOnSubscribe implements Single.OnSubscribe<Number> {
        @Override
        public final void call(final SingleSubscriber<? super Number> singleSubscriber) {
            getActivities.getSelectedCoachClient().subscribe(new Action1<Member>() {
                @Override
                public final void call(Member coachClient) {
                    // No client to sync: the sync still succeeds, with 0 as its value, so the
                    // caller sees nothing done rather than an error.
                    if (coachClient == null || !coachClient.hasMemberId()) {
                        singleSubscriber.onSuccess(new Long(0));
                        return;
                    }

                    // A value of 0 means no activity sync is recorded for this local member id,
                    // which selects the force-insert branch below.
                    long lastSyncTimestamp = SyncHelper.getLastSync(SyncHelper.SyncType.ACTIVITY, coachClient.getLocalMemberId()).getMillis();

                    Single<?> downloadActivities;
                    // Never synced for this client: insert all activities instead of downloading changes.
                    if (lastSyncTimestamp == 0) {
                        // The tasks are reused fields, so both the task and its requester must be
                        // pointed at this client before Single.create, replacing whatever client
                        // an earlier run set.
                        forceInsertSync.coachClient = coachClient;
                        forceInsertSync.requester.coachClient = coachClient;
                        downloadActivities = Single.create(forceInsertSync);
                    } else {
                        activityDownloadSync.coachClient = coachClient;
                        activityDownloadSync.requester.coachClient = coachClient;
                        downloadActivities = Single.create(activityDownloadSync);
                    }

                    // A failed download ends the sync with its error.
                    downloadActivities
                            .subscribe(new TimestampedCacheSync(singleSubscriber, "coach client activity sync finished", coachClient.getLocalMemberId(), SyncHelper.SyncType.ACTIVITY), new SyncErrorHandler(singleSubscriber));
                }
            }, new SyncErrorHandler(singleSubscriber));
        }
    }
}
