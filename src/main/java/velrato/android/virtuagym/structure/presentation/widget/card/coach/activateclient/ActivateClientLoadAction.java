/*
 * An RxJava action that ignores whatever value it receives and asks the presenter to load the
 * selected client again, so any emission can trigger a refresh.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import rx.functions.Action1;

/**
 * Reloads the selected client whenever it is called.
 */
final class ActivateClientLoadAction<T> implements Action1<T> {

    final ActivateClientPresenter presenter;

    ActivateClientLoadAction(ActivateClientPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(T t) {
        presenter.loadSelectedClient();
    }
}
