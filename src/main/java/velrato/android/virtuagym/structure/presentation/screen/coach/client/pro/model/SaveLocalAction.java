/*
 * An Rx function bound to one ClientProUpdater and one Member. It never reads the value it
 * receives; it returns the Single from saveLocally for that member, so it can chain a local save
 * after any upstream step.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

public final class SaveLocalAction<T, R> implements Func1 {
    final Member $coachClient;
    final ClientProUpdater this$0;

    public SaveLocalAction(ClientProUpdater clientProUpdater, Member member) {
        this.this$0 = clientProUpdater;
        this.$coachClient = member;
    }

    @Override
    public final Object call(Object obj) {
        return ClientProUpdater.saveLocally(this.this$0, this.$coachClient);
    }
}
