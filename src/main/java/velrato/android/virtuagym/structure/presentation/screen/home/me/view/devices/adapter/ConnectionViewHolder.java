/*
 * Wraps one inflated connection row; ConnectionsAdapter binds its itemView directly.
 * ItemClickListener is the callback the adapter attaches to each row to report the tapped
 * ConnectionItem.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionViewHolder extends RecyclerView.ViewHolder {

    public interface ItemClickListener {
        void onItemClick(ConnectionItem connectionItem);
    }

    public ConnectionViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
