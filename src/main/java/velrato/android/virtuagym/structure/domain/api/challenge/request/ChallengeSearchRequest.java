/*
 * Describes a version-0 GET that searches challenges by text, one page at a time, acting as a user
 * in a club. Every value is a query parameter on the fixed "challenge/search" path.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSearchRequest extends GetRequest {
    private final long clubId;
    private final int maxResults;
    private final int page;
    private final String query;
    private final int userId;

    public ChallengeSearchRequest(String query, int page, long clubId, int userId, int maxResults) {
        // A null query is rejected at construction, so getPath never appends a null value.
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.query = query;
        this.page = page;
        this.clubId = clubId;
        this.userId = userId;
        this.maxResults = maxResults;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    public final String getPath() {
        Uri.Builder builder = Uri.parse("challenge/search").buildUpon();
        Intrinsics.checkExpressionValueIsNotNull(builder, "Uri.parse(ApiResources.C…LENGE_SEARCH).buildUpon()");
        builder.appendQueryParameter("act_as_user", String.valueOf(this.userId));
        builder.appendQueryParameter("act_as_club", String.valueOf(this.clubId));
        builder.appendQueryParameter("page", String.valueOf(this.page));
        builder.appendQueryParameter("max_results", String.valueOf(this.maxResults));
        // Uri.Builder percent-encodes the query, so spaces or ampersands in the search text cannot
        // break the parameter list; page 2 with 20 results gives
        // "...&page=2&max_results=20&query=yoga%20mat".
        builder.appendQueryParameter("query", this.query);
        String string = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri.build().toString()");
        return string;
    }
}
