/*
 * Reports a failed email access request to the coach registration screen through the presenter's
 * showError.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import rx.functions.Action1;

final class EmailAccessErrorAction<T> implements Action1<Throwable> {
    final RegisterCoachPresenter presenter;

    EmailAccessErrorAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(Throwable throwable) {
        RegisterCoachPresenter registerCoachPresenter = this.presenter;
        // A null or empty message is shown as null, since showError turns empty text into null.
        String message = throwable.getMessage();
        registerCoachPresenter.showError(message);
    }
}
