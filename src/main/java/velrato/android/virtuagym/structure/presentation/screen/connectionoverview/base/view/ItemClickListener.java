/*
 * Reports a click on the view it is attached to as onItemClicked for the captured item.
 * holder.listener is looked up per click, not stored at construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

final class ItemClickListener implements View.OnClickListener {
    final ConnectionListItemViewHolder holder;
    final ConnectionItem item;

    ItemClickListener(final ConnectionListItemViewHolder holder, final ConnectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onItemClicked(item);
    }
}
