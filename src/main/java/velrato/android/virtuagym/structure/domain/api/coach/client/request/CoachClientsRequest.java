/*
 * Describes the version 1 GET call that lists a coach's clients, including not-activated ones,
 * asking for at most 500 results per request.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

public final class CoachClientsRequest extends GetRequest {

    private final long clientId;
    private final int coachId;
    private String query;
    private Integer maxResults;

    public CoachClientsRequest(long clientId, int coachId, String query) {
        this.clientId = clientId;
        this.coachId = coachId;
        this.query = query;
        this.maxResults = 500;
    }

    @Override
    public final String getPath() {
        // clientId fills both the club slot of the path and act_as_club.
        String path = String.format("club/%s/coach/%s/clients?include_not_activated=1", clientId, coachId);
        Uri.Builder builder = Uri.parse(path).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("act_as_club", String.valueOf(clientId));

        // For example, clientId 12, coachId 4 and query "a=b" give
        // club/12/coach/4/clients?include_not_activated=1&max_results=500&act_as_club=12&a=b; the
        // query text is added raw, unencoded.
        return builder.build().toString() + "&" + query;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
