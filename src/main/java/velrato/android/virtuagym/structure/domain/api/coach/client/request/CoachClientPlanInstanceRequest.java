/*
 * Builds the plan-instance sync request for a coached member. It appends act_as_user (the member
 * id) and act_as_club (the local id) to the parent's path and takes its last sync time from the
 * PLAN_INSTANCE timestamp for the member.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceSyncRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

public final class CoachClientPlanInstanceRequest extends PlanInstanceSyncRequest {

    private Member coachClient;

    public CoachClientPlanInstanceRequest(Member coachClient) {
        this.coachClient = coachClient;
    }

    @Override
    public final String getPath() {
        return Uri.parse(super.getPath())
                .buildUpon()
                .appendQueryParameter("act_as_user", String.valueOf(coachClient.getMemberId()))
                .appendQueryParameter("act_as_club", String.valueOf(coachClient.getLocalId()))
                .build()
                .toString();
    }

    /**
     * Keyed by the local member id, unlike the path, which uses the member id.
     */
    @Override
    public final long getLastSyncTime() {
        return SyncHelper.getTimestamp(SyncHelper.SyncType.PLAN_INSTANCE, coachClient.getLocalMemberId()).getTime();
    }
}
