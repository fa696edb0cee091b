/*
 * Supplies the response class to the generic ResponseParser, tying it to
 * AchievementDefinitionApiResponse with AchievementDefinitionJsonModel elements.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

public final class AchievementDefinitionResponseType extends ResponseParser<AchievementDefinitionApiResponse, AchievementDefinitionJsonModel> {

    @Override
    public Class<AchievementDefinitionApiResponse> getResponseClass() {
        return AchievementDefinitionApiResponse.class;
    }

}
