/*
 * Plain holder pairing an API bundle with a mapper for coach profiles. It has no behaviour, and
 * both fields start null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.model;

import velrato.android.common.structure.domain.api.coachprofile.executor.CoachProfileApiBundle;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;

public final class CoachProfileState {

    public CoachProfileApiBundle apiCoachProfile;
    public CoachProfileMapper coachProfile;
}
