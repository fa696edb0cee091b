/*
 * Describes a version-0 GET for the challenges a user has joined within a club;
 * JoinedChallengesApi executes it.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedChallengeListRequest extends GetRequest {
    private final long clubId;
    private final int userId;

    /**
     * The parameter order is user then club, unlike ChallengeDetailRequest, which takes challenge,
     * user, club.
     */
    public JoinedChallengeListRequest(int userId, long clubId) {
        this.userId = userId;
        this.clubId = clubId;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    public final String getPath() {
        // Starts from the fixed "challenge/joined" path; both ids are added as query parameters.
        Uri.Builder builder = Uri.parse("challenge/joined").buildUpon();
        Intrinsics.checkExpressionValueIsNotNull(builder, "Uri.parse(ApiResources.C…LENGE_JOINED).buildUpon()");
        // User 7 and club 3 give "challenge/joined?act_as_user=7&act_as_club=3".
        builder.appendQueryParameter("act_as_user", String.valueOf(this.userId));
        builder.appendQueryParameter("act_as_club", String.valueOf(this.clubId));
        String string = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri.build().toString()");
        return string;
    }
}
