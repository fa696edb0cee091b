/*
 * Syncs the plan instances of the coach's currently selected client. On subscribe it reads the
 * selected Member from the repository. If that member exists and has a member id, it is handed to
 * the shared PlanInstanceSyncTask, on both its planInstance field and its clientApi's coachClient,
 * and that task is then run. The result is reported through a TimestampedCacheSync keyed by the
 * member's local id. With no usable member the task ends with 0, and errors from either step go to
 * SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.coachplan.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class CoachClientPlanSyncTask extends SyncTask {

    public CoachClientQuery planInstanceRepository;

    public PlanInstanceSyncTask planInstanceSyncTask;

    public final Single<Number> createSyncObservable() {
        return Single.create(new SyncSubscriber());
    }

    final class SyncSubscriber implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            final SingleSubscriber<? super Number> singleSubscriber = ((SingleSubscriber<? super Number>) o);

            planInstanceRepository.getSelectedCoachClient().subscribe(new Action1<Member>() {
                @Override
                public final void call(Member planInstance) {
                    if (planInstance != null && planInstance.hasMemberId()) {

                        // Both fields must be set before Single.create subscribes the downloader,
                        // because getPlanInstances reads clientApi and createDownloadAction reads
                        // planInstance.
                        CoachClientPlanSyncTask.this.planInstanceSyncTask.planInstance = planInstance;
                        CoachClientPlanSyncTask.this.planInstanceSyncTask.clientApi.coachClient = planInstance;

                        // The nested Single's result is passed on to the outer subscriber through
                        // TimestampedCacheSync, which is built with the local member id and the
                        // PLAN_INSTANCE sync type.
                        Single.create(CoachClientPlanSyncTask.this.planInstanceSyncTask).subscribe(new TimestampedCacheSync(singleSubscriber, "coach client plan instance sync finished", planInstance.getLocalMemberId(), SyncHelper.SyncType.PLAN_INSTANCE), new SyncErrorHandler(singleSubscriber));

                    } else {
                        // No client is selected, or the client has no member id, so there is
                        // nothing to download and the task reports 0.
                        singleSubscriber.onSuccess(0L);
                    }
                }
            }, new SyncErrorHandler(singleSubscriber));
        }
    }
}
