/*
 * Extends ApiExecutor with three public fields that start out null: a user-compact response class
 * provider, a user-compact mapper and a profile helper, which code outside this class assigns.
 */
package velrato.android.common.structure.domain.api.following.response;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;

public final class FollowingPageResult extends ApiExecutor {

    public UserCompactApiResponseClassProvider responseClassProvider;
    public UserCompactMapper userMapper;
    public ProfileHelper profileHelper;
}
