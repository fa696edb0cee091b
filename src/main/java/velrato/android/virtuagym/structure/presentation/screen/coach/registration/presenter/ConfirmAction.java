/*
 * An RxJava action that, for each event, switches the presenter into cancelling mode and then asks
 * its view to show and then hide the next step.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import rx.functions.Action1;

public final class ConfirmAction<T> implements Action1<Object> {
    final StepCounterPresenter presenter;

    public ConfirmAction(StepCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        // Once set, later goBack calls lower the count instead of checking the client count.
        presenter.isCancelling = true;

        presenter.view.showNextStep();
        presenter.view.hideNextStep();
    }
}
