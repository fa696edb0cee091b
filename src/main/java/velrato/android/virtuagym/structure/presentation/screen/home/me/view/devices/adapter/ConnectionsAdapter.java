/*
 * Lists connection items as rows inflated from view_holder_active_connection_item. Each row gets
 * the item's thumbnail, name and subtitle resources. Owners replace items as a whole and must
 * signal the change themselves, as DevicesConnectionsView.showConnections does. A click listener
 * set on itemClickListener is attached to every row bound after it is set. A missing name or
 * subtitle string empties that field instead of failing the bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionViewHolder> {
    /**
     * May be null; rows bound while it is null get no click handler.
     */
    public ConnectionViewHolder.ItemClickListener itemClickListener;
    /**
     * Starts as an empty list, so getItemCount is 0 until an owner assigns items.
     */
    public List<? extends ConnectionItem> items = new ArrayList();

    @Override
    public final ConnectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated with attachToRoot false: the parent supplies layout params, and RecyclerView
        // adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_active_connection_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
        return new ConnectionViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(ConnectionViewHolder connectionViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(connectionViewHolder, "holder");
        // Position i indexes items directly, so items must not change without a notify call or the
        // index can go out of range.
        ConnectionItem connectionItem = (ConnectionItem) this.items.get(i);
        // Read once per bind; the lambda below captures this listener and this row's item.
        ConnectionViewHolder.ItemClickListener itemClickListener = this.itemClickListener;
        Intrinsics.checkParameterIsNotNull(connectionItem, "listItem");
        View view = connectionViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((ImageView) view.findViewById(R.id.connection_image)).setImageResource(connectionItem.getThumbResId());
        // A missing string resource leaves the text empty.
        try {
            View view2 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            TextView textView = (TextView) view2.findViewById(R.id.connection_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.connection_name");
            View view3 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            textView.setText(view3.getContext().getString(connectionItem.getNameResId()));
        } catch (Resources.NotFoundException e) {
            View view4 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            TextView textView = (TextView) view4.findViewById(R.id.connection_name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.connection_name");
            textView.setText(null);
        }
        // The subtitle follows the same rule as the name: a missing resource clears the text.
        try {
            View view5 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            TextView textView = (TextView) view5.findViewById(R.id.connection_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.connection_subtitle");
            View view6 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            textView.setText(view6.getContext().getString(connectionItem.getSubtitleResId()));
        } catch (Resources.NotFoundException e2) {
            View view7 = connectionViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
            TextView textView = (TextView) view7.findViewById(R.id.connection_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.connection_subtitle");
            textView.setText(null);
        }
        // Only set when a listener exists; a null listener leaves the row's click handler
        // unchanged.
        if (itemClickListener != null) {
            connectionViewHolder.itemView.setOnClickListener(clickedView -> itemClickListener.onItemClick(connectionItem));
        }
    }

    @Override
    public final int getItemCount() {
        // One row per item; an empty list shows no rows.
        return this.items.size();
    }
}
