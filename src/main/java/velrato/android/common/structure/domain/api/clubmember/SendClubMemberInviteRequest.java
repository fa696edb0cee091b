/*
 * Builds a POST request on API version 1 that asks for an invite email to be sent to a club
 * member. The action is named in the JSON body, and the target is given by the club and member ids
 * in the path.
 */
package velrato.android.common.structure.domain.api.clubmember;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SendClubMemberInviteRequest extends PostJsonRequest {
    private final long clubId;
    private final long memberId;

    public SendClubMemberInviteRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final JSONObject getJsonBody() {
        try {
            JSONObject body = new JSONObject();
            // The body is {"action":"send_invite_email"}, built anew on each call.
            body.put("action", "send_invite_email");
            return body;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getPath() {
        // clubId 5 and memberId 9 give "club/5/member/9", and the final path becomes
        // "club/5/member/9/invite".
        String path = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{Long.valueOf(clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(path, "java.lang.String.format(format, *args)");
        // Adds "invite" to "club/<clubId>/member/<memberId>" through Uri.Builder.
        String uri = Uri.parse(path).buildUpon().appendEncodedPath("invite").build().toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable leaves unchanged. The
        // return type exists only for the throw at the call site.
        throw (T) thrown;
    }
}
