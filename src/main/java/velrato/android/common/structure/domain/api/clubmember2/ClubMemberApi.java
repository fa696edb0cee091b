package velrato.android.common.structure.domain.api.clubmember2;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.clubmember.CreateClubMemberRequest;
import velrato.android.common.structure.domain.api.clubmember.UpdateClubMemberRequest;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;

import rx.Single;

/**
 * Executes API calls to save changes to club members, or to save new club members
 */
public final class ClubMemberApi extends ApiExecutor {

    /**
     * Adds a new member to the given club id
     * @param clubId The club id
     * @param requestBody The body for this new member
     */
    public final Single<ServerTimeApiResponse> executeClubMemberPost(long clubId,
                                                                UserProfileBody requestBody) {
        // Sends the create request and returns its observable; the body is passed through
        // unchanged.
        return execute(new CreateClubMemberRequest(clubId, requestBody));
    }

    /**
     * Updates the given club member
     * @param clubId The club id
     * @param memberId The club member id
     * @param requestBody The body with the changes
     */
    public final Single<ServerTimeApiResponse> executeMemberPost(long clubId, long memberId,
                                                            UserProfileBody requestBody) {
        // Named like the create call but builds an update request, so the member id is required
        // here.
        return execute(new UpdateClubMemberRequest(clubId, memberId, requestBody));
    }
}
