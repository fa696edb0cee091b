package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import rx.functions.Action1;

/**
 * Handles the portal response after the user PUT.
 */
final class PutUserResponseAction<T> implements Action1<ServerTimeApiResponse> {
    final RegisterCoachPresenter presenter;

    PutUserResponseAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(ServerTimeApiResponse response) {
        RegisterCoachPresenter registerCoachPresenter;
        // A null response shows a generic error and logs out.
        if (response == null) {
            registerCoachPresenter = this.presenter;
            registerCoachPresenter.showError(null);
            registerCoachPresenter.logout();
        } else if (response.isSuccess()) {
            SyncServiceStarter syncCommander = this.presenter.syncCommander;
            syncCommander.startAuthenticationSync();
        } else {
            registerCoachPresenter = this.presenter;
            RegisterCoachPresenter.RegisterCoachView view = registerCoachPresenter.view;
            view.hideLoading();
            String statusMessage = response.getStatusMessage();
            RegisterCoachPresenter.RegisterCoachView view2 = registerCoachPresenter.view;
            view2.showError(statusMessage);
        }
    }
}
