/*
 * Handles an API error during coach registration by showing the exception's status message on the
 * view and then logging the session out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.data.api.error.ApiException;

import rx.functions.Action1;

public final class HttpErrorAction<T> implements Action1<ApiException> {
    final RegisterCoachPresenter presenter;

    public HttpErrorAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(ApiException httpError) {
        String message = httpError.getStatusMessage();
        // The message goes straight to the view, so empty text is not mapped to null.
        RegisterCoachPresenter.getView(this.presenter).showError(message);
        this.presenter.logout();
    }
}
