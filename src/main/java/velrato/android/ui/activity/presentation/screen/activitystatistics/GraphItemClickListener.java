/*
 * On click, posts the graph bar's adapter position to the bus, wrapped in
 * GraphItemViewHolder.PositionHolder so subscribers can tell it apart from list-item clicks.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

final class GraphItemClickListener implements View.OnClickListener {
    final GraphItemViewHolder holder;

    GraphItemClickListener(GraphItemViewHolder gihv) {
        this.holder = gihv;
    }

    @Override
    public final void onClick(View v) {
        BusProvider.getBus().post(holder.new PositionHolder(holder.getAdapterPosition()));
    }
}
