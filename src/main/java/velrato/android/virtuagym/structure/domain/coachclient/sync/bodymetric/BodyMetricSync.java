/*
 * Runs one body metric sync for the selected coach client as an Rx Single. On subscription it
 * reads the selected client and succeeds with 0 if there is none or it has no member id. Otherwise
 * it points the download task and its requester at that client and subscribes to the task. A
 * TimestampedCacheSync reports the result, and a SyncErrorHandler sends failures to the same
 * subscriber.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class BodyMetricSync extends SyncTask {

    /**
     * A single reused task instance; each run overwrites its client fields.
     */
    public BodyMetricDownloadSync bodyMetricDownloadSync;
    /**
     * Only used to read the selected coach client.
     */
    public CoachClientQuery repository;

    @Override
    public final Single<Number> createSyncObservable() {
        return getBodyMetrics();
    }

    /**
     * Work starts only on subscription, so the client is read at that time, not when this method
     * is called.
     */
    public final Single<Number> getBodyMetrics() {
        return Single.create(new BodyMetricOnSubscribe());
    }

    private final class BodyMetricOnSubscribe implements Single.OnSubscribe<Number> {
        @Override
        public final void call(final SingleSubscriber<? super Number> singleSubscriber) {
            repository.getSelectedCoachClient()
                    .subscribe(new Action1<Member>() {
                        @Override
                        public final void call(Member coachClient) {
                            // Missing client or member id is not an error: the sync succeeds with
                            // 0.
                            if (coachClient == null || !coachClient.hasMemberId()) {
                                singleSubscriber.onSuccess(new Long(0));
                                return;
                            }

                            // Must happen before Single.create below, because the task reads these
                            // fields when it runs.
                            bodyMetricDownloadSync.coachClient = coachClient;
                            bodyMetricDownloadSync.requester.coachClient = coachClient;

                            // A failed download ends the sync with its error.
                            Single.create(bodyMetricDownloadSync)
                                    .subscribe(new TimestampedCacheSync(singleSubscriber, "coach client bodymetric sync finished", coachClient.getLocalMemberId(), SyncHelper.SyncType.BODY_METRIC),
                                            new SyncErrorHandler(singleSubscriber));
                        }
                    }, new SyncErrorHandler(singleSubscriber));
        }
    }

}
