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

import rx.b.g;
import rx.b.h;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Fetches all body metrics from the api, then mirrors them locally: deleted ones are removed, the
 * rest are saved, and the sync timestamp is recorded last.
 */
public class BodyMetricDownloader implements j.a_2 {
    public BodyMetricFetchApi bodyMetricApi;
    public BodyMetricsRepository database;

    @Override
    public void call(Object obj) {
        k kVar = (k) obj;
        fetchBodyMetrics().a(new SaveDownloadedBodyMetrics()).a(kVar);
    }

    /**
     * Protected so that a subclass can change the fetch source.
     */
    protected j<BodyMetricResult> fetchBodyMetrics() {
        return this.bodyMetricApi.getBodyMetrics();
    }

    @NonNull
    protected h createSaveAction(Timestamp timestamp) {
        // Records the server timestamp for the BODYMETRIC sync type; it is passed a null
        // subscriber.
        return new SyncTypeTimedSubscriber(null, "bodymetrics downloaded", SyncManager.SyncType.BODYMETRIC, timestamp);
    }

    final class SaveDownloadedBodyMetrics implements g {
        private SaveDownloadedBodyMetrics() {
        }

        @Override
        public final Object call(Object obj) {
            BodyMetricResult bodyMetricResult = (BodyMetricResult) obj;
            List<BodyMetric> list = bodyMetricResult.items;
            // Holds the metrics to save.
            List<BodyMetric> arrayList = new ArrayList<>();
            // Holds the metrics to delete. With an empty result both lists stay empty and only the
            // timestamp step has an effect.
            List<BodyMetric> arrayList2 = new ArrayList<>();
            // Deleted body metrics are removed locally, the others are saved
            for (int i = 0; i < list.size(); i++) {
                BodyMetric bodyMetric = list.get(i);
                if (bodyMetric.deleted) {
                    arrayList2.add(bodyMetric);
                } else {
                    arrayList.add(bodyMetric);
                }
            }
            // The timestamp comes from the response after handleUnauthorized has been applied to
            // it.
            h saveAction = BodyMetricDownloader.this.createSaveAction(bodyMetricResult.apiResponse.handleUnauthorized());
            // Order is delete, save, then timestamp, so the timestamp is written only after the
            // local data has been updated.
            return j.a(new BodyMetricsDeleteByMetricId(arrayList2).toObservable(), BodyMetricsRepository.saveAll(arrayList), saveAction).b(Schedulers.io()).a(Schedulers.io());
        }
    }
}
