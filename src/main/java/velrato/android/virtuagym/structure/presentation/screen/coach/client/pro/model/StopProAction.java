/*
 * An Rx function that ignores its input and returns stopPro's Single for the captured member. That
 * Single marks the member stopped, updates the server and emits the member once the reply arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

public final class StopProAction<T, R> implements Func1 {
    final Member $coachClient;
    final ClientProUpdater this$0;

    public StopProAction(ClientProUpdater clientProUpdater, Member member) {
        this.this$0 = clientProUpdater;
        this.$coachClient = member;
    }

    @Override
    public final Object call(Object obj) {
        return ClientProUpdater.stopPro(this.this$0, this.$coachClient);
    }
}
