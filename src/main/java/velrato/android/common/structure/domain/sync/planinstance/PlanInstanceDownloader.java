/*
 * Fetches the full plan instance list from the server and applies it to the local database.
 * Entries flagged deleted go to a delete-by-plan-id operation, and all others are written with
 * PlanInstanceWriter.saveAll. Both operations are wrapped in one CountOnSubscribe single. Its Long
 * result reaches a SyncTypeTimedSubscriber for the PLAN_INSTANCE sync type. The source and the
 * result handling come from two protected hooks, so a subclass can replace either.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.api.planinstance.loader.PlanInstanceLoader;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceDeleteByPlanId;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PlanInstanceDownloader implements Single.OnSubscribe<Long> {

    @Inject
    public PlanInstanceLoader planInstanceApi;
    @Inject
    public PlanInstanceWriter planInstanceDb;

    @Override
    public void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Long> downloadAction = createDownloadAction(subscriber);
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        // The split and the local writes only start after the load succeeds. A load failure goes
        // straight to SyncErrorHandler, and the database is left untouched.
        getPlanInstances().flatMap(new PlanInstanceSplitter()).subscribe(downloadAction, onError);
    }

    /**
     * This hook is the remote list source; a subclass can override it to load from somewhere else.
     */
    protected Single<List<PlanInstance>> getPlanInstances() {
        return planInstanceApi.load();
    }

    @NonNull
    protected Action1<Long> createDownloadAction(final SingleSubscriber<? super Long> subscriber) {
        return new SyncTypeTimedSubscriber(subscriber, "plan instances downloaded", SyncManager.SyncType.PLAN_INSTANCE);
    }

    final class PlanInstanceSplitter implements Func1<List<PlanInstance>, Single<Long>> {
        @Override
        public final Single<Long> call(List<PlanInstance> planInstances) {
            List<PlanInstance> deletedPlanInstances = new ArrayList<>();
            List<PlanInstance> newPlanInstances = new ArrayList<>();

            // Each entry lands in exactly one list. For example, entries flagged true, false,
            // false give one deletion and two saves.
            for (int i = 0; i < planInstances.size(); i++) {
                PlanInstance planInstance = planInstances.get(i);
                if (planInstance.deleted) {
                    deletedPlanInstances.add(planInstance);
                } else {
                    newPlanInstances.add(planInstance);
                }
            }

            // Both operations are added even when one of the lists is empty.
            List<Single<Integer>> deleteAndWriteSingleObservables = new ArrayList<>();
            deleteAndWriteSingleObservables.add(new PlanInstanceDeleteByPlanId(deletedPlanInstances).execute());
            deleteAndWriteSingleObservables.add(PlanInstanceWriter.saveAll(newPlanInstances));

            // The Long emitted by this CountOnSubscribe single is the value the download action
            // receives.
            return Single.create(new CountOnSubscribe(deleteAndWriteSingleObservables));
        }
    }
}
