/*
 * Supplies the coach-client parts of the force-insert activity path, which ActivitySync picks when
 * no activity sync has been recorded for a client. Exercises come from the requester, and success
 * is recorded as a timestamped activity sync for the client's local member id. Both coachClient
 * fields must be assigned before the task runs.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.task.activity.ActivityForceDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientActivityInteractor;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ActivityForceInsertSync extends ActivityForceDownloader {

    /**
     * Its coachClient is set by ActivitySync to the same member as the field below before the task
     * is subscribed.
     */
    public CoachClientActivityInteractor requester;
    /**
     * Package-private so ActivitySync can assign the selected client before each force insert.
     */
    Member coachClient;

    @Override
    @NonNull
    public final String getSuccessMessage() {
        return "Activities force inserted for user " + coachClient.getMemberId();
    }

    @Override
    public final Single<List<Exercise>> downloadActivities() {

        return requester.getActivities();
    }

    @NonNull
    @Override
    public final Action1<Integer> createSuccessAction(SingleSubscriber<? super Long> singleSubscriber) {
        // The same TimestampedCacheSync type serves here as an Action1 of Integer, while the
        // incremental path uses it as an Action1 of Void.
        return new TimestampedCacheSync(singleSubscriber, getSuccessMessage(), coachClient.getLocalMemberId(), SyncHelper.SyncType.ACTIVITY);
    }
}
