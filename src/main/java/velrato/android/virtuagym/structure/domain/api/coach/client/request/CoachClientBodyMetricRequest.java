/*
 * Builds the body-metric sync request for a coached member. It appends act_as_user (the member id)
 * and act_as_club (the local id) to the parent's path, and uses as its sync start the BODY_METRIC
 * timestamp that SyncHelper returns for the member.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricSyncRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

public final class CoachClientBodyMetricRequest extends BodyMetricSyncRequest {

    private Member coachClient;

    public CoachClientBodyMetricRequest(Member coachClient) {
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
     * Keyed by the local member id, not by the member id used in the path.
     */
    @Override
    public final long getSyncFrom() {
        return SyncHelper.getTimestamp(SyncHelper.SyncType.BODY_METRIC, coachClient.getLocalMemberId()).getTime();
    }
}
