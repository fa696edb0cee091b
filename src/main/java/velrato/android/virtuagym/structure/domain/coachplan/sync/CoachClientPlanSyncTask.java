package velrato.android.virtuagym.structure.domain.coachplan.sync;

import velrato.android.common.structure.data.rx.ErrorLogger;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.b.b_2;
import rx.j;
import rx.k;

public final class CoachClientPlanSyncTask extends SyncTask {

    public CoachClientQuery planInstanceRepository;

    public PlanInstanceSyncTask planInstanceSyncTask;

    public final j<Number> createSyncObservable() {
        return j.a(new SyncSubscriber());
    }

    /**
     * Emits 0 when no coach client with a member id is selected, so the sync still completes
     * instead of hanging.
     */
    final class SyncSubscriber implements j.a_2 {

        @Override
        public final void call(Object o) {
            final k<? super Number> singleSubscriber = ((k<? super Number>) o);

            planInstanceRepository.getSelectedCoachClient().a(new b_2<Member>() {
                @Override
                public final void call(Member planInstance) {
                    if (planInstance != null && planInstance.hasMemberId()) {

                        // Both the member and the API's coachClient must be set before the
                        // download starts; the shared planInstanceSyncTask keeps whichever client
                        // was assigned last.
                        CoachClientPlanSyncTask.this.planInstanceSyncTask.planInstance = planInstance;
                        CoachClientPlanSyncTask.this.planInstanceSyncTask.clientApi.coachClient = planInstance;

                        j.a(CoachClientPlanSyncTask.this.planInstanceSyncTask).a(new TimestampedCacheSync(singleSubscriber, "coach client plan instance sync finished", planInstance.localMemberId, SyncHelper.SyncType.PLAN_INSTANCE), new ErrorLogger());

                    } else {
                        // No selected client, or one without a member id, means nothing to sync; 0
                        // reports an empty run.
                        singleSubscriber.a(0L);
                    }
                }
            }, new ErrorLogger());
        }
    }
}
