/*
 * Describes a version-0 POST that joins or leaves one challenge, acting as a user in a club, with
 * the JSON body from JoinChallengeBody. The path carries the challenge id and the scope
 * parameters, and the body is passed through unchanged.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.body.JoinChallengeBody;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JoinChallengeRequest extends PostJsonRequest {
    private final int challengeId;
    private final long clubId;
    private final JoinChallengeBody requestBody;
    private final int userId;

    public JoinChallengeRequest(int challengeId, int userId, long clubId, JoinChallengeBody requestBody) {
        // A null body is rejected here, so getJsonBody never returns null.
        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        this.challengeId = challengeId;
        this.userId = userId;
        this.clubId = clubId;
        this.requestBody = requestBody;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    public final JSONObject getJsonBody() {
        // The same body object is returned on every call, so changes made to it after construction
        // are sent too.
        return (JSONObject) this.requestBody;
    }

    @Override
    public final String getPath() {
        // For challenge 42, user 7 and club 3 the path becomes
        // "challenge/42/join?act_as_user=7&act_as_club=3".
        String format = String.format("challenge/%s/join", Arrays.copyOf(new Object[]{Integer.valueOf(this.challengeId)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        String string = Uri.parse(format).buildUpon().appendQueryParameter("act_as_user", String.valueOf(this.userId)).appendQueryParameter("act_as_club", String.valueOf(this.clubId)).build().toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri.toString()");
        return string;
    }
}
