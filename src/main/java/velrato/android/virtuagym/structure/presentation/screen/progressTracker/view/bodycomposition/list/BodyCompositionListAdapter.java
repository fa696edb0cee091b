/*
 * Shows a list of MetricItem rows, each with a tinted circle, a name and a value. Binding stores
 * the item on its holder so a click can publish it.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;

import java.util.List;

public final class BodyCompositionListAdapter extends RecyclerView.Adapter {
    private List<MetricItem> items;

    public BodyCompositionListAdapter(List<MetricItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_body_composition_list_item, parent, false);

        return new BodyCompositionListViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyCompositionListViewHolder viewHolder = (BodyCompositionListViewHolder) holder;

        MetricItem item = items.get(position);
        // The holder's click handler needs this to know which item to publish. It is set again on
        // each rebind as views are recycled.
        viewHolder.item = item;

        // mutate gives this row's drawable its own state, so the color filter does not tint other
        // views that share the background.
        viewHolder.mCircle.getBackground().mutate().setColorFilter(item.color, PorterDuff.Mode.SRC_IN);
        viewHolder.mDescription.setText(item.name);
        viewHolder.mValue.setText(item.value);
        // Rows whose item is not visible are not clickable.
        viewHolder.itemView.setClickable(item.visible);
    }
}
