/*
 * Builds a club search request for a latitude/longitude bounding box, starting from a minimum club
 * id and optionally filtered by fitness service values.
 */
package velrato.android.virtuagym.club.api;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.network.ApiHeaders;

import java.util.ArrayList;

/**
 * Search for clubs based on a GeoLocation.
 */
public final class SearchClubsRequest extends ApiHeaders {

    public SearchClubsRequest(long minClubId, double northLatitude, double southLatitude,
                              double eastLongitude, double westLongitude, ArrayList<String> fitnessServicesIndexes) {
        String apiCallUrl = VelratoAppBase.apiClient.buildUrl("club/search", 1,
                "club_id=" + minClubId,
                "north_latitude=" + northLatitude,
                "south_latitude=" + southLatitude,
                "east_longitude=" + eastLongitude,
                "west_longitude=" + westLongitude);

        // Each service value becomes its own '&services[]=' pair after the built URL, e.g.
        // ["3","7"] adds '&services[]=3&services[]=7'; an empty list leaves the URL as built.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fitnessServicesIndexes.size(); ++i) {
            sb.append("&services[]=");
            sb.append(fitnessServicesIndexes.get(i));
        }
        url(apiCallUrl + sb);
    }
}
