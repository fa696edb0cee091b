/*
 * Wraps one club's JSON data in a view-facing object. The constructor copies the fields once and
 * converts the coordinates, opening periods and services into app types. Getters return the copied
 * values, and the has* checks let callers hide empty contact or address parts.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.model.club.service.ClubService;

import java.util.ArrayList;
import java.util.List;

public final class ClubDetail {

    final long clubId;
    public final String name;
    final String addressLine;
    final String city;
    final String zipCode;
    final String phone;
    /**
     * Unlike the other copied fields this is not final, so callers may replace the position after
     * construction.
     */
    public LatLng location;
    final String description;
    public final String website;
    final String email;
    final String imageUrl;
    final String address;
    final String classesLink;
    final String facebookPage;
    final String openingHoursInfo;

    /**
     * Starts empty and stays empty when the JSON carries no services list.
     */
    public List<ClubService> services = new ArrayList<>();
    ClubOpeningHours openingHours;

    public ClubDetail(ClubV1JsonModel clubDetails) {
        clubId = clubDetails.clubId;
        name = clubDetails.name;
        addressLine = clubDetails.streetName;
        city = clubDetails.city;
        zipCode = clubDetails.zipcode;
        phone = clubDetails.phone;
        // Each coordinate goes through Float.valueOf, so it is held at float precision before
        // LatLng widens it to double. A null gpsLocation throws NullPointerException here, so the
        // JSON must carry a position.
        location = new LatLng(Float.valueOf(clubDetails.gpsLocation.lat), Float.valueOf(clubDetails.gpsLocation.lng));
        description = clubDetails.description;
        website = clubDetails.website;
        email = clubDetails.email;
        imageUrl = clubDetails.logo;
        address = clubDetails.formattedAddress;
        classesLink = clubDetails.classesLink;
        facebookPage = clubDetails.fbPage;
        openingHoursInfo = clubDetails.openingNotes;
        // Opening periods go to ClubOpeningHours as given; the free-text notes are kept separately
        // in openingHoursInfo.
        openingHours = new ClubOpeningHours(clubDetails.openingPeriods);

        // A missing list leaves services empty; otherwise each entry is wrapped in JSON order.
        if (clubDetails.services != null) {
            for (int i = 0; i < clubDetails.services.size(); i++) {
                services.add(new ClubService(clubDetails.services.get(i)));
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
     * TextUtils.isEmpty treats both null and "" as empty, so a blank field makes this and every
     * other has* check return false.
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

    public final String getEmail() {
        return email;
    }

    public final String getWebsite() {
        return website;
    }

    public final String getFacebookPage() {
        return facebookPage;
    }

    public final String getAddress() {
        return address;
    }

    public final String getClassesLink() {
        return classesLink;
    }

    public final boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public final boolean hasWebsite() {
        return !TextUtils.isEmpty(website);
    }

    public final boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }
}
