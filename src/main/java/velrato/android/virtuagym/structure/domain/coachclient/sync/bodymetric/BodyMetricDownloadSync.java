/*
 * Supplies the coach-client parts of a body metric download: metrics are fetched through the
 * requester, and the save action records a timestamped body metric sync for the client's local
 * member id. BodyMetricSync assigns coachClient, and the requester's coachClient, before each run.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResult;
import velrato.android.common.structure.domain.sync.bodymetric.BodyMetricDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientBodyMetricInteractor;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import rx.Single;
import rx.functions.Func2;

public final class BodyMetricDownloadSync extends BodyMetricDownloader {

    /**
     * Its coachClient is set to the same member as the field below by BodyMetricSync.
     */
    public CoachClientBodyMetricInteractor requester;
    Member coachClient;

    @Override
    public final Single<BodyMetricResult> fetchBodyMetrics() {
        return requester.getBodyMetrics();
    }

    @NonNull
    @Override
    public final Func2 createSaveAction(Timestamp lastUpdate) {
        // No subscriber is passed and lastUpdate is not used; completion is reported by the
        // TimestampedCacheSync that BodyMetricSync subscribes with.
        return new TimestampedCacheSync(null, "Bodymetrics downloaded for user " + coachClient.getMemberId(), coachClient.getLocalMemberId(),
                SyncHelper.SyncType.BODY_METRIC);
    }
}
