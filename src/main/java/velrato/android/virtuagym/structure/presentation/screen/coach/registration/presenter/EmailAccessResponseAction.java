/*
 * Routes the result of the email access request. Success moves on to registering the coach, an
 * email already in use shows the account-exists screen, and any other result shows its own error
 * text.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.domain.api.login.ApiResult;

import rx.functions.Action1;

final class EmailAccessResponseAction<T> implements Action1<ApiResult> {
    final RegisterCoachPresenter presenter;

    EmailAccessResponseAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(ApiResult apiResult) {
        RegisterCoachPresenter registerCoachPresenter;
        // A missing result is shown as an error with no message.
        if (apiResult == null) {
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.showError(null);
        } else if (apiResult.isSuccessful()) {
            this.presenter.registerCoach();
        } else if (apiResult.isEmailInUse()) {
            // The non-success branches hide the loading indicator themselves; the success branch
            // leaves it visible while registerCoach continues.
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.view.hideLoading();
            registerCoachPresenter.view.showAccountExists();
        } else {
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.view.hideLoading();
            String errorMessage = apiResult.getErrorMessage();
            // This calls the view directly, so an empty message is passed as is rather than turned
            // into null.
            registerCoachPresenter.view.showError(errorMessage);
        }
    }
}
