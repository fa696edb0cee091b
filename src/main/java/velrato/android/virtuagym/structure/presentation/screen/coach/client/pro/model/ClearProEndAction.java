/*
 * When the remote update emits, this Rx map step clears editedAt on the captured Member and emits
 * that same member in place of the server response.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

final class ClearProEndAction<T, R> implements Func1<T, R> {
    final Member $coachClient;

    ClearProEndAction(Member member) {
        this.$coachClient = member;
    }

    @Override
    public final Object call(Object obj) {
        Member member = this.$coachClient;
        member.editedAt = null;
        return member;
    }
}
