/*
 * Reports each click as onRightButtonClicked, paired with the item captured when this listener was
 * created. holder.listener is read on every click rather than cached.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

final class RightButtonClickListener implements View.OnClickListener {
    final ConnectionListItemViewHolder holder;
    final ConnectionItem item;

    RightButtonClickListener(final ConnectionListItemViewHolder holder, final ConnectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onRightButtonClicked(item);
    }
}
