/*
 * Holds the user details and the coach profile API bundle as two public, mutable fields, with no
 * logic of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.coachprofile.executor.CoachProfileApiBundle;

public final class CoachOverviewParams {

    public ProfileHelper userDetails;

    public CoachProfileApiBundle coachProfileRequester;
}
