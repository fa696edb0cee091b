/*
 * Holds one achievement definition as read from the API. The generated mapper fills these fields
 * from snake_case keys such as url_id and achieved_message.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Model of an achievement definition as it exists in the api
 */
@JsonObject
public class AchievementDefinitionJsonModel {

    @JsonField
    public String hint;

    @JsonField
    public String id;

    @JsonField
    public String name;

    @JsonField
    public String thumb;

    @JsonField
    public int points;

    @Nullable
    @JsonField
    public String type;

    @Nullable
    @JsonField
    public String achievedMessage;

    /**
     * Read as an int; a missing key leaves it 0.
     */
    @JsonField
    public int hidden;

    @JsonField
    public String urlId;
}
