/*
 * Holds one user profile as the API sends it, with each public field bound by @JsonField to its
 * snake_case key; the generated mapper reads and writes these fields directly.
 */
package velrato.android.common.structure.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserProfileJsonModel {

    /**
     * city and country start as "" so they stay non-null when the key is absent, though an
     * explicit JSON null still sets them to null.
     */
    @JsonField(name = "city")
    public String city = "";

    @JsonField(name = "country")
    public String country = "";

    /**
     * The other string fields default to null, which the mapper then leaves out when serializing.
     */
    @JsonField(name = "cover_photo")
    public String coverPhoto;

    @JsonField(name = "fitness_points")
    public long fitnessPoints;

    @JsonField(name = "gender")
    public String gender;

    @JsonField(name = "is_online")
    public boolean isOnline;

    @JsonField(name = "nr_likes")
    public int nrLikes;

    @JsonField(name = "privacy_contact")
    public boolean privacyContact;

    @JsonField(name = "pro")
    public int pro;

    @JsonField(name = "total_kcal")
    public long totalKcal;

    @JsonField(name = "total_km")
    public long totalKm;

    @JsonField(name = "total_min")
    public long totalMin;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "user_displayname")
    public String userDisplayName;

    @JsonField(name = "user_following")
    public boolean userFollowing;

    @JsonField(name = "user_id")
    public int userId;

    @JsonField(name = "user_liked")
    public boolean userLiked;

}
