/*
 * An Rx function that starts a pro period for the captured member and ignores its input. It marks
 * the member active, stores the given start in createdAt and the end in editedAt, and flags the
 * member modified. It then sends the member through updateOnRemote and, once the reply arrives,
 * recomputes active with SetProIsTodayAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class StartProAction<T, R> implements Func1 {
    final Member $coachClient;
    final Timestamp $proEnd;
    final Timestamp $proStart;
    final ClientProUpdater this$0;

    public StartProAction(ClientProUpdater clientProUpdater, Member member, Timestamp timestamp, Timestamp timestamp2) {
        this.this$0 = clientProUpdater;
        this.$coachClient = member;
        this.$proStart = timestamp;
        this.$proEnd = timestamp2;
    }

    @Override
    public final Object call(Object obj) {
        ClientProUpdater clientProUpdater = this.this$0;
        Member member = this.$coachClient;
        Timestamp timestamp = this.$proStart;
        Timestamp timestamp2 = this.$proEnd;
        // Active is forced to true here so that updateOnRemote sends it. The reply step then
        // corrects it locally; for example, a start next week ends up with active false.
        member.active = true;
        member.createdAt = timestamp;
        member.editedAt = timestamp2;
        member.touchModified();
        Single result = clientProUpdater.updateOnRemote(member).map((Func1) new SetProIsTodayAction(member, timestamp));
        Intrinsics.checkExpressionValueIsNotNull(result, "updateOnRemote(client)\n \u2026ro = startPro.isToday } }");
        return result;
    }
}
