/*
 * Describes a version 1 PUT to a member's coaches path, with a JSON body that carries the coach's
 * member id. The list request in this package uses the same path.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request class to assign a coach to a club member.
 */
public final class AssignClubMemberCoachRequest extends PutJsonRequest {
    private final long clubId;
    private final long memberId;
    private final long coachMemberId;

    public AssignClubMemberCoachRequest(long clubId, long memberId, long coachMemberId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.coachMemberId = coachMemberId;
    }

    @Override
    public final String getPath() {
        // %s formats each long in decimal, so club 12 and member 34 give
        // club/12/member/34/coaches.
        return String.format("club/%s/member/%s/coaches", clubId, memberId);
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    public final JSONObject getJsonBody() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("coach_member_id", coachMemberId);
            return jsonObject;
        } catch (JSONException e) {
            // put declares JSONException, so it must be caught. It is rethrown unchanged, and
            // throwing the returned value tells the compiler that the method ends here.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
