/*
 * Extends ApiExecutor with two public fields, a CoachProfileResponseType and a CoachProfileMapper,
 * which stay null until a caller assigns them.
 */
package velrato.android.common.structure.domain.api.coachprofile.executor;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileResponseType;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;

public final class CoachProfileApiBundle extends ApiExecutor {
    public CoachProfileResponseType responseType;
    public CoachProfileMapper profileModel;
}
