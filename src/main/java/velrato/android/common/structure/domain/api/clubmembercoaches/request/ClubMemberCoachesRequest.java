/*
 * Describes a version 1 GET of a member's coaches in a club; its path matches the one the assign
 * request writes to.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

/**
 * The request class for the coaches of a club member.
 */
public final class ClubMemberCoachesRequest extends GetRequest {

    private final long memberId;
    private final long clubId;

    /**
     * Arguments come club first, although the fields are declared member first; swapping them
     * would build the wrong path.
     */
    public ClubMemberCoachesRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        return String.format("club/%s/member/%s/coaches", clubId, memberId);
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
