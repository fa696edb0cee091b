/*
 * Builds a POST request on API version 1 that sends a UserProfileBody as JSON to a club member's
 * path, carrying the profile fields for that member.
 */
package velrato.android.common.structure.domain.api.clubmember;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UpdateClubMemberRequest extends PostJsonRequest {
    private final long clubId;
    private final long memberId;
    private final UserProfileBody requestBody;

    public UpdateClubMemberRequest(long clubId, long memberId, UserProfileBody userProfileBody) {
        super();
        // A null profile body throws here, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(userProfileBody, "requestBody");
        this.clubId = clubId;
        this.memberId = memberId;
        requestBody = userProfileBody;
    }

    @Override
    public final JSONObject getJsonBody() {
        // Returns the profile body itself. Which keys it holds depends on which arguments were
        // non-null when it was built.
        return requestBody;
    }

    @Override
    public final String getPath() {
        // clubId 3 and memberId 8 give "club/3/member/8", with no further segments or query.
        String path = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{Long.valueOf(clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(path, "java.lang.String.format(format, *args)");
        return path;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
