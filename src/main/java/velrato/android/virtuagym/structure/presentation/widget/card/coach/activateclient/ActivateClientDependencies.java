/*
 * Holds the club member API, coach client store and profile helper as public fields for the
 * activate client card's wiring to read.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;

public final class ActivateClientDependencies {
    public ClubMemberApi apiService;
    public CoachClientStore coachClientRepository;
    public ProfileHelper profileHelper;
}
