/*
 * Builds a POST request that adds a member to a club. It sends a UserProfileBody as the JSON body
 * and sets a query flag asking for the user to be created inactive.
 */
package velrato.android.common.structure.domain.api.clubmember;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CreateClubMemberRequest extends PostJsonRequest {
    private final long clubId;
    private final UserProfileBody requestBody;

    public CreateClubMemberRequest(long clubId, UserProfileBody userProfileBody) {
        super();
        // A null body throws here, so getJsonBody never returns null.
        Intrinsics.checkParameterIsNotNull(userProfileBody, "requestBody");
        this.clubId = clubId;
        requestBody = userProfileBody;
    }

    @Override
    public final JSONObject getJsonBody() {
        // The body object itself is returned, so later changes to it show up in the request.
        return requestBody;
    }

    @Override
    public final String getPath() {
        String path = String.format("club/%s/member", Arrays.copyOf(new Object[]{Long.valueOf(clubId)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(path, "java.lang.String.format(format, *args)");
        Uri.Builder buildUpon = Uri.parse(path).buildUpon();
        // For clubId 7, the result is "club/7/member?create_inactive_user=1", taken from the
        // builder's string form.
        buildUpon.appendQueryParameter("create_inactive_user", "1");
        String uri = buildUpon.toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
