/*
 * Holds the club member coaches API client as a public field for the coach bio card.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.model;

import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;

public final class CoachBioModule {

    public ClubMemberCoachesApi clubMemberCoaches;
}
