/*
 * An Rx map step that stores each loaded Member in the presenter's coachClient field and passes
 * the same member on, so later steps and the presenter share one instance.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

public final class ClientLoadedAction<T, R> implements Func1<T, R> {
    final ClientProPresenter $presenter;

    public ClientLoadedAction(ClientProPresenter clientProPresenter) {
        this.$presenter = clientProPresenter;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        this.$presenter.coachClient = member;
        return member;
    }
}
