/*
 * Kotlin lambda that replaces the presenter's coach client with the Member it receives and returns
 * Unit. A later activateClient then checks that member's email.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Lambda;

public final class ClientUpdateHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final ClientActivationPresenter presenter;

    public ClientUpdateHandler(ClientActivationPresenter clientActivationPresenter) {
        super(1);
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Member fails this cast.
        Member member = (Member) obj;
        this.presenter.coachClient = member;
        return kotlin.Unit.INSTANCE;
    }
}
