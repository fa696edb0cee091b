package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import rx.b.b_2;

/**
 * Routes an event to the presenter's back handling; the event value itself is ignored.
 */
public final class BackPressedAction<T> implements b_2<Object> {
    final StepCounterPresenter presenter;

    public BackPressedAction(StepCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.goBack();
    }
}
