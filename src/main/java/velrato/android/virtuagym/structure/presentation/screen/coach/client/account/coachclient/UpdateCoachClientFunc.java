/*
 * An Rx function that casts its input to Member, throws on null, and returns the held updater's
 * updateCoachClient Single, which emits the member after deactivation or at once when it has no
 * local member id.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class UpdateCoachClientFunc<T, R> implements Func1<T, R> {
    final CoachClientUpdater updater;

    public UpdateCoachClientFunc(CoachClientUpdater coachClientUpdater) {
        this.updater = coachClientUpdater;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        CoachClientUpdater coachClientUpdater = this.updater;
        Intrinsics.checkExpressionValueIsNotNull((Object) member, "it");
        return coachClientUpdater.updateCoachClient(member);
    }
}
