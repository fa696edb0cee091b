/*
 * Recycler adapter for the plan detail list. It routes each of four view types to its own
 * delegate: headers, day spacers, single activities and linked activity groups. The view type
 * numbers come from ItemViewTypes, and the two listeners passed in reach only the activity
 * delegate and the linked-group delegate.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.activityitem.ActivityItemDelegate;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.activityitem.LinkedActivitiesDelegate;
import velrato.android.ui.activity.presentation.screen.workoutdetail.dayheader.DayHeaderDelegate;
import velrato.android.ui.activity.presentation.screen.workoutdetail.header.HeaderDelegate;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder.OnItemClickedListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityItemAdapter extends ViewFactoryRegistry {

    /**
     * Keyed by view type; the keys must be distinct, because put on an existing key replaces the
     * delegate stored earlier.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();
    /**
     * Gives the registry the delegate map filled in by the constructor.
     */
    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
    public ActivityItemAdapter(ActivityListItemListeners<PlanActivityListItem> activityListItemListeners, OnItemClickedListener<PlanActivityListItem, LinkedActivityGroup<PlanActivityListItem>> onItemClickedListener) {

        super();
        // Null listeners are rejected before any delegate is built.
        Intrinsics.checkParameterIsNotNull(activityListItemListeners, "builder");
        Intrinsics.checkParameterIsNotNull(onItemClickedListener, "onItemClickedListener");
        // The header type maps to HeaderDelegate and the spacer type to DayHeaderDelegate.
        this.delegates.put(ItemViewTypes.getHeaderViewType(), new HeaderDelegate());
        this.delegates.put(ItemViewTypes.getSpacerViewType(), new DayHeaderDelegate());
        this.delegates.put(ItemViewTypes.getActivityViewType(), new ActivityItemDelegate(activityListItemListeners));
        this.delegates.put(ItemViewTypes.getLinkedActivityViewType(), new LinkedActivitiesDelegate(onItemClickedListener));
        // Keeps RecyclerView without stable ids, so rows are not matched by item id across data
        // changes.
        setHasStableIds(false);
    }

}
