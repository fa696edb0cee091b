/*
 * Sends locally modified coach clients from getDirtyCoachClients to the server and marks each one
 * clean after its post succeeds. For each client, MarkClientsCleanHandler builds an
 * executeMemberPost request from the client's local id, its member id and its API model from
 * CoachClientMapper. It then chains MarkCleanResponseMapper, which marks that same client clean in
 * the store. ClubMemberApi.executeMultipleRequests combines the per-client Singles. The combined
 * result or any error reaches the caller through TimedSubscriber or SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.coach.sync;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class SendUpdatedCoachClients implements Single.OnSubscribe {
    public CoachClientQuery repository;
    public ClubMemberApi requester;
    public CoachClientMapper mapper;
    public CoachClientStore dataMapper;

    public final void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "updated coach clients sent");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        CoachClientQuery coachClientQuery = this.repository;
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        coachClientQuery.getDirtyCoachClients().flatMap(new MarkClientsCleanHandler()).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }

    /**
     * getRequester throws when requester was never set.
     */
    public final ClubMemberApi getRequester() {
        ClubMemberApi clubMemberApi = this.requester;
        if (clubMemberApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        return clubMemberApi;
    }

    final class MarkClientsCleanHandler implements Func1 {

        final class MarkCleanResponseMapper implements Func1 {
            private final Member coachClient;

            public final Object call(Object obj) {
                // Marking clean runs only after a successful post emits a non-null response, so a
                // failed post leaves the client dirty for a later run.
                Intrinsics.checkParameterIsNotNull((ServerTimeApiResponse) obj, "response");
                CoachClientStore coachClientStore = SendUpdatedCoachClients.this.dataMapper;
                if (coachClientStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
                }
                // markCoachClientClean is static, so dataMapper above is only checked for null.
                Single<Integer> markClean = CoachClientStore.markCoachClientClean(this.coachClient);
                Intrinsics.checkExpressionValueIsNotNull((Object) markClean, "dataMapper.markClean(coachClient)");
                return markClean;
            }

            /**
             * Each mapper is bound to one client, so marking clean applies to the exact row that
             * was posted.
             */
            public MarkCleanResponseMapper(Member member) {
                Intrinsics.checkParameterIsNotNull(member, "coachClient");
                this.coachClient = member;
            }
        }

        public final Object call(Object obj) {
            List list = (List) obj;
            // This throws when the dirty query emitted a null list.
            Intrinsics.checkParameterIsNotNull(list, "activities");
            ArrayList singles = new ArrayList();
            for (Member member : (List<Member>) list) {
                ClubMemberApi requester = SendUpdatedCoachClients.this.getRequester();
                long localId = member.getLocalId();
                Long memberId = member.getLocalMemberId();
                // A dirty client without a member id throws here, which stops the whole batch from
                // being built and sends the error to SyncErrorHandler.
                if (memberId == null) {
                    Intrinsics.throwNpe();
                }
                long longValue = memberId.longValue();
                if (SendUpdatedCoachClients.this.mapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapper");
                }
                // The post comes first and the mark-clean second, so a client is cleaned only
                // after the server has accepted its data.
                Single single = requester.executeMemberPost(localId, longValue, CoachClientMapper.toApiModel(member)).flatMap(new MarkCleanResponseMapper(member));
                Intrinsics.checkExpressionValueIsNotNull(single, "requester.put(coachClien\u2026p(MarkClean(coachClient))");
                singles.add(single);
            }
            List singleList = (List) singles;
            // This call only checks that requester is set, because executeMultipleRequests is
            // static.
            getRequester();
            Single<Number> combined = ClubMemberApi.executeMultipleRequests(singleList);
            Intrinsics.checkExpressionValueIsNotNull((Object) combined, "requester.executeMultipleRequests(singles)");
            return combined;
        }
    }
}
