/*
 * Adapter for a workout day's activity list, built from two delegates keyed by ListItemViewTypes.
 * Single activities go to ActivityItemDelegate, and linked activity groups go to
 * LinkedActivitiesDelegate along with the click and check listeners. getDelegates exposes this
 * table to the ViewFactoryRegistry base class.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemViewTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder.ItemCheckListener;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder.OnItemClickedListener;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutEditorAdapter extends ViewFactoryRegistry {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public WorkoutEditorAdapter(ActivityListItemListeners<LinkedActivity> builder, OnItemClickedListener<LinkedActivity, LinkedActivityGroup> onItemClickedListener, ItemCheckListener<? extends LinkedActivity, ? super LinkedActivityGroup> itemCheckListener) {
        // The null checks run before either delegate is built, so a missing builder or listener
        // fails here in the constructor rather than later when a row is created or bound.
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Intrinsics.checkParameterIsNotNull(onItemClickedListener, "onItemClickedListener");
        Intrinsics.checkParameterIsNotNull(itemCheckListener, "checkBoxChangedListener");
        this.delegates.put(ListItemViewTypes.getActivityViewType(), new ActivityItemDelegate(builder));
        this.delegates.put(ListItemViewTypes.getLinkedActivityViewType(), new LinkedActivitiesDelegate(onItemClickedListener, itemCheckListener));
        // Stable ids are turned off for this list, unlike in the footer adapter.
        setHasStableIds(false);
    }

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
}
