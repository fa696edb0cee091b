/*
 * Builds requests for a member's coach assignments in a club and runs them through the inherited
 * execute method, which returns an RxJava Single. fetchClubMemberCoaches and
 * fetchClubMemberCoachesAlt take the same three ids and hand back the raw response unchanged; one
 * builds an AssignClubMemberCoachRequest and the other a ClubMemberCoachRequest.
 * fetchClubMemberCoachIds adds two map steps: responseParser turns the response into coach models,
 * then ClubMemberCoachesIdMapper reduces them to ids. responseParser is shared mutable state and
 * must be assigned before that call.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.client;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.clubmembercoaches.request.AssignClubMemberCoachRequest;
import velrato.android.common.structure.domain.api.clubmembercoaches.request.ClubMemberCoachRequest;
import velrato.android.common.structure.domain.api.clubmembercoaches.request.ClubMemberCoachesRequest;
import velrato.android.common.structure.domain.api.clubmembercoaches.response.ClubMemberCoachesResponseParser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ClubMemberCoachesApi extends ApiExecutor {
    /**
     * Public and never assigned here; only fetchClubMemberCoachIds reads it.
     */
    public ClubMemberCoachesResponseParser responseParser;

    public final Single<ServerTimeApiResponse> fetchClubMemberCoaches(long clubId, long memberId, long coachMemberId) {
        Single<ServerTimeApiResponse> result = execute((ApiRequest) new AssignClubMemberCoachRequest(clubId, memberId, coachMemberId));
        // checkExpressionValueIsNotNull throws if execute returned null, so callers never receive
        // a null Single.
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "executeApiRequest(request)");
        return result;
    }

    public final Single<ServerTimeApiResponse> fetchClubMemberCoachesAlt(long clubId, long memberId, long coachMemberId) {
        Single<ServerTimeApiResponse> result = execute((ApiRequest) new ClubMemberCoachRequest(clubId, memberId, coachMemberId));
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "executeApiRequest(request)");
        return result;
    }

    public final Single<List<Long>> fetchClubMemberCoachIds(long clubId, long memberId) {
        Single<ServerTimeApiResponse> result = execute((ApiRequest) new ClubMemberCoachesRequest(clubId, memberId));
        ClubMemberCoachesResponseParser responseParser = this.responseParser;
        // The check runs when the method is called, not on subscription, so an unset parser throws
        // at once instead of surfacing as an error in the Single.
        if (responseParser == null) {
            // The parser must be set before this call.
            Intrinsics.throwUninitializedPropertyAccessException("parser");
        }
        // Order matters: ParseResponseFunc must turn the response into the model list before the
        // id mapper, which casts its input to that list. For example, models with ids 5 and 9
        // become [5, 9].
        Single coachIds = result.map(new ParseResponseFunc(responseParser)).map(ClubMemberCoachesIdMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) coachIds, "executeApiRequest(reques…p { it.coach_member_id }}");
        return coachIds;
    }
}
