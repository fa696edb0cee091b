/*
 * An Rx action that ignores the emitted value and shows the loading indicator on the presenter's
 * view, throwing if the view is not attached.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import rx.functions.Action1;

public final class LoadingAction<T> implements Action1<T> {
    final CoachClientDetailPresenter presenter;

    public LoadingAction(CoachClientDetailPresenter coachClientDetailPresenter) {
        this.presenter = coachClientDetailPresenter;
    }

    @Override
    public final void call(T t) {
        CoachClientDetailPresenter.getView(this.presenter).showLoading();
    }
}
