/*
 * Runs one food plan sync for the selected coach client as an Rx Single, delegating the download
 * itself to FoodPlanSync. On subscription it reads the selected client; with no client or no
 * member id it succeeds with 0 and downloads nothing. Otherwise it assigns the client to
 * FoodPlanSync and to that task's requester, then subscribes to the task. A TimestampedCacheSync
 * keyed by the client's local member id reports success, and a SyncErrorHandler forwards failures.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.foodplan;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class FoodPlanDownloadSync extends SyncTask {

    /**
     * The download task; a single reused instance whose client fields are replaced on each run.
     */
    public FoodPlanSync foodPlanSync;

    /**
     * Only used to read the selected coach client.
     */
    public CoachClientQuery repository;

    @Override
    public final Single<Number> createSyncObservable() {
        // A new OnSubscribe per Single, so each subscription reads the selected client again.
        return Single.create(new FoodPlanOnSubscribe());
    }

    public final class FoodPlanOnSubscribe implements Single.OnSubscribe<Number> {

        @Override
        public final void call(final SingleSubscriber<? super Number> singleSubscriber) {
            repository.getSelectedCoachClient()
                    .subscribe(new Action1<Member>() {
                        @Override
                        public final void call(Member coachClient) {
                            // Nothing to sync for a missing client or member id, so the Single
                            // succeeds with 0 instead of failing.
                            if (coachClient == null || !coachClient.hasMemberId()) {
                                singleSubscriber.onSuccess(new Long(0));
                                return;
                            }

                            // Both assignments must come first: the request is built from the
                            // requester's client and the task name from this field.
                            foodPlanSync.coachClient = coachClient;
                            foodPlanSync.requester.coachClient = coachClient;

                            // A failed download ends the sync with its error.
                            Single.create(foodPlanSync)
                                    .subscribe(new TimestampedCacheSync(singleSubscriber, "coach client food plan sync finished", coachClient.getLocalMemberId(), SyncHelper.SyncType.FOOD_PLAN),
                                            new SyncErrorHandler(singleSubscriber));
                        }
                    }, new SyncErrorHandler(singleSubscriber));
        }
    }
}
