/*
 * Rx action that starts a new body composition load through the presenter for every event it
 * receives.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

public final class ReloadOnEvent<T> implements Action1<Object> {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object event) {
        this.presenter.subscribeToBodyComposition();
    }

    public ReloadOnEvent(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
