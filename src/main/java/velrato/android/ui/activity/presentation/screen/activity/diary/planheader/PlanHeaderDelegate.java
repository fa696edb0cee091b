/*
 * Builds and binds the header row of a plan block in the diary day list. Binding first stores the
 * PlanHeaderItem on the holder and sets the title. It then makes a tap on the root layout toggle
 * the item's checked flag through PlanHeaderViewHolder.toggleItem. Finally it calls bind() so the
 * checkbox matches that flag. The holder's listener is told about each toggle.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlanHeaderDelegate implements AdapterDelegate {
    private final PlanHeaderViewHolder.PlanHeaderListener listener;

    public PlanHeaderDelegate(PlanHeaderViewHolder.PlanHeaderListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = ViewExtensions.inflate(parent, R.layout.view_holder_activity_diary_day_item_plan_header);
        // The listener is passed into each holder; this delegate keeps no per-row state.
        return (RecyclerView.ViewHolder) new PlanHeaderViewHolder(view, listener);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        final PlanHeaderViewHolder planHeaderViewHolder = (PlanHeaderViewHolder) holder;
        PlanHeaderItem planHeaderItem = (PlanHeaderItem) item;
        Intrinsics.checkParameterIsNotNull(planHeaderItem, "item");
        // This must come before the click handler and bind() run, because both read holder.item
        // and throw if it is still unset.
        planHeaderViewHolder.item = planHeaderItem;
        // Root taps and checkbox changes both go through toggleItem, so each flips the same flag
        // and notifies the listener once.
        View itemView = planHeaderViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((RelativeLayout) itemView.findViewById(R.id.root)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PlanHeaderViewHolder.toggleItem(planHeaderViewHolder);
            }
        });
        itemView = planHeaderViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView textView = (TextView) itemView.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title");
        // Reads the item back from the holder; it was assigned a non-null item just above, so the
        // uninitialized check does not fire here.
        planHeaderItem = planHeaderViewHolder.item;
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        textView.setText(planHeaderItem.title);
        // Last step: syncs the checkbox to item.checked while its change listener is detached.
        planHeaderViewHolder.bind();
    }
}
