/*
 * An RxJava action that ignores whatever value it receives and turns each event into a call to the
 * presenter's goBack.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import rx.functions.Action1;

public final class BackPressedAction<T> implements Action1<Object> {
    final StepCounterPresenter presenter;

    public BackPressedAction(StepCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.goBack();
    }
}
