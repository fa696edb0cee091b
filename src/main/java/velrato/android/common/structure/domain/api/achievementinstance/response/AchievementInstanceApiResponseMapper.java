/*
 * Supplies AchievementInstanceApiResponse as the response class that ResponseParser works with for
 * achievement instance responses; everything else comes from ResponseParser.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

public final class AchievementInstanceApiResponseMapper extends ResponseParser<AchievementInstanceApiResponse, AchievementInstanceJsonModel> {

    @Override
    public final Class<AchievementInstanceApiResponse> getResponseClass() {
        return AchievementInstanceApiResponse.class;
    }

}
