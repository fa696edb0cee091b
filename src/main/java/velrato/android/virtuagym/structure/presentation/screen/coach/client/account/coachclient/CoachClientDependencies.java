/*
 * Holds the collaborators for the coach client functions. CoachClientLoader reads
 * clubMemberCoachesRequester and CoachClientDeleter reads coachClientDataMapper, and each throws
 * when the field it needs is still null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;

public final class CoachClientDependencies {
    public CoachClientQuery coachClientRequester;
    public ClubMemberCoachesApi clubMemberCoachesRequester;
    public CoachClientStore coachClientDataMapper;
}
