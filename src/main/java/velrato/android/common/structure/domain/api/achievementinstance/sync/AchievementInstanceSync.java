/*
 * An ApiExecutor for achievement instances that keeps the response mapper and the model mapper in
 * public fields. No behaviour is declared here.
 */
package velrato.android.common.structure.domain.api.achievementinstance.sync;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceApiResponseMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;

public final class AchievementInstanceSync extends ApiExecutor {

    public AchievementInstanceApiResponseMapper response;

    public AchievementInstanceMapper model;
}
