package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.app.generated.resources.ViewResources;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.d.b.g;

/**
 * Shows connection rows and forwards row clicks to itemClickListener. The list starts empty, so
 * the count is 0 until items are set.
 */
public final class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionViewHolder> {
    public ConnectionViewHolder.ItemClickListener itemClickListener;
    public List<? extends ConnectionItem> items = new ArrayList();

    @Override
    public final ConnectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        g.b(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_active_connection_item, viewGroup, false);
        g.a(inflate, "itemView");
        return new ConnectionViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(ConnectionViewHolder connectionViewHolder, int i) {
        g.b(connectionViewHolder, "holder");
        ConnectionItem connectionItem = (ConnectionItem) this.items.get(i);
        // The listener is read once per bind. Setting a new listener later only affects rows bound
        // after that.
        ConnectionViewHolder.ItemClickListener itemClickListener = this.itemClickListener;
        g.b(connectionItem, "listItem");
        View view = connectionViewHolder.itemView;
        g.a(view, "itemView");
        ((ImageView) view.findViewById(ViewResources.Ids.connection_image)).setImageResource(connectionItem.getImageResId());
        // A missing string resource leaves the text empty.
        try {
            View view2 = connectionViewHolder.itemView;
            g.a(view2, "itemView");
            TextView textView = (TextView) view2.findViewById(ViewResources.Ids.connection_name);
            g.a(textView, "itemView.connection_name");
            View view3 = connectionViewHolder.itemView;
            g.a(view3, "itemView");
            textView.setText(view3.getContext().getString(connectionItem.getNameResId()));
        } catch (Resources.NotFoundException e) {
            View view4 = connectionViewHolder.itemView;
            g.a(view4, "itemView");
            TextView textView2 = (TextView) view4.findViewById(ViewResources.Ids.connection_name);
            g.a(textView2, "itemView.connection_name");
            textView2.setText(null);
        }
        // Handled on its own, so a missing subtitle does not blank a name that was found.
        try {
            View view5 = connectionViewHolder.itemView;
            g.a(view5, "itemView");
            TextView textView3 = (TextView) view5.findViewById(ViewResources.Ids.connection_subtitle);
            g.a(textView3, "itemView.connection_subtitle");
            View view6 = connectionViewHolder.itemView;
            g.a(view6, "itemView");
            textView3.setText(view6.getContext().getString(connectionItem.getSubtitleResId()));
        } catch (Resources.NotFoundException e2) {
            View view7 = connectionViewHolder.itemView;
            g.a(view7, "itemView");
            TextView textView4 = (TextView) view7.findViewById(ViewResources.Ids.connection_subtitle);
            g.a(textView4, "itemView.connection_subtitle");
            textView4.setText(null);
        }
        // With no listener, the row keeps any click handler from its previous binding.
        if (itemClickListener != null) {
            connectionViewHolder.itemView.setOnClickListener(clickedView -> itemClickListener.onItemClick(connectionItem));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
