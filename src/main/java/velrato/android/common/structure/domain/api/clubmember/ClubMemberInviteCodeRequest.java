/*
 * Builds a GET request on API version 1 for a club member's invite code, addressed by club id and
 * member id.
 */
package velrato.android.common.structure.domain.api.clubmember;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberInviteCodeRequest extends GetRequest {
    private final long clubId;
    private final long memberId;

    public ClubMemberInviteCodeRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        // Long values print in decimal, so clubId 12 and memberId 34 give "club/12/member/34".
        // After the appended segments, the final path is "club/12/member/34/invite/code".
        String path = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{Long.valueOf(clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(path, "java.lang.String.format(format, *args)");
        // Adds "invite/code" to the member path through Uri.Builder.
        String uri = Uri.parse(path).buildUpon().appendEncodedPath("invite/code").build().toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        // Fixed to V1 for every instance, whatever the ids.
        return ApiRequest.ApiVersion.V1;
    }
}
