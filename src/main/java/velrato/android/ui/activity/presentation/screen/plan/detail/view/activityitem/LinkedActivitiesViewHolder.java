/*
 * Row holder for a group of linked plan activities. It only passes the inflated view and the click
 * listener to ListItemHolder, whose bind the linked delegate calls.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activityitem;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder.OnItemClickedListener;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesViewHolder extends ListItemHolder<PlanActivityListItem, LinkedActivityGroup<? extends PlanActivityListItem>> {
    public LinkedActivitiesViewHolder(View view, OnItemClickedListener<PlanActivityListItem, LinkedActivityGroup<PlanActivityListItem>> onItemClickedListener) {
        // The raw cast lets a listener typed for LinkedActivityGroup<PlanActivityListItem> fit the
        // superclass's wildcard group type. The null checks come after it because Java requires
        // the super call first, so the superclass receives the arguments before they are checked.
        super(view, (OnItemClickedListener) onItemClickedListener);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(onItemClickedListener, "onItemClickedListener");
    }
}
