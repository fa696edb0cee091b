/*
 * Performs two member operations for the coach client screens, each returned as a Single.
 * updateCoachClient sends a DeactivateClubMemberRequest for members with a local member id and
 * then emits the same member, or emits the member straight away when there is no such id.
 * deleteCoachClient removes the member from the local store. clubMemberRequester and
 * coachClientDataMapper must be assigned before the call that reads them, or it throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.domain.api.clubmember.DeactivateClubMemberRequest;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.internal.util.ScalarSynchronousSingle;

public final class CoachClientUpdater {
    public CoachClientQuery coachClientRequester;
    public ClubMemberApi clubMemberRequester;
    public CoachClientStore coachClientDataMapper;

    /**
     * Example: a member with localId 7 and local member id 12 produces
     * DeactivateClubMemberRequest(7, 12), and the Single's result is mapped back to that member,
     * so callers receive a Member on success.
     */
    public final Single<Member> updateCoachClient(Member member) {
        if (member.hasLocalMemberId()) {
            ClubMemberApi clubMemberApi = this.clubMemberRequester;
            if (clubMemberApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
            }
            long localId = member.localId;
            Long l = member.getLocalMemberId();
            if (l == null) {
                Intrinsics.throwNpe();
            }
            Single result = clubMemberApi.executeApiRequest((ApiRequest) new DeactivateClubMemberRequest(localId, l.longValue())).map(new CoachClientReturnFunc(member));
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "clubMemberRequester.unsu…     .map { coachClient }");
            return result;
        }
        ScalarSynchronousSingle single = ScalarSynchronousSingle.create(member);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "Single.just(coachClient)");
        return single;
    }

    // Removes the coach client from the local store
    public static final Single deleteCoachClient(CoachClientUpdater coachClientUpdater, Member member) {
        // This static form takes the updater explicitly and is called by DeleteCoachClientFunc and
        // DeleteCoachClientMapFunc; it fails before deleting when the store was never set.
        if (coachClientUpdater.coachClientDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        Single<Integer> deleteByLocalId = CoachClientStore.deleteByLocalId(member);
        Intrinsics.checkExpressionValueIsNotNull((Object) deleteByLocalId, "coachClientDataMapper.deleteByLocalId(coachClient)");
        return deleteByLocalId;
    }
}
