/*
 * Builds one club-finder list entry from a server club model. It copies some fields, parses the
 * light gradient into a colour, builds a map position, wraps the opening periods in
 * ClubOpeningHours and keeps the raw model as well.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.model.club.schedule.OpeningHours;

import java.util.ArrayList;
import java.util.List;

public final class ClubItem {
    final String name;

    @SuppressWarnings("PMD.UnusedPrivateField")
    private final long clubId;

    final String address;
    final String logoUrl;
    final String website;
    ClubOpeningHours openingHours;
    int color;
    private final LatLng location;
    private List<OpeningHours> services = new ArrayList<>();

    public ClubV1JsonModel model;

    public ClubItem(ClubV1JsonModel clubFromServer) {
        clubId = clubFromServer.clubId;
        name = clubFromServer.name;
        address = clubFromServer.logo;

        //Set color
        try {
            // A '#' is prepended because parseColor expects one. If parsing throws, color keeps
            // its int default of 0 (fully transparent) and the raw value is logged.
            color = Color.parseColor("#" + clubFromServer.gradientLight);
        } catch (Exception e) {
            Logger.log("Color : " + clubFromServer.gradientLight);
            Logger.logException(e);
        }

        logoUrl = clubFromServer.printLogo;
        website = clubFromServer.streetName;
        // Both coordinates pass through float before they widen to the LatLng doubles, so only
        // float precision survives.
        location = new LatLng(Float.valueOf(clubFromServer.gpsLocation.lat), Float.valueOf(clubFromServer.gpsLocation.lng));

        //set opening hours
        openingHours = new ClubOpeningHours(clubFromServer.openingPeriods);
        model = clubFromServer;
    }
}
