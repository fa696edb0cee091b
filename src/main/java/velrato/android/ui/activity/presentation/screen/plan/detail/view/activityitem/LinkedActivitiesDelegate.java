/*
 * Builds and binds rows that show a group of linked plan activities. Each new holder gets the
 * linked activities layout and the click listener given at construction. Binding hands the group
 * item to that holder.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activityitem;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder.OnItemClickedListener;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    /**
     * Shared by every holder this delegate creates, so item clicks from all linked groups reach
     * this one listener.
     */
    private final OnItemClickedListener<PlanActivityListItem, LinkedActivityGroup<PlanActivityListItem>> onItemClickedListener;

    public LinkedActivitiesDelegate(OnItemClickedListener<PlanActivityListItem, LinkedActivityGroup<PlanActivityListItem>> onItemClickedListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickedListener, "onItemClickedListener");
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override 
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Rejects a null parent before inflating the linked activities layout.
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new LinkedActivitiesViewHolder(ViewExtensions.inflate(viewGroup, R.layout.view_holder_linked_activities_item), this.onItemClickedListener);
    }

    @Override 
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        // The holder must be a LinkedActivitiesViewHolder and the item a LinkedActivityGroup;
        // anything else registered under the linked view type fails with ClassCastException.
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        ((LinkedActivitiesViewHolder) viewHolder).bind((LinkedActivityGroup) listItem);
    }
}
