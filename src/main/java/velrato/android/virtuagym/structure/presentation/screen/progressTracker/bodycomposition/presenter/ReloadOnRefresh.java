/*
 * Rx action that triggers a fresh body composition load on the presenter for each item it is
 * given.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

public final class ReloadOnRefresh<T> implements Action1<Object> {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object event) {
        this.presenter.subscribeToBodyComposition();
    }

    public ReloadOnRefresh(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
