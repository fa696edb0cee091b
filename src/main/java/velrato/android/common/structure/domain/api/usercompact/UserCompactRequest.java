/*
 * Holds a user compact mapper and a response class provider as public fields on top of the
 * inherited API executor, and declares no request method of its own.
 */
package velrato.android.common.structure.domain.api.usercompact;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;

public final class UserCompactRequest extends ApiExecutor {

    public UserCompactMapper userCompact;
    public UserCompactApiResponseClassProvider responseType;
}
