/*
 * On click, posts the list item's adapter position to the bus as a
 * ListItemViewHolder.PositionHolder; the position is -1 when the holder has none.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

final class ListItemClickListener implements View.OnClickListener {
    final ListItemViewHolder holder;

    ListItemClickListener(ListItemViewHolder libvh) {
        this.holder = libvh;
    }

    @Override
    public final void onClick(View v) {
        BusProvider.getBus().post(holder.new PositionHolder(holder.getAdapterPosition()));
    }
}
