/*
 * An ApiExecutor for achievement definitions whose two public fields hold the response parser type
 * and the model mapper. It declares no behaviour of its own.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.sync;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;

public final class AchievementDefinitionSync extends ApiExecutor {

    public AchievementDefinitionResponseType response;

    public AchievementDefinitionMapper model;
}
