/*
 * Response body for the achievement definition request. The parsed list is kept in definitions and
 * returned as the results of BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class AchievementDefinitionApiResponse extends BaseApiResponse<AchievementDefinitionJsonModel> {

    /**
     * Starts as an empty list, so getResults is not null when no result key arrives. The mapper
     * sets it to null when result is not an array.
     */
    @JsonField
    List<AchievementDefinitionJsonModel> definitions = new ArrayList<>();

    @Override
    public List<AchievementDefinitionJsonModel> getResults() {
        return definitions;
    }

    public void setDefinitions(List<AchievementDefinitionJsonModel> definitions) {
        this.definitions = definitions;
    }
}
