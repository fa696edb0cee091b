/*
 * Builds and binds the list row that closes a plan block in the diary day list. createViewHolder
 * inflates the footer layout and gives each new PlanFooterViewHolder this delegate's listener.
 * bindViewHolder then wires the row's button so that a tap passes the bound PlanFooterItem back
 * through the holder's listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planfooter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFooterDelegate implements AdapterDelegate {
    private final PlanFooterViewHolder.PlanFooterListener listener;

    public PlanFooterDelegate(PlanFooterViewHolder.PlanFooterListener listener) {
        // Fails with an exception on a null listener, so every holder created later has a non-null
        // listener.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = ViewExtensions.inflate(parent, R.layout.view_holder_activity_diary_day_item_plan_footer);
        // The holder keeps its own reference to the listener, and bindViewHolder reads it back
        // from the holder rather than from this delegate's field.
        return (RecyclerView.ViewHolder) new PlanFooterViewHolder(view, listener);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Both casts assume the adapter sends only footer holders and footer items here; any other
        // type throws ClassCastException.
        final PlanFooterViewHolder planFooterViewHolder = (PlanFooterViewHolder) holder;
        final PlanFooterItem planFooterItem = (PlanFooterItem) item;
        Intrinsics.checkParameterIsNotNull(planFooterItem, "item");
        View itemView = planFooterViewHolder.itemView;
        // A new click listener is set on every bind and replaces the one from the holder's
        // previous item, so a recycled row reports the item it currently shows.
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((RelativeLayout) itemView.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                planFooterViewHolder.listener.onItemClicked(planFooterItem);
            }
        });
    }
}
