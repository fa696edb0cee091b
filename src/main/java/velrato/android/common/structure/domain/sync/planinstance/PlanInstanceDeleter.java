/*
 * Sends locally deleted plan instances to the server as deletions, then removes each one from the
 * local database. A local query picks the candidate rows. Each row gets a remote request, and its
 * local delete is chained after that request. The per-row singles are combined with RxUtils.zip.
 * The result goes to a timed subscriber, and any failure from the query or a row chain goes to
 * SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.planinstance.loader.PlanInstanceLoader;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceRequest;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceQuery;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class PlanInstanceDeleter implements Single.OnSubscribe<Number> {
    @Inject
    public PlanInstanceLoader planInstanceApi;
    @Inject
    public PlanInstanceWriter planInstanceDb;
    @Inject
    public PlanInstanceQuery localDb;

    @Override
    public final void call(SingleSubscriber<? super Number> subscriber) {
        TimedSubscriber onDeleted = new TimedSubscriber<>(subscriber, "deleted plan instances deleted");
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        // The filter is deleted = 1, plan_inst_id IS NOT NULL and dirty = 1. A row can only be
        // deleted remotely once it has a server id, so deleted rows that never got one are not
        // selected here.
        QueryBuilder queryBuilder = new QueryBuilder()
                .selectAll()
                .append("FROM", new String[]{"plan_instance"})
                .append("WHERE", "deleted").equalTo(1)
                .append("AND", "plan_inst_id").isNotNull()
                .append("AND", "dirty").equalTo(1);

        // The query emits one list with all matching rows. The remote deleter turns that list into
        // a single combined single, which is subscribed here.
        localDb.query(queryBuilder.build())
                .flatMap(new PlanInstanceRemoteDeleter())
                .subscribe(onDeleted, onError);
    }

    final class PlanInstanceRemoteDeleter implements Func1<List<PlanInstance>, Single<List<Integer>>> {
        @Override
        public final Single<List<Integer>> call(List<PlanInstance> planInstances) {
            List<Single<Integer>> deleteRemoteAndLocal = new ArrayList<>();

            // Building the chains does no work yet. Nothing is sent until the zipped single is
            // subscribed.
            for (int i = 0; i < planInstances.size(); i++) {
                PlanInstance planInstance = planInstances.get(i);

                // The local delete runs only after the server request succeeds. If the request
                // fails, the row keeps deleted = 1 and dirty = 1, so the same query selects it
                // again on the next run.
                deleteRemoteAndLocal.add(planInstanceApi.execute(new PlanInstanceRequest(planInstance)).flatMap(new PlanInstanceLocalDeleter(planInstance)));
            }

            return RxUtils.zip(deleteRemoteAndLocal);
        }
    }

    /**
     * The server response is ignored here. Only its successful arrival triggers the local delete
     * of the captured row.
     */
    final class PlanInstanceLocalDeleter implements Func1<Object, Single<Integer>> {
        private PlanInstance planInstance;

        public PlanInstanceLocalDeleter(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        @Override
        public final Single<Integer> call(Object response) {
            return PlanInstanceWriter.delete(planInstance);
        }
    }
}
