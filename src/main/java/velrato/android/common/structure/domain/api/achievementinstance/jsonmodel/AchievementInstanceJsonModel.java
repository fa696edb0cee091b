package velrato.android.common.structure.domain.api.achievementinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Model of an achievement instance as it exists in the api
 */
@JsonObject
public class AchievementInstanceJsonModel {

    @JsonField
    public int achId;

    /**
     * Read as an int, not a boolean.
     */
    @JsonField
    public int deleted;

    @JsonField
    public int progress;

    /**
     * Held as an int, so the api value must fit in 32 bits.
     */
    @JsonField
    public int timestampAchieved;
}
