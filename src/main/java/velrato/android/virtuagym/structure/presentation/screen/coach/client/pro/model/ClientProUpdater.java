/*
 * Pushes a member's pro status to the server and saves members locally through RxJava Singles.
 * stopPro first changes the given Member in place, then calls updateOnRemote, which builds a
 * profile body from the member's active, createdAt and editedAt fields and posts it through
 * ClubMemberApi. The server reply is mapped back to the member, while saveLocally maps the store's
 * result to true. The injected public fields are checked only when used, and an unset one throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class ClientProUpdater {
    public ClubMemberApi clubMemberRequester;
    public CoachClientMapper coachClientMapper;
    public CoachClientStore coachClientDataMapper;

    /**
     * Builds the request body from only three member values: active, createdAt and editedAt. Every
     * other body field is left null, so the post carries nothing but the pro state.
     */
    final Single<ServerTimeApiResponse> updateOnRemote(Member coachClient) {
        if (coachClientMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientMapper");
        }
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
        Timestamp timestamp = null;
        Boolean bool = null;
        Timestamp timestamp2 = null;
        // The three pro values are copied only when the member has a local member id; otherwise
        // they are sent as null.
        if (coachClient.hasLocalMemberId()) {
            bool = coachClient.active;
            timestamp2 = coachClient.createdAt;
            timestamp = coachClient.editedAt;
        }
        UserProfileBody userProfileBody = new UserProfileBody(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, bool, timestamp2, timestamp, 524287);
        ClubMemberApi clubMemberApi = this.clubMemberRequester;
        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        long localId = coachClient.localId;
        // The post is addressed by both localId and the local member id. A null local member id
        // throws NullPointerException here, before any request is made.
        Long localMemberId = coachClient.getLocalMemberId();
        if (localMemberId == null) {
            Intrinsics.throwNpe();
        }
        return clubMemberApi.executeMemberPost(localId, localMemberId.longValue(), userProfileBody);
    }

    /**
     * The member is marked inactive, given no start, given an end of now and flagged modified
     * before the request, so the caller's object shows the stop even if the remote call later
     * fails.
     */
    public static final Single stopPro(ClientProUpdater clientProUpdater, Member member) {
        member.active = false;
        member.createdAt = null;
        member.editedAt = Timestamp.now();
        member.touchModified();
        // After the server replies, editedAt is cleared again on the same member, which is then
        // emitted instead of the response.
        Single result = clientProUpdater.updateOnRemote(member).map((Func1) new ClearProEndAction(member));
        Intrinsics.checkExpressionValueIsNotNull(result, "updateOnRemote(client)\n \u2026 client.proEnd = null } }");
        return result;
    }

    /**
     * Whatever the store emits is replaced by Boolean true, so a successful save emits true and a
     * store failure reaches the subscriber as an Rx error.
     */
    public static final Single saveLocally(ClientProUpdater clientProUpdater, Member member) {
        if (clientProUpdater.coachClientDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        return CoachClientStore.saveCoachClient(member).map((Func1) ReturnTrueAction.INSTANCE);
    }
}
