/*
 * Holds the user profile fields that UserJsonModel$$JsonObjectMapper reads and writes, each tied
 * to its JSON key by its annotation.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class UserJsonModel {
    /**
     * An int rather than a boolean; the mapper stores whatever integer arrives, so 2 stays 2.
     */
    @JsonField(name = "activated")
    public int activated;
    @JsonField(name = "admin_club_ids")
    public List<Integer> adminClubIds;
    @JsonField(name = "birthday")
    public String birthday;
    @JsonField(name = "city")
    public String city;
    @JsonField(name = "club_ids")
    public List<Integer> clubIds;
    @JsonField(name = "coach_club_ids")
    public List<Integer> coachClubIds;
    @JsonField(name = "content_language")
    public String contentLanguage;
    @JsonField(name = "country")
    public String country;
    @JsonField(name = "cover_photo")
    public String coverPhoto;
    @JsonField(name = "email")
    public String email;
    @JsonField(name = "employee_club_ids")
    public List<Integer> employeeClubIds;
    @JsonField(name = "firstname")
    public String firstname;
    @JsonField(name = "fitness_points")
    public long fitnessPoints;
    @JsonField(name = "gender")
    public String gender;
    @JsonField(name = "has_coach")
    public boolean hasCoach;
    /**
     * Filled from the JSON key id, not user_id.
     */
    @JsonField(name = "id")
    public long userId;
    @JsonField(name = "language")
    public String language;
    @JsonField(name = "lastname")
    public String lastname;
    /**
     * Stored as a float, with its unit kept separately in lengthUnit; the mapping does no unit
     * conversion.
     */
    @JsonField(name = "length")
    public float length;
    @JsonField(name = "length_unit")
    public String lengthUnit;
    /**
     * Holds whole membership objects, each with club_id, external_member_id and member_id, not
     * bare ids.
     */
    @JsonField(name = "member_ids")
    public List<UserClubMemberJsonModel> memberIds;
    /**
     * Filled from nr_followers; the following and likes counts use nr_following and nr_likes.
     */
    @JsonField(name = "nr_followers")
    public int followersCount;
    @JsonField(name = "nr_following")
    public int followingCount;
    @JsonField(name = "nr_likes")
    public int likesCount;
    @JsonField(name = "pro")
    public int pro;
    @JsonField(name = "selected_bodymetrics")
    public List<String> selectedBodymetrics;
    @JsonField(name = "timestamp_edit")
    public long timestampEdit;
    @JsonField(name = "timezone")
    public String timezone;
    @JsonField(name = "total_kcal")
    public long totalKcal;
    @JsonField(name = "total_km")
    public long totalKm;
    @JsonField(name = "total_min")
    public long totalMin;
    /**
     * Filled from the key user_avatar.
     */
    @JsonField(name = "user_avatar")
    public String avatar;
    @JsonField(name = "username")
    public String username;
    @JsonField(name = "username_url")
    public String usernameUrl;
    @JsonField(name = "weight")
    public float weight;
    @JsonField(name = "weight_unit")
    public String weightUnit;
}
