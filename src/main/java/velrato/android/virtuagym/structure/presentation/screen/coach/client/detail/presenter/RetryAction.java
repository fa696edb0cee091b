/*
 * Rx action that ignores its argument and restarts a whole activation attempt through
 * activateClient, with the network and email checks again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

public final class RetryAction<T> implements rx.functions.Action1 {
    final ClientActivationPresenter presenter;

    public RetryAction(ClientActivationPresenter clientActivationPresenter) {
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.activateClient();
    }
}
