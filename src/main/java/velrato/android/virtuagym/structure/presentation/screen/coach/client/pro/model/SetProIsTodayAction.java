/*
 * A map step that runs after the remote update succeeds. It sets the captured member's active flag
 * to whether the pro start is today, then emits that member. For example, a start dated tomorrow
 * leaves active false.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

final class SetProIsTodayAction<T, R> implements Func1<T, R> {
    final Member $coachClient;
    final Timestamp $proStart;

    SetProIsTodayAction(Member member, Timestamp timestamp) {
        this.$coachClient = member;
        this.$proStart = timestamp;
    }

    @Override
    public final Object call(Object obj) {
        Member member = this.$coachClient;
        member.active = this.$proStart.isToday();
        return member;
    }
}
