/*
 * Adapts PlanInstanceDownloader to a single coach client. The plan instances come from
 * clientApi.load(), and the download action records a timestamped cache entry for that client's
 * local member id. The planInstance field must be set before the downloader runs.
 */
package velrato.android.virtuagym.structure.domain.coachplan.sync;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientPlanInstanceFactory;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import java.util.List;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class PlanInstanceSyncTask extends PlanInstanceDownloader {

    public CoachClientPlanInstanceFactory clientApi;

    /**
     * The client whose plans are downloaded. createDownloadAction dereferences it, so it has to be
     * assigned first.
     */
    Member planInstance;

    @Override
    public final Single<List<PlanInstance>> getPlanInstances() {
        return clientApi.load();
    }

    @NonNull
    @Override
    public final Action1<Long> createDownloadAction(SingleSubscriber<? super Long> singleSubscriber) {
        // The log message uses the server member id, while the cache entry is keyed by the local
        // member id under the PLAN_INSTANCE type.
        return new TimestampedCacheSync(singleSubscriber, "Plan instances downloaded for user " + planInstance.getMemberId(), planInstance.getLocalMemberId(), SyncHelper.SyncType.PLAN_INSTANCE);
    }
}
