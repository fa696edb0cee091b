/*
 * Forwards the disconnect card's onDisconnected callback to the fragment, which finishes the host
 * activity so the screen closes once the client is disconnected.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;

public final class DisconnectListener implements DisconnectClientCard.Listener {
    private final CoachClientAccountFragment fragment;

    DisconnectListener(CoachClientAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisconnected() {
        this.fragment.closeScreen();
    }
}
