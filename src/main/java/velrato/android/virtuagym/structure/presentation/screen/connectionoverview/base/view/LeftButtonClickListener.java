/*
 * Reports each click on its view as onLeftButtonClicked for the captured item. The holder's
 * current listener is fetched at click time, so it must be non-null by then.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

final class LeftButtonClickListener implements View.OnClickListener {
    final ConnectionListItemViewHolder holder;
    final ConnectionItem item;

    LeftButtonClickListener(final ConnectionListItemViewHolder holder, final ConnectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        holder.listener.onLeftButtonClicked(item);
    }
}
