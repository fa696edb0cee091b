/*
 * Describes a version 1 DELETE of one coach from a club member's coaches, with all three ids in
 * the path.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.DeleteRequest;

public final class ClubMemberCoachRequest extends DeleteRequest {

    private final long clubId;
    private final long memberId;
    private final long coachId;

    public ClubMemberCoachRequest(long clubId, long memberId, long coachId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.coachId = coachId;
    }

    @Override
    public final String getPath() {
        // Adds the coach id to the coaches path used by the list and assign requests, e.g.
        // club/12/member/34/coaches/56.
        return String.format("club/%s/member/%s/coaches/%s", clubId, memberId, coachId);
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
