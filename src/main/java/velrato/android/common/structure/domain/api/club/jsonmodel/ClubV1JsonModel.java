/*
 * Holds one club record as public fields, each bound by its @JsonField name to a JSON key;
 * ClubV1JsonModel$$JsonObjectMapper fills them from a JSON object and writes them back. Nested
 * data comes as a ClubLocationJsonModel and as lists of ClubOpeningPeriodJsonModel and
 * ClubServiceJsonModel.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ClubV1JsonModel {
    @Nullable
    @JsonField(name = "accent_color")
    public String accentColor;

    @NonNull
    @JsonField(name = "android_application_id")
    public String androidApplicationId;

    @Nullable
    @JsonField(name = "background")
    public String background;

    @Nullable
    @JsonField(name = "city")
    public String city;

    @Nullable
    @JsonField(name = "classes_link")
    public String classesLink;

    /**
     * As a primitive this cannot be absent: a missing key and a JSON null both read as 0, and
     * serialize always writes it.
     */
    @NonNull
    @JsonField(name = "club_id")
    public int clubId;

    @Nullable
    @JsonField(name = "club_info_cover_image")
    public String clubInfoCoverImage;

    @Nullable
    @JsonField(name = "club_info_link")
    public String clubInfoLink;

    @Nullable
    @JsonField(name = "color")
    public String color;

    @NonNull
    @JsonField(name = "country_code")
    public String countryCode;

    @Nullable
    @JsonField(name = "description")
    public String description;

    @NonNull
    @JsonField(name = "domain")
    public String domain;

    @Nullable
    @JsonField(name = "email")
    public String email;

    @Nullable
    @JsonField(name = "fb_page")
    public String fbPage;

    @NonNull
    @JsonField(name = "formatted_address")
    public String formattedAddress;

    @NonNull
    @JsonField(name = "gps_location")
    public ClubLocationJsonModel gpsLocation;

    @Nullable
    @JsonField(name = "gradient_dark")
    public String gradientDark;

    @Nullable
    @JsonField(name = "gradient_light")
    public String gradientLight;

    @NonNull
    @JsonField(name = "ios_app_id")
    public String iosAppId;

    @NonNull
    @JsonField(name = "lang")
    public String lang;

    @Nullable
    @JsonField(name = "logo")
    public String logo;

    @NonNull
    @JsonField(name = "name")
    public String name;

    @Nullable
    @JsonField(name = "opening_notes")
    public String openingNotes;

    /**
     * Null when the key is missing or its value is not an array; a list may hold null entries for
     * elements that were not objects.
     */
    @Nullable
    @JsonField(name = "opening_periods")
    public List<ClubOpeningPeriodJsonModel> openingPeriods;

    @Nullable
    @JsonField(name = "phone")
    public String phone;

    @NonNull
    @JsonField(name = "portal_group_id")
    public int portalGroupId;

    @Nullable
    @JsonField(name = "print_logo")
    public String printLogo;

    @Nullable
    @JsonField(name = "pro_link")
    public String proLink;

    @Nullable
    @JsonField(name = "services")
    public List<ClubServiceJsonModel> services;

    @NonNull
    @JsonField(name = "street_name")
    public String streetName;

    /**
     * Read with getValueAsLong, so values beyond the int range are kept.
     */
    @NonNull
    @JsonField(name = "timestamp_edit")
    public long timestampEdit;

    @NonNull
    @JsonField(name = "url_id")
    public String urlId;

    @Nullable
    @JsonField(name = "website")
    public String website;

    @Nullable
    @JsonField(name = "zipcode")
    public String zipcode;

}
