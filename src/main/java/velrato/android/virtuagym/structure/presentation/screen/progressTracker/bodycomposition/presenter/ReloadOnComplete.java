/*
 * Rx action that reloads body composition data on each received item; the item's contents are
 * never read.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

public final class ReloadOnComplete<T> implements Action1<Object> {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object event) {
        this.presenter.subscribeToBodyComposition();
    }

    public ReloadOnComplete(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
