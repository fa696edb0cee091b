/*
 * PUT request that sends a member's credit update as a JSON body to a club's credit path. The body
 * object serves as the request JSON and also supplies the member id, which getPath moves into a
 * query parameter; the club id comes from the constructor.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.body.ClubMemberCreditRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONObject;

public final class ClubMemberCreditJsonRequest extends PutJsonRequest {
    private final long clubId;
    private final ClubMemberCreditRequest requestBody;

    public ClubMemberCreditJsonRequest(long clubId, ClubMemberCreditRequest requestBody) {
        // A null body fails here, so getJsonBody and getPath read it without checks.
        Intrinsics.checkParameterIsNotNull(requestBody, "jsonRequestBody");
        this.clubId = clubId;
        this.requestBody = requestBody;
    }

    @Override
    public final JSONObject getJsonBody() {
        // The body type is itself a JSONObject, so it is returned as is.
        return this.requestBody;
    }

    @Override
    public final String getPath() {
        long memberId = this.requestBody.memberId;
        // The format has a single %s, so only the club id lands in the path; the member id reaches
        // the URL through the query parameter below.
        String format = String.format("club/%s/credit", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        // For example, clubId 7 and memberId 42 give "club/7/credit?member_id=42"; the Uri builder
        // encodes the value.
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("member_id", String.valueOf(memberId)).build().toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) uri, "uri.toString()");
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
