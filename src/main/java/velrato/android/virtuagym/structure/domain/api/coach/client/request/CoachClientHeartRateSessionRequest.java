/*
 * Heart-rate session request for a coached member: the sync timestamp goes to the parent
 * unchanged, and getPath adds act_as_user and act_as_club to the parent's path.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.api.activityheartratesession.request.HeartRateRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientHeartRateSessionRequest extends HeartRateRequest {

    private Member coachClient;

    /**
     * The timestamp is boxed and marked non-null, and the member is read only when getPath runs.
     */
    public CoachClientHeartRateSessionRequest(@NonNull Long syncTimestamp, Member coachClient) {
        super(syncTimestamp);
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
}
