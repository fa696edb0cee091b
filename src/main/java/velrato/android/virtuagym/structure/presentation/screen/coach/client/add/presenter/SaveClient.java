/*
 * An Rx function that ignores its input, saves the captured client as the selected coach client
 * through CoachClientStore, and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class SaveClient<T, R> implements Func1<T, R> {
    final Member coachClient;
    final AddCoachClientPresenter presenter;

    public SaveClient(AddCoachClientPresenter presenter, Member coachClient) {
        this.presenter = presenter;
        this.coachClient = coachClient;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R call(T it) {
        // Throws UninitializedPropertyAccessException when the presenter's coachClientDataMapper
        // is null, before anything is saved.
        if (this.presenter.coachClientDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }

        CoachClientStore.saveSelectedCoachClient(this.coachClient);
        // The unchecked cast means R must accept Unit; otherwise the ClassCastException shows up
        // where the caller uses the result.
        return (R) Unit.INSTANCE;
    }
}
