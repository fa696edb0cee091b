/*
 * Builds a PUT request on API version 1 to a club member's path, with a JSON body that sets
 * "active" to 0.
 */
package velrato.android.common.structure.domain.api.clubmember;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeactivateClubMemberRequest extends PutJsonRequest {
    private final long clubId;
    private final long memberId;

    public DeactivateClubMemberRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final JSONObject getJsonBody() {
        try {
            // A fresh body is built on each call, so callers never share one object.
            JSONObject body = new JSONObject();
            body.put("active", 0);
            return body;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getPath() {
        // Same path as UpdateClubMemberRequest: clubId 7 and memberId 34 give "club/7/member/34",
        // with nothing appended.
        String path = String.format("club/%s/member/%s", Arrays.copyOf(new Object[]{Long.valueOf(clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(path, "java.lang.String.format(format, *args)");
        return path;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
