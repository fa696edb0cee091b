/*
 * Downloads body metrics from the server and mirrors them into the local store. call fetches a
 * BodyMetricResult, then SaveDownloadedBodyMetrics splits its items into rows to delete and rows
 * to save. It runs both writes, combines their results with the action from createSaveAction, and
 * does this work on the io scheduler. The subscriber passed to call receives the combined result
 * or the first error.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResult;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsDeleteByMetricId;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class BodyMetricDownloader implements Single.OnSubscribe {
    public BodyMetricFetchApi bodyMetricApi;
    public BodyMetricsRepository database;

    @Override
    public void call(Object obj) {
        SingleSubscriber kVar = (SingleSubscriber) obj;
        fetchBodyMetrics().flatMap(new SaveDownloadedBodyMetrics()).subscribe(kVar);
    }

    /**
     * Overridable source of the server response; call subscribes to whatever Single this returns
     * and feeds it through SaveDownloadedBodyMetrics.
     */
    protected Single<BodyMetricResult> fetchBodyMetrics() {
        return this.bodyMetricApi.getBodyMetrics();
    }

    @NonNull
    protected Func2 createSaveAction(Timestamp timestamp) {
        // Serves as the Single.zip combiner for the delete and save results. A new one is built
        // for each response so that it carries that response's server time and the BODYMETRIC sync
        // type.
        return new SyncTypeTimedSubscriber(null, "bodymetrics downloaded", SyncManager.SyncType.BODYMETRIC, timestamp);
    }

    final class SaveDownloadedBodyMetrics implements Func1 {
        private SaveDownloadedBodyMetrics() {
        }

        @Override
        public final Object call(Object obj) {
            BodyMetricResult bodyMetricResult = (BodyMetricResult) obj;
            // items must be non-null, since the loop below reads its size without a check.
            List<BodyMetric> list = bodyMetricResult.items;
            List<BodyMetric> toSave = new ArrayList<>();
            List<BodyMetric> toDelete = new ArrayList<>();
            // Deleted body metrics are removed locally, the others are saved
            for (int i = 0; i < list.size(); i++) {
                BodyMetric bodyMetric = list.get(i);
                // Example: items [A deleted, B, C] give toDelete [A] and toSave [B, C]. An empty
                // list leaves both lists empty, and the zip below still runs.
                if (bodyMetric.deleted) {
                    toDelete.add(bodyMetric);
                } else {
                    toSave.add(bodyMetric);
                }
            }
            // The sync timestamp is the server time of the response.
            Func2 saveAction = BodyMetricDownloader.this.createSaveAction(Timestamp.fromSeconds(bodyMetricResult.apiResponse.serverTime));
            // Single.zip needs both the delete and the save to succeed. If either fails, that
            // error reaches the subscriber and saveAction is not invoked.
            return Single.zip(new BodyMetricsDeleteByMetricId(toDelete).execute(), BodyMetricsRepository.saveAll(toSave), saveAction).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        }
    }
}
