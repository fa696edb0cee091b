package velrato.android.common.structure.domain.api.userprivacy.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Every field starts as an empty string, so a key absent from the JSON leaves "" rather than null.
 */
@JsonObject
public final class UserPrivacyJsonModel {
    /**
     * All values are kept as raw strings exactly as the server sends them.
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

    public final void setVisibleName(String str) {
        this.visibleName = str;
    }

    public final void setCanSendMessagesAndBuddyInvites(String str) {
        this.canSendMessagesAndBuddyInvites = str;
    }

    public final void setViewProfile(String str) {
        this.viewProfile = str;
    }

    public final void setViewProgressPictures(String str) {
        this.viewProgressPictures = str;
    }

    public final void setViewNutrition(String str) {
        this.viewNutrition = str;
    }

    public final void setViewProgressAndChallenges(String str) {
        this.viewProgressAndChallenges = str;
    }

    public final void setViewFollowersAndFollowing(String str) {
        this.viewFollowersAndFollowing = str;
    }

    public final void setViewExercises(String str) {
        this.viewExercises = str;
    }

    public final void setVisibleOnLeaderboard(String str) {
        this.visibleOnLeaderboard = str;
    }
}
