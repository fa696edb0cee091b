/*
 * Behaves the same as SaveLocalAction: it ignores its input and returns saveLocally's Single for
 * the captured updater and member. Because call never reads its argument, it can follow any
 * upstream value.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import rx.functions.Func1;

public final class SaveLocalFallbackAction<T, R> implements Func1 {
    final Member $coachClient;
    final ClientProUpdater this$0;

    public SaveLocalFallbackAction(ClientProUpdater clientProUpdater, Member member) {
        this.this$0 = clientProUpdater;
        this.$coachClient = member;
    }

    @Override
    public final Object call(Object obj) {
        return ClientProUpdater.saveLocally(this.this$0, this.$coachClient);
    }
}
