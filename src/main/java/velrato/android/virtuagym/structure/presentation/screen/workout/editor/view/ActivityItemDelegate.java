/*
 * Adapter delegate for single activity rows in the workout editor list. It inflates the activity
 * list item layout, lets the ActivityListItemListeners builder wrap that view in a view holder,
 * and binds LinkedActivity items to it. WorkoutEditorAdapter registers it under the activity view
 * type from ListItemViewTypes.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityItemDelegate implements AdapterDelegate {
    private final ActivityListItemListeners<LinkedActivity> builder;

    public ActivityItemDelegate(ActivityListItemListeners<LinkedActivity> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.builder = builder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The builder's result is cast here, so for the inflated view it must return an
        // ActivityListItemViewHolder.
        return (ActivityListItemViewHolder) this.builder.createViewHolder(RxUtils.inflate(viewGroup, R.layout.view_holder_activity_list_item));
    }

    /**
     * The item must be a LinkedActivity, and the holder must be one made by createViewHolder
     * above. Anything else fails with ClassCastException before bind is reached.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        ((ActivityListItemViewHolder) viewHolder).bind((ActivityListItem) (LinkedActivity) listItem);
    }
}
