/*
 * Extends ApiExecutor with two public fields, a CoachProfileMapper named detail and the
 * CoachProfileDetailMapper that parses the detail response, and declares no methods of its own.
 */
package velrato.android.common.structure.domain.api.coachprofiledetail.requester;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.coachprofiledetail.request.CoachProfileDetailMapper;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;

public final class CoachProfileDetailCall extends ApiExecutor {
    public CoachProfileMapper detail;
    public CoachProfileDetailMapper request;
}
