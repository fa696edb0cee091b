/*
 * Handles the response of the portal registration request that registerCoach sends after the user
 * is stored. Success starts the authentication sync, a null response shows an error with no
 * message and logs out, and any other response shows its status message.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import rx.functions.Action1;

final class PutUserResponseAction<T> implements Action1<ServerTimeApiResponse> {
    final RegisterCoachPresenter presenter;

    PutUserResponseAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(ServerTimeApiResponse response) {
        RegisterCoachPresenter registerCoachPresenter;
        if (response == null) {
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.showError(null);
            registerCoachPresenter.logout();
        } else if (response.isSuccess()) {
            // Loading is not hidden here; only the other two branches hide it.
            this.presenter.syncCommander.startAuthenticationSync();
        } else {
            // Unlike the null case, an unsuccessful response does not log out.
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.view.hideLoading();
            String statusMessage = response.getStatusMessage();
            registerCoachPresenter.view.showError(statusMessage);
        }
    }
}
