/*
 * Same delegation as DeleteCoachClientFunc: the input is cast to Member, a null input throws, and
 * the result is the Single<Integer> from CoachClientUpdater.deleteCoachClient for the held
 * updater, whose store must be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class DeleteCoachClientMapFunc<T, R> implements Func1<T, R> {
    final CoachClientUpdater updater;

    public DeleteCoachClientMapFunc(CoachClientUpdater coachClientUpdater) {
        this.updater = coachClientUpdater;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        CoachClientUpdater coachClientUpdater = this.updater;
        Intrinsics.checkExpressionValueIsNotNull((Object) member, "it");
        return CoachClientUpdater.deleteCoachClient(coachClientUpdater, member);
    }
}
