/*
 * Describes a version-0 GET for one challenge's details, acting as the given user in the given
 * club; the path is built anew on each getPath call.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeDetailRequest extends GetRequest {
    private final int challengeId;
    private final long clubId;
    private final int userId;

    public ChallengeDetailRequest(int challengeId, int userId, long clubId) {
        this.challengeId = challengeId;
        this.userId = userId;
        this.clubId = clubId;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    public final String getPath() {
        // The id goes into the path segment, so challengeId 42 gives "challenge/42".
        String format = String.format("challenge/%s", Arrays.copyOf(new Object[]{String.valueOf(this.challengeId)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        Uri.Builder builder = Uri.parse(format).buildUpon();
        Intrinsics.checkExpressionValueIsNotNull(builder, "Uri.parse(String.format(….toString())).buildUpon()");
        // With user 7 and club 3 the result is "challenge/42?act_as_user=7&act_as_club=3"; the
        // order of these two calls sets the order of the parameters.
        builder.appendQueryParameter("act_as_user", String.valueOf(this.userId));
        builder.appendQueryParameter("act_as_club", String.valueOf(this.clubId));
        String string = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri.build().toString()");
        return string;
    }
}
