/*
 * Builds the request for one club's services, sending the club id and a fixed from_superclub=1
 * query parameter.
 */
package velrato.android.virtuagym.club.api;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.network.ApiHeaders;

public final class GetClubServicesRequest extends ApiHeaders {

    public GetClubServicesRequest(long currentClubId) {
        url(VelratoAppBase.apiClient.buildUrl("club/services", 1, "club_id=" + currentClubId, "from_superclub=1"));
    }
}
