/*
 * Map item for one club: the club model, its id, and a LatLng fixed at construction from the
 * club's GPS strings.
 */
package velrato.android.virtuagym.club.ui.clubFinder.marker;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.ClusterItem;

/**
 * A club on the club finder map, at the club's GPS location (0, 0 when it has none).
 */
public final class ClubMarkerItem implements ClusterItem {
    public final ClubV1JsonModel club;
    public final long clubId;
    public final LatLng position;

    public ClubMarkerItem(ClubV1JsonModel club) {
        this.club = club;
        this.clubId = club.clubId;
        double latitude = 0;
        double longitude = 0;
        // Any missing part leaves both coordinates at 0; present strings that are not numbers make
        // parseDouble throw NumberFormatException from the constructor.
        if (club.gpsLocation != null && club.gpsLocation.lat != null && club.gpsLocation.lng != null) {
            latitude = Double.parseDouble(club.gpsLocation.lat);
            longitude = Double.parseDouble(club.gpsLocation.lng);
        }
        this.position = new LatLng(latitude, longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
