/*
 * Sync listener whose onSyncMatched calls the presenter's requestActivation, which fetches an
 * invite code and opens the activation screen instead of sending an invite.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

public final class DefaultSyncListener extends AllCoachClientsSyncListener {
    final ClientActivationPresenter presenter;

    public DefaultSyncListener(ClientActivationPresenter clientActivationPresenter) {
        super();
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void onSyncMatched() {
        this.presenter.requestActivation();
    }
}
