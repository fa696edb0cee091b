/*
 * Same effect as LoadingAction: any value it receives, null included, only triggers showLoading on
 * the detail presenter's attached view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import rx.functions.Action1;

public final class LoadingRetryAction<T> implements Action1<T> {
    final CoachClientDetailPresenter presenter;

    public LoadingRetryAction(CoachClientDetailPresenter coachClientDetailPresenter) {
        this.presenter = coachClientDetailPresenter;
    }

    @Override
    public final void call(T t) {
        CoachClientDetailPresenter.getView(this.presenter).showLoading();
    }
}
