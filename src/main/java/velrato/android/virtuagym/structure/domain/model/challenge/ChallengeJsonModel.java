/*
 * A plain holder that LoganSquare fills from a challenge JSON object and that ChallengeMapper
 * turns into a Challenge. The naming policy maps each camelCase field to its underscored key, for
 * example endTimestamp to end_timestamp.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class ChallengeJsonModel {
    @JsonField
    int challengeId;
    @JsonField
    int clubId;
    @JsonField
    int combinedProgress;
    /**
     * String fields start as empty text, so a key absent from the JSON leaves "" rather than null.
     * Numbers and the boolean default to 0 and false.
     */
    @JsonField
    String descr = "";
    @JsonField
    int endTimestamp;
    @JsonField
    double goalValue;
    @JsonField
    boolean joined;
    @JsonField
    String name = "";
    @JsonField(name = "is_private")
    int isPrivate;
    @JsonField
    int progressPerc;
    @JsonField
    double progressValue;
    @JsonField
    int recurringTime;
    @JsonField
    String rewardImage = "";
    @JsonField
    String rewardName = "";
    @JsonField
    int startTimestamp;
    @JsonField
    String summary = "";
    @JsonField
    String thumb = "";
    @JsonField
    String type = "";
    @JsonField
    String unit = "";
}
