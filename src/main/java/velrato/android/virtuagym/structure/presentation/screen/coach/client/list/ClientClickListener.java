/*
 * Passes a tap on a client row to the holder's selection listener, along with the item that row is
 * bound to.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.list;

import android.view.View;

final class ClientClickListener implements View.OnClickListener {
    final ClientSelectAdapter.ClientViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The item is read at tap time, so a recycled holder reports the item it holds now. A
        // holder that was never bound throws instead.
        ClientSelectAdapter.ClientViewHolder.getListener(holder).onClientClicked(ClientSelectAdapter.ClientViewHolder.getItem(holder));
    }

    ClientClickListener(ClientSelectAdapter.ClientViewHolder holder) {
        this.holder = holder;
    }
}
