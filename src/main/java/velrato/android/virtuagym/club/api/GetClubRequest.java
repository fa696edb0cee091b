package velrato.android.virtuagym.club.api;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.network.ApiHeaders;

/**
 * Get the information of a given club.
 */
public final class GetClubRequest extends ApiHeaders {
    /**
     * Only the club id is put into the path, for example club 42 gives "club/42".
     */
    public GetClubRequest(long clubId) {
        url(VelratoAppBase.apiClient.buildUrl("club/" + clubId, 1));
    }
}
