package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ItemCheckListener;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.click.OnItemClickedListener;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutEditorAdapter extends ViewFactoryRegistry {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    /**
     * Registers one delegate for plain activity items and one for linked-activity groups, keyed by
     * their view types. Items of any other view type have no delegate here.
     */
    public WorkoutEditorAdapter(ActivityListItemViewHolderBuilder<LinkedActivity> builder, OnItemClickedListener<LinkedActivity, LinkedActivityGroup> onItemClickedListener, ItemCheckListener<? extends LinkedActivity, ? super LinkedActivityGroup> itemCheckListener) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Intrinsics.checkParameterIsNotNull(onItemClickedListener, "onItemClickedListener");
        // The label "checkBoxChangedListener" names the itemCheckListener parameter in null-check
        // messages.
        Intrinsics.checkParameterIsNotNull(itemCheckListener, "checkBoxChangedListener");
        ActivityListItemTypes activityListItemTypes = ActivityListItemTypes.INSTANCE;
        this.delegates.put(ActivityListItemTypes.getActivityItemType(), new ActivityItemDelegate(builder));
        ActivityListItemTypes activityListItemTypes2 = ActivityListItemTypes.INSTANCE;
        this.delegates.put(ActivityListItemTypes.getLinkedActivitiesItemType(), new LinkedActivitiesDelegate(onItemClickedListener, itemCheckListener));
        // Stable ids are off, so the RecyclerView does not rely on getItemId to match rows across
        // updates.
        setHasStableIds(false);
    }

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
}
