/*
 * Extends ApiExecutor with the same three public fields as FollowingPageResult: a user-compact
 * response class provider, a user-compact mapper and a profile helper. They start out null and are
 * assigned from outside this class.
 */
package velrato.android.common.structure.domain.api.search.response;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;

/**
 * API fetcher for retrieving the matching users of a search query
 */
public final class SearchUsersResult extends ApiExecutor {

    public UserCompactApiResponseClassProvider responseClassProvider;
    public UserCompactMapper userMapper;
    public ProfileHelper profileHelper;
}
