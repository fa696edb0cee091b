/*
 * GET request for a member's credit in a club, built from the club and member ids alone. getPath
 * yields the credit path with the member id and an include_unused_services flag as query
 * parameters, and getApiVersion fixes it to V1, as the PUT credit request does.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ClubMemberCreditRequest extends GetRequest {
    private final long clubId;
    private final long memberId;

    public ClubMemberCreditRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        // The format has a single %s, so only the club id lands in the path.
        String format = String.format("club/%s/credit", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(this.memberId)}, 2));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        // For example, clubId 7 and memberId 42 give
        // "club/7/credit?member_id=42&include_unused_services=1", with the parameters in this
        // order.
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("member_id", String.valueOf(this.memberId)).appendQueryParameter("include_unused_services", "1").build().toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) uri, "uri.toString()");
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
