/*
 * Rx action that ignores its argument and tells the presenter's view to hide the activation
 * dialog; the view must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

public final class ViewActionCallback<T> implements rx.functions.Action1 {
    final ClientActivationPresenter presenter;

    public ViewActionCallback(ClientActivationPresenter clientActivationPresenter) {
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.view.hideActivationDialog();
    }
}
