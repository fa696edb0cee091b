/*
 * Has the same effect as StopProAction: for any input it calls stopPro with the bound updater and
 * member and returns that Single. The member is therefore changed in place before the request is
 * sent.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

public final class StopProRemoteAction<T, R> implements Func1 {
    final Member $coachClient;
    final ClientProUpdater this$0;

    public StopProRemoteAction(ClientProUpdater clientProUpdater, Member member) {
        this.this$0 = clientProUpdater;
        this.$coachClient = member;
    }

    @Override
    public final Object call(Object obj) {
        return ClientProUpdater.stopPro(this.this$0, this.$coachClient);
    }
}
