/*
 * Tells the server about body metrics deleted locally, then drops those local rows. call selects
 * rows flagged deleted that already have a metric id. The mapper issues one BodyMetricByIdRequest
 * per row, and a successful request triggers MarkBodyMetricDeleted to remove that row from the
 * store. The per-row chains are combined with RxUtils.zip. The outcome reaches the subscriber
 * through the TimedSubscriber on success or the SyncErrorHandler on error.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricByIdRequest;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class SendDeletedBodyMetrics implements Single.OnSubscribe {
    public BodyMetricsQuery bodyMetricTable;
    public BodyMetricFetchApi bodyMetricApi;
    public BodyMetricsRepository store;

    @Override
    public final void call(Object obj) {
        SingleSubscriber kVar = (SingleSubscriber) obj;
        TimedSubscriber timedSubscriber = new TimedSubscriber<>(kVar, "deleted bodymetrics send");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(kVar);
        BodyMetricsQuery bodyMetricsQuery = this.bodyMetricTable;
        QueryBuilder select = new QueryBuilder().selectAll();
        String[] strArr = {BodyMetricsTable.getTableName()};
        QueryBuilder from = select.append("FROM", strArr);
        // Body metrics marked as deleted that have a metric id
        QueryBuilder where = from.append("WHERE", BodyMetricsTable.getColumnDeleted()).equalTo(Integer.valueOf(1));
        // Deleted rows with a null metric id are not selected here. SendUnsyncedBodyMetrics
        // selects rows with a null metric id regardless of the deleted flag.
        bodyMetricsQuery.observeQuery(where.append("AND", BodyMetricsTable.getColumnMetricId()).isNotNull().build()).flatMap(new SendDeletedBodyMetricsMapper()).subscribe(timedSubscriber, syncErrorHandler);
    }

    final class SendDeletedBodyMetricsMapper implements Func1 {
        private SendDeletedBodyMetricsMapper() {
        }

        @Override
        public final Object call(Object obj) {
            List<BodyMetric> list = (List) obj;
            ArrayList arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BodyMetric bodyMetric = list.get(i);
                // One request chain is built per row. The local delete runs only after that row's
                // request succeeds, so a failed request leaves the row in the store.
                arrayList.add(SendDeletedBodyMetrics.this.bodyMetricApi.execute(new BodyMetricByIdRequest(bodyMetric)).flatMap(new MarkBodyMetricDeleted(bodyMetric)));
            }
            return RxUtils.zip(arrayList);
        }

        final class MarkBodyMetricDeleted implements Func1 {
            private BodyMetric bodyMetric;

            public MarkBodyMetricDeleted(BodyMetric bodyMetric) {
                this.bodyMetric = bodyMetric;
            }

            @Override
            public final Object call(Object obj) {
                // The request's response value is ignored. Only the body metric captured at
                // construction is deleted from the store.
                return BodyMetricsRepository.delete(this.bodyMetric);
            }
        }
    }
}
