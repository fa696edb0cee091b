/*
 * Builds a GET request against API version 1 for one member's permissions in one club, with both
 * ids placed in the path.
 */
package velrato.android.common.structure.domain.api.memberpermissions.request;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.GetRequest;

/**
 * API request for the permissions of a member within a club.
 */
public final class ClubMemberPermissions extends GetRequest {

    private final long clubId;
    private final long memberId;

    public ClubMemberPermissions(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        // The ids fill the path as plain numbers; clubId 12 and memberId 7 give
        // "club/12/member/7/permissions".
        return String.format("club/%s/member/%s/permissions", clubId, memberId);
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }
}
