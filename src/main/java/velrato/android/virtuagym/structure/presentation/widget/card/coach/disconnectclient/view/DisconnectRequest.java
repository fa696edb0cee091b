/*
 * Maps a coach client Member to one call on clubMemberCoachesRequester and returns that call's
 * Single of ServerTimeApiResponse unchanged.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientDependencies;

import rx.Single;
import rx.functions.Func1;

/**
 * Removes the signed-in coach from the client's coaches on the server (the client's club, the
 * client's member id, the coach's member id).
 */
final class DisconnectRequest implements Func1<Member, Single<ServerTimeApiResponse>> {
    private final CoachClientDependencies dependencies;

    DisconnectRequest(CoachClientDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Single<ServerTimeApiResponse> call(Member client) {
        // The coach's id is read from preferences on each call, so it follows whichever member is
        // stored there at that moment. The two client ids come from the Member passed in.
        return dependencies.clubMemberCoachesRequester.fetchClubMemberCoachesAlt(client.getLocalId(),
                client.getLocalMemberId(), VelratoAppBase.prefs.getLong("member.member_id"));
    }
}
