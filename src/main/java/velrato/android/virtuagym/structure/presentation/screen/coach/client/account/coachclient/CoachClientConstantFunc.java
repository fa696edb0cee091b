/*
 * An Rx mapping function that ignores its input and always returns the member it was built with,
 * so a Single's result can be replaced by that member.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

final class CoachClientConstantFunc<T, R> implements Func1<T, R> {
    final Member member;

    CoachClientConstantFunc(Member member) {
        this.member = member;
    }

    @Override
    public final Object call(Object obj) {
        return this.member;
    }
}
