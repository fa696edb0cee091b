/*
 * Uploads the locally stored coach clients that getCoachClientsByMemberId returns, with one
 * addCoachClient request each that carries the member id stored in preferences. Each response is
 * mapped to 1. The per-client Singles are combined by
 * CoachClientInteractor.executeMultipleRequests. The combined Single is what reaches
 * TimedSubscriber, and errors reach SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.coach.sync;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientInteractor;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class SendUnsyncedCoachClients implements Single.OnSubscribe {
    public CoachClientQuery repository;
    public CoachClientInteractor requester;
    public AddCoachClientRemoteInteractor addCoachClientRemoteInteractor;

    public final void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "unsynced coach clients synced");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        CoachClientQuery coachClientQuery = this.repository;
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // The local query runs when this step is subscribed, which in the sync task is the first
        // of the three steps.
        coachClientQuery.getCoachClientsByMemberId().flatMap(new AddUnsyncedClientsMapper(this)).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }

    final class AddUnsyncedClientsMapper implements Func1 {
        final SendUnsyncedCoachClients owner;

        public final Object call(Object clients) {
            List clientList = (List) clients;
            SendUnsyncedCoachClients sendUnsyncedCoachClients = this.owner;
            Intrinsics.checkExpressionValueIsNotNull(clientList, "clients");
            Iterable<Member> iterable = clientList;
            // The list is presized to the client count, or to 10 when the input is not a
            // Collection.
            Collection singles = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Member member : iterable) {
                // The value under "member.member_id" is read again for each client, and the same
                // value goes to every request in this batch.
                long memberId = VelratoAppBase.prefs.getLong("member.member_id");
                AddCoachClientRemoteInteractor remoteInteractor = sendUnsyncedCoachClients.addCoachClientRemoteInteractor;
                if (remoteInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addCoachClientRemoteInteractor");
                }
                // Every response is replaced by 1, so all per-client Singles share one Integer
                // type before they are combined.
                Single single = remoteInteractor.addCoachClient(member, memberId).map(OneMapper.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull((Object) single, "addCoachClientRemoteInte\u2026               .map { 1 }");
                singles.add(single);
            }
            List singleList = (List) singles;
            // requester is only checked for null, because executeMultipleRequests is static.
            if (sendUnsyncedCoachClients.requester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
            }
            // With no unsynced clients, an empty list is passed here, and the outcome depends on
            // executeMultipleRequests.
            Single<Number> combined = CoachClientInteractor.executeMultipleRequests(singleList);
            Intrinsics.checkExpressionValueIsNotNull((Object) combined, "requester.executeMultipleRequests(singles)");
            return combined;
        }

        AddUnsyncedClientsMapper(SendUnsyncedCoachClients sendUnsyncedCoachClients) {
            this.owner = sendUnsyncedCoachClients;
        }
    }

    /**
     * OneMapper is stateless, so one shared instance serves every request.
     */
    static final class OneMapper<T, R> implements Func1<T, R> {
        public static final OneMapper INSTANCE = new OneMapper();

        public final Object call(Object it) {
            return Integer.valueOf(1);
        }
    }
}
