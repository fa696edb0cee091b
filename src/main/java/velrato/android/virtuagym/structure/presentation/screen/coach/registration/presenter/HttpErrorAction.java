package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.data.api.errorhandling.HttpError;

import rx.functions.Action1;

/**
 * HTTP failure during registration. It shows the server's message and then logs out.
 */
public final class HttpErrorAction<T> implements Action1<HttpError> {
    final RegisterCoachPresenter presenter;

    public HttpErrorAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(HttpError httpError) {
        String message = httpError.getErrorMessage();
        RegisterCoachPresenter.getView(this.presenter).showError(message);
        this.presenter.logout();
    }
}
