/*
 * Carries one club's profile as the constructor receives it: identity, contact details, address,
 * app ids, limits, locale and settings. Most fields are final; plan, version, schedules and
 * appIconUrl can be changed after construction. Opening periods and services are kept as JSON
 * models, and null lists become empty ones, so the has checks never meet null. Services are turned
 * into fresh ClubService objects on each getServices call, and both lists can be serialized back
 * to JSON strings with LoganSquare, giving null when serialization fails.
 */
package velrato.android.common.structure.domain.model.club;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.model.club.feature.FeatureToggle;
import velrato.android.common.structure.domain.model.club.service.ClubService;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Club {
    public final String countryCode;

    public final String streetName;

    public final long clubId;
    public final String urlId;
    public final String name;

    public final int maxClients;

    public final int maxCoaches;
    /**
     * Kept private and reached only as new ClubService objects or as a JSON string.
     */
    private final List<ClubServiceJsonModel> services;
    public final String neighborhood;
    public final String houseNumber;
    /**
     * Never null after construction; an empty list stands for no opening periods.
     */
    public final List<ClubOpeningPeriodJsonModel> openingPeriods;
    public final String postalCode;

    public final String logoUrl;
    public final boolean isPublic;
    public final String timezone;
    public final String email;
    public final boolean isActive;
    public final int capacity;
    public final String coverUrl;
    public final String phone;

    public final String domain;
    public final int timezoneOffset;
    public final String region;
    public final Membership settings;
    public final String description;

    public final String iosAppId;
    public final String facebook;
    /**
     * Holds the same value as portalGroupId, since the constructor copies its displayOrder
     * argument into both.
     */
    public final int displayOrder;
    // ClubMapper hands the portal group id in the displayOrder position (ClubPrefsWriter stores it so).
    public final int portalGroupId;

    public final String gpsLocation;
    public final String language;
    public final String website;
    public final String theme;
    public final String currency;
    public final String landmark;
    public final String formattedAddress;
    public final String district;
    public final String androidAppId;
    public final String city;
    public ClubSettings plan;
    /**
     * Set from the constructor's updatedTimestamp argument; being a boxed Long, it may be null.
     */
    public Long version;
    /**
     * Starts as an empty list and is replaced through setSchedules or by direct assignment.
     */
    public List<? extends FeatureToggle> schedules;
    // The club's own app icon; the club API has none, so it stays null and the logo is shown.
    public String appIconUrl;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the default null appIconUrl means no
     * icon.
     */
    public final boolean hasAppIcon() {
        return !TextUtils.isEmpty(appIconUrl);
    }

    /**
     * The whole list is written as one JSON array; an IOException is printed and null is returned,
     * so callers storing the result must accept null.
     */
    public final String serializeOpeningPeriods() {
        String serializedOpeningPeriods = null;
        try {
            serializedOpeningPeriods = LoganSquare.serialize(openingPeriods, ClubOpeningPeriodJsonModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serializedOpeningPeriods;
    }

    public final boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    /**
     * A new list is built on each call, so changes to it never reach the club; with no services it
     * returns an empty list rather than null.
     */
    public final List<ClubService> getServices() {
        if (!hasServices()) {
            return new ArrayList<>();
        }
        ArrayList<ClubService> services = new ArrayList<>();
        // The size is read once before the loop, which holds because services is final and filled
        // only in the constructor.
        for (int i = 0, servicesSize = this.services.size(); i < servicesSize; i++) {
            ClubServiceJsonModel jsonModel = this.services.get(i);
            services.add(new ClubService(jsonModel));
        }
        return services;
    }

    public final boolean hasOpeningPeriods() {
        // Safe from null because the constructor replaces a null list with an empty one.
        return !openingPeriods.isEmpty();
    }

    public final boolean hasServices() {
        return !services.isEmpty();
    }

    /**
     * Works like serializeOpeningPeriods, but returns from inside the try, so null comes only when
     * LoganSquare throws.
     */
    public final String serializeServices() {
        try {
            return LoganSquare.serialize(services, ClubServiceJsonModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Club(long id,
                Long updatedTimestamp,
                String urlId,
                String name,
                String email,
                String phone,
                String website,
                String facebook,
                String city,
                String domain,
                String description,
                int maxClients,
                int maxCoaches,
                int capacity,
                String logoUrl,
                String coverUrl,
                String androidAppId,
                String iosAppId,
                List<? extends ClubOpeningPeriodJsonModel> openingPeriods,
                String timezone,
                String countryCode,
                String postalCode,
                String streetName,
                String houseNumber,
                String region,
                String district,
                String neighborhood,
                String landmark,
                String gpsLocation,
                int timezoneOffset,
                String formattedAddress,
                String language,
                String currency,
                int displayOrder,
                List<? extends ClubServiceJsonModel> services,
                String theme,
                boolean isPublic,
                boolean isActive,
                Membership settings) {
        // These ten checks throw on a null argument before any field is set, so a Club never holds
        // null in these fields; the other strings may stay null. The check for language reports
        // the name lang.
        Intrinsics.checkParameterIsNotNull(urlId, "urlId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        Intrinsics.checkParameterIsNotNull(androidAppId, "androidAppId");
        Intrinsics.checkParameterIsNotNull(iosAppId, "iosAppId");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        Intrinsics.checkParameterIsNotNull(streetName, "streetName");
        Intrinsics.checkParameterIsNotNull(gpsLocation, "gpsLocation");
        Intrinsics.checkParameterIsNotNull(formattedAddress, "formattedAddress");
        Intrinsics.checkParameterIsNotNull(language, "lang");
        clubId = id;
        this.urlId = urlId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.facebook = facebook;
        this.city = city;
        this.domain = domain;
        this.description = description;
        this.maxClients = maxClients;
        this.maxCoaches = maxCoaches;
        this.capacity = capacity;
        this.logoUrl = logoUrl;
        this.coverUrl = coverUrl;
        this.androidAppId = androidAppId;
        this.iosAppId = iosAppId;
        this.timezone = timezone;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.streetName = streetName;
        this.houseNumber = houseNumber;
        this.region = region;
        this.district = district;
        this.neighborhood = neighborhood;
        this.landmark = landmark;
        this.gpsLocation = gpsLocation;
        this.timezoneOffset = timezoneOffset;
        this.formattedAddress = formattedAddress;
        this.language = language;
        this.currency = currency;
        this.displayOrder = displayOrder;
        // portalGroupId takes the displayOrder argument too, so the two fields cannot differ.
        this.portalGroupId = displayOrder;
        this.theme = theme;
        this.isPublic = isPublic;
        this.isActive = isActive;
        this.settings = settings;
        this.version = updatedTimestamp;
        // schedules starts empty, not null, until setSchedules is called.
        this.schedules = new ArrayList<>();
        // A null list is swapped for a fresh empty one before the cast; a non-null list is kept by
        // reference, since a cast never copies, so later changes the caller makes to it show
        // through here.
        if (openingPeriods == null) {
            openingPeriods = new ArrayList<>();
        }
        this.openingPeriods = (List<ClubOpeningPeriodJsonModel>) openingPeriods;
        if (services == null) {
            services = new ArrayList<>();
        }
        this.services = (List<ClubServiceJsonModel>) services;

    }

    /**
     * Null becomes an empty list, keeping schedules non-null; a non-null list is stored as given.
     */
    public final void setSchedules(List<? extends FeatureToggle> schedules) {
        if (schedules == null) {
            this.schedules = new ArrayList<>();
        } else {
            this.schedules = schedules;
        }
    }
}
