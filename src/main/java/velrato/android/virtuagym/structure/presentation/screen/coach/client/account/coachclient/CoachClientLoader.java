/*
 * Maps a member to a Single that emits that same member, sometimes after a remote fetch. When the
 * member has a local member id, the club-member-coaches request is sent with the member's localId,
 * that local member id and the member_id stored in preferences. The response is then replaced by
 * the member through CoachClientConstantFunc. Otherwise the member is emitted at once.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class CoachClientLoader<T, R> implements Func1<T, R> {
    final CoachClientDependencies dependencies;

    public CoachClientLoader(CoachClientDependencies coachClientDependencies) {
        this.dependencies = coachClientDependencies;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        CoachClientDependencies coachClientDependencies = this.dependencies;
        Intrinsics.checkExpressionValueIsNotNull((Object) member, "it");
        if (member.hasLocalMemberId()) {
            long memberId = VelratoAppBase.prefs.getLong("member.member_id");
            ClubMemberCoachesApi clubMemberCoachesApi = coachClientDependencies.clubMemberCoachesRequester;
            if (clubMemberCoachesApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubMemberCoachesRequester");
            }
            long localId = member.localId;
            // hasLocalMemberId was true above, so a null here counts as a broken invariant and
            // throws NullPointerException.
            Long l = member.getLocalMemberId();
            if (l == null) {
                Intrinsics.throwNpe();
            }
            Single result = clubMemberCoachesApi.fetchClubMemberCoachesAlt(localId, l.longValue(), memberId).map((Func1<? super Object, ? extends R>) new CoachClientConstantFunc(member));
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "clubMemberCoachesRequest…    ).map { coachClient }");
            return result;
        }
        // Without a local member id no request is made, and the Single emits the member
        // synchronously on subscribe.
        ScalarSynchronousSingle single = ScalarSynchronousSingle.create(member);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "Single.just(coachClient)");
        return single;
    }
}
