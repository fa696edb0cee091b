/*
 * Supplies the coach-client parts of an incremental activity download: the exercise list comes
 * from the requester, and the success action records a timestamped activity sync for the client's
 * local member id. The coachClient field, and the requester's own coachClient, must be set before
 * any method runs, as ActivitySync does, because each method reads the client.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.activity;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.task.activity.ActivityDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientActivityInteractor;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ActivityDownloadSync extends ActivityDownloader {

    /**
     * ActivitySync sets this requester's coachClient to the same member as the field below before
     * each run.
     */
    public CoachClientActivityInteractor requester;
    /**
     * Package-private so ActivitySync in this package can assign the selected client; it is
     * overwritten on every run.
     */
    Member coachClient;

    @Override
    @NonNull
    public final String getSuccessMessage() {
        return "Activities downloaded for user " + coachClient.getMemberId();
    }

    @Override
    public final Single<List<Exercise>> downloadActivities() {

        return requester.getActivities();
    }

    @Override
    @NonNull
    public final Action1<Void> createSuccessAction(SingleSubscriber<? super Long> singleSubscriber) {
        // The message is built here, so it names the client assigned when the action is created.
        return new TimestampedCacheSync(singleSubscriber, getSuccessMessage(), coachClient.getLocalMemberId(), SyncHelper.SyncType.ACTIVITY);
    }
}
