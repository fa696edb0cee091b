/*
 * Passes each checked-state change of the CompoundButton it is attached to on to the holder's
 * Listener as onEnabledChanged, along with the item captured at construction. Because
 * holder.listener is read when the event fires, a replaced listener is the one called.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.widget.CompoundButton;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

final class EnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ConnectionListItemViewHolder holder;
    final ConnectionItem item;

    EnabledChangeListener(final ConnectionListItemViewHolder holder, final ConnectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.listener.onEnabledChanged(item, isChecked);
    }
}
