/*
 * Rx action that reloads the presenter's body composition data whenever it receives any item,
 * ignoring the item's value.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

public final class ReloadListener<T> implements Action1 {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object event) {
        this.presenter.subscribeToBodyComposition();
    }

    public ReloadListener(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
