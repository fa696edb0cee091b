/*
 * Handles a failed portal registration request by showing the throwable's message through the
 * presenter's showError and then logging out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import rx.functions.Action1;

final class PutUserErrorAction<T> implements Action1<Throwable> {
    final RegisterCoachPresenter presenter;

    PutUserErrorAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(Throwable throwable) {
        RegisterCoachPresenter registerCoachPresenter = this.presenter;
        String message = throwable.getMessage();
        registerCoachPresenter.showError(message);
        // The error is shown before the session is logged out.
        this.presenter.logout();
    }
}
