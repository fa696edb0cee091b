package velrato.android.virtuagym.club.ui.clubDetail;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.model.club.service.ClubService;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable snapshot of one club built from the JSON model; only location and services stay
 * mutable after construction.
 */
public final class ClubDetail {

    final long clubId;
    public final String name;
    final String addressLine;
    final String city;
    final String zipCode;
    final String phone;
    public LatLng location;
    final String description;
    public final String website;
    final String email;
    final String imageUrl;

    public List<ClubService> services = new ArrayList<>();
    ClubOpeningHours openingHours;

    public ClubDetail(ClubV1JsonModel clubDetails) {
        clubId = clubDetails.a;
        name = clubDetails.c;
        addressLine = clubDetails.y;
        city = clubDetails.z;
        zipCode = clubDetails.x;
        phone = clubDetails.C;
        // The coordinates are read as float and widened to double, so precision is capped at
        // float; a missing coordinate object fails here with a null dereference.
        location = new LatLng(Float.valueOf(clubDetails.A.a), Float.valueOf(clubDetails.A.b));
        description = clubDetails.o;
        website = clubDetails.E;
        email = clubDetails.s;
        imageUrl = clubDetails.d;
        openingHours = new ClubOpeningHours(clubDetails.r);

        // A null service list leaves services empty, never null, so callers can iterate without a
        // check.
        if (clubDetails.G != null) {
            for (int i = 0; i < clubDetails.G.size(); i++) {
                services.add(new ClubService(clubDetails.G.get(i)));
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final LatLng getLocation() {
        return location;
    }

    public final String getAddressLine() {
        return addressLine;
    }

    public final String getCity() {
        return city;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * Empty and null both count as absent, so an address line of "" is treated like no address
     * line.
     */
    public final boolean hasAddressLine() {
        return !TextUtils.isEmpty(addressLine);
    }

    public final boolean hasZipCode() {
        return !TextUtils.isEmpty(zipCode);
    }

    public final boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }
}
