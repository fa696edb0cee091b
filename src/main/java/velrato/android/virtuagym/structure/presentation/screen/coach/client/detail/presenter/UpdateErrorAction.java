/*
 * Error callback for the invite request in ActivationRequestSync: any Throwable ends loading and
 * shows the not-activatable message, without showing the error itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

final class UpdateErrorAction<T> implements rx.functions.Action1 {
    final ClientActivationPresenter presenter;

    UpdateErrorAction(ClientActivationPresenter clientActivationPresenter) {
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.view.hideLoading();
        this.presenter.view.showNotActivatable();
    }
}
