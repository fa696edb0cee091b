/*
 * An Rx function that ignores its input and maps it to the Single from
 * AddCoachClientRemoteInteractor.addCoachClient for the captured client.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class RequestRemoteMember<T, R> implements Func1 {
    final Member coachClient;
    final AddCoachClientPresenter presenter;

    public RequestRemoteMember(AddCoachClientPresenter presenter, Member coachClient) {
        this.presenter = presenter;
        this.coachClient = coachClient;
    }

    @Override
    public final Object call(Object it) {
        // The coach's id is read from stored preferences under "member.member_id" on every call,
        // not captured when the object is built.
        long coachMemberId = VelratoAppBase.prefs.getLong("member.member_id");
        AddCoachClientRemoteInteractor interactor = this.presenter.addCoachClientRemoteInteractor;
        // Fails with UninitializedPropertyAccessException before any request is built if the
        // presenter's interactor was never assigned.
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addCoachClientRemoteInteractor");
        }

        return interactor.addCoachClient(this.coachClient, coachMemberId);
    }
}
