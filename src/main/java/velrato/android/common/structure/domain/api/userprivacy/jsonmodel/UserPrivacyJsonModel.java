/*
 * Holds a user's privacy settings as nine string fields mapped to JSON through the LoganSquare
 * annotations, each starting as an empty string. The JSON mapper fills the fields through the
 * setters when parsing and reads the public fields directly when serializing, so a renamed field
 * must be changed on both paths.
 */
package velrato.android.common.structure.domain.api.userprivacy.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class UserPrivacyJsonModel {
    /**
     * Each field stays "" until it is set. A key missing from parsed JSON keeps this default,
     * while an explicit JSON null replaces it with null.
     */
    @JsonField
    public String canSendMessagesAndBuddyInvites = "";
    @JsonField
    public String viewExercises = "";
    @JsonField
    public String viewFollowersAndFollowing = "";
    @JsonField
    public String viewNutrition = "";
    @JsonField
    public String viewProfile = "";
    @JsonField
    public String viewProgressAndChallenges = "";
    @JsonField
    public String viewProgressPictures = "";
    @JsonField
    public String visibleName = "";
    @JsonField
    public String visibleOnLeaderboard = "";

    /**
     * Setters store the value as given, null included, which is how the mapper records a JSON
     * null.
     */
    public final void setVisibleName(String visibleName) {
        this.visibleName = visibleName;
    }

    public final void setCanSendMessagesAndBuddyInvites(String canSendMessagesAndBuddyInvites) {
        this.canSendMessagesAndBuddyInvites = canSendMessagesAndBuddyInvites;
    }

    public final void setViewProfile(String viewProfile) {
        this.viewProfile = viewProfile;
    }

    public final void setViewProgressPictures(String viewProgressPictures) {
        this.viewProgressPictures = viewProgressPictures;
    }

    public final void setViewNutrition(String viewNutrition) {
        this.viewNutrition = viewNutrition;
    }

    public final void setViewProgressAndChallenges(String viewProgressAndChallenges) {
        this.viewProgressAndChallenges = viewProgressAndChallenges;
    }

    public final void setViewFollowersAndFollowing(String viewFollowersAndFollowing) {
        this.viewFollowersAndFollowing = viewFollowersAndFollowing;
    }

    public final void setViewExercises(String viewExercises) {
        this.viewExercises = viewExercises;
    }

    public final void setVisibleOnLeaderboard(String visibleOnLeaderboard) {
        this.visibleOnLeaderboard = visibleOnLeaderboard;
    }
}
