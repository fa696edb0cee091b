/*
 * Holds one club record as public mutable fields that the mapper fills key by key from JSON and
 * writes back. Nested feature, location, membership, opening-period and service data are kept as
 * their own model types.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ClubV0JsonModel {
    @JsonField @Nullable public String accentColor;
    @JsonField @Nullable public String affiliateShopLink;
    @JsonField @NonNull public String androidApplicationId;
    @JsonField @Nullable public String background;
    @JsonField @Nullable public String city;
    @JsonField @Nullable public String classesLink;
    @JsonField @Nullable public String clubInfoCoverImage;
    @JsonField @Nullable public String clubInfoLink;
    @JsonField @Nullable public CoachMembershipJsonModel coachAppMembership;
    @JsonField @Nullable public String color;
    @JsonField @NonNull public String countryCode;
    @JsonField @Nullable public String currencySign;
    @JsonField @Nullable public String description;
    @JsonField @NonNull public String domain;
    @JsonField @Nullable public String email;
    @JsonField @Nullable public List<String> enabledDevices;
    @JsonField @Nullable public String fbPage;
    @JsonField @NonNull public ClubFeatureJsonModel features;
    @JsonField @NonNull public String formattedAddress;
    @JsonField @NonNull public ClubLocationJsonModel gpsLocation;
    @JsonField @Nullable public String gradientDark;
    @JsonField @Nullable public String gradientLight;
    /**
     * The primitive fields id, portalGroupId and timestampEdit start at 0 and are always
     * serialized, whether or not the input held them.
     */
    @JsonField @NonNull public int id;
    @JsonField @NonNull public String iosAppId;
    /**
     * The boxed Boolean and Long fields keep null apart from false or 0. A null value is read from
     * a JSON null and left out on output.
     */
    @JsonField @Nullable public Boolean isFreemiumCoaching;
    @JsonField @Nullable public Boolean isNonfitness;
    @JsonField @NonNull public String lang;
    @JsonField @Nullable public String logo;
    @JsonField @NonNull public String name;
    @Nullable @JsonField public String openingNotes;
    @Nullable @JsonField public List<ClubOpeningPeriodJsonModel> openingPeriods;
    @Nullable @JsonField public String phone;
    @JsonField @NonNull public int portalGroupId;
    @JsonField @Nullable public String printLogo;
    @JsonField @Nullable public String proLink;
    @JsonField @Nullable public List<ClubServiceJsonModel> services;
    @JsonField @NonNull public String streetName;
    @JsonField @Nullable public Long superclubId;
    @JsonField @NonNull public long timestampEdit;
    @JsonField @NonNull public String urlId;
    @JsonField @Nullable public String website;
    @JsonField @Nullable public String zipcode;
}
