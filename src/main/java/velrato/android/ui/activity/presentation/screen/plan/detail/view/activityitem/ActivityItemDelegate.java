/*
 * Builds and binds rows for single plan activities. Creation inflates the activity row layout and
 * lets the shared listener set turn it into a holder. Binding hands the plan item to that holder.
 * The adapter registers this delegate under the activity view type.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activityitem;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityItemDelegate implements AdapterDelegate {
    /**
     * Supplies the holder for each inflated row; the same instance serves every row this delegate
     * creates.
     */
    private final ActivityListItemListeners<PlanActivityListItem> builder;
    public ActivityItemDelegate(ActivityListItemListeners<PlanActivityListItem> activityListItemListeners) {
        Intrinsics.checkParameterIsNotNull(activityListItemListeners, "builder");
        this.builder = activityListItemListeners;
    }

    @Override 
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Rejects a null parent before inflating the row.
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return this.builder.createViewHolder(ViewExtensions.inflate(viewGroup, R.layout.view_holder_activity_list_item));
    }

    /**
     * The holder must be an ActivityListItemViewHolder and the item an PlanActivityListItem. A mismatched
     * view type registration fails with ClassCastException here.
     */
    @Override 
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // Nulls are rejected first, so a null holder or item fails the Kotlin check before any
        // cast is tried.
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        ((ActivityListItemViewHolder) viewHolder).bind((ActivityListItem) ((PlanActivityListItem) listItem));
    }
}
