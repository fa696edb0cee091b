/*
 * Rx action that, for each received item, calls showProgress and then hideProgress on the
 * presenter's view, reached through the static getView accessor.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import rx.functions.Action1;

public final class ResultHandler<T> implements Action1 {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object event) {
        BodyCompositionPresenter.getView(this.presenter).showProgress();
        BodyCompositionPresenter.getView(this.presenter).hideProgress();
    }

    public ResultHandler(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
