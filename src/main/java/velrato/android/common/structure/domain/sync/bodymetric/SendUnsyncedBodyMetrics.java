/*
 * Uploads body metrics that have no metric id yet and reconciles the local rows with the server's
 * answer. call selects rows with a null metric id, and the mapper sends each one with
 * putBodyMetric. A successful response is parsed for the server id. When an id is found,
 * BodyMetricDefinitionLastUsedUpdater runs with that metric and id; when none is found, the local
 * row is deleted. Errors from either step go to SaveSyncedBodyMetric, which deletes the row on a
 * not-found error and otherwise yields 0 in place of the error. The per-row Singles are combined
 * with RxUtils.zip.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.db.bodymetricdefinition.write.BodyMetricDefinitionLastUsedUpdater;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class SendUnsyncedBodyMetrics implements Single.OnSubscribe {
    public BodyMetricsQuery bodyMetricTable;
    public BodyMetricFetchApi bodyMetricApi;
    public BodyMetricsRepository store;

    @Override
    public final void call(Object obj) {
        SingleSubscriber kVar = (SingleSubscriber) obj;
        TimedSubscriber timedSubscriber = new TimedSubscriber<>(kVar, "unsynced bodymetrics synced");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(kVar);
        BodyMetricsQuery bodyMetricsQuery = this.bodyMetricTable;
        QueryBuilder select = new QueryBuilder().selectAll();
        String[] strArr = {BodyMetricsTable.getTableName()};
        QueryBuilder from = select.append("FROM", strArr);
        // Body metrics without a metric id
        bodyMetricsQuery.observeQuery(from.append("WHERE", BodyMetricsTable.getColumnMetricId()).isNull().build()).flatMap(new UnsyncedBodyMetricsMapper()).subscribe(timedSubscriber, syncErrorHandler);
    }

    final class UnsyncedBodyMetricsMapper implements Func1 {
        private UnsyncedBodyMetricsMapper() {
        }

        @Override
        public final Object call(Object obj) {
            List<BodyMetric> list = (List) obj;
            ArrayList arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BodyMetric bodyMetric = list.get(i);
                // onErrorResumeNext sits after flatMap, so it also receives failures of the local
                // delete or of the updater, not only failures of the upload.
                arrayList.add(SendUnsyncedBodyMetrics.this.bodyMetricApi.putBodyMetric(bodyMetric).flatMap(new ApplyServerIdToBodyMetric(bodyMetric)).onErrorResumeNext(new SaveSyncedBodyMetric(bodyMetric)));
            }
            return RxUtils.zip(arrayList);
        }

        final class ApplyServerIdToBodyMetric implements Func1 {
            private BodyMetric bodyMetric;

            public ApplyServerIdToBodyMetric(BodyMetric bodyMetric) {
                this.bodyMetric = bodyMetric;
            }

            @Override
            public final Object call(Object obj) {
                // Example: a body of {"result":{"id":42}} yields 42, which is handed to the
                // updater. A body that is not JSON, or that lacks result.id, yields null and leads
                // to the delete below.
                Long parseServerId = parseServerId((ServerTimeApiResponse) obj);
                if (parseServerId == null) {
                    // A success response with no readable id removes the local row instead of
                    // leaving it with a null metric id.
                    return BodyMetricsRepository.delete(this.bodyMetric);
                }
                return new BodyMetricDefinitionLastUsedUpdater(this.bodyMetric, parseServerId.longValue()).execute();
            }

            private static Long parseServerId(ServerTimeApiResponse serverTimeApiResponse) {
                try {
                    String str = serverTimeApiResponse.body;
                    // The url and the raw body are logged at debug level before parsing, so both
                    // appear even when parsing fails.
                    Logger.debug(serverTimeApiResponse.url);
                    Logger.debug(str);
                    return Long.valueOf(new JSONObject(str).getJSONObject("result").getLong("id"));
                } catch (JSONException e) {
                    Logger.error(e);
                    // Only JSONException is turned into null. The caller treats null as the signal
                    // to delete rather than update.
                    return null;
                }
            }
        }

        final class SaveSyncedBodyMetric implements Func1 {
            private BodyMetric bodyMetric;

            public SaveSyncedBodyMetric(BodyMetric bodyMetric) {
                this.bodyMetric = bodyMetric;
            }

            @Override
            public final Object call(Object obj) {
                // A not-found response removes the local row. The cast assumes the error is an
                // ApiException; any other type throws ClassCastException.
                if (((ApiException) obj).isNotFound()) {
                    return BodyMetricsRepository.delete(this.bodyMetric);
                }
                // Any API error other than not-found becomes 0, so the zip over all rows can still
                // complete. The row keeps its null metric id.
                return Single.just(0);
            }
        }
    }
}
