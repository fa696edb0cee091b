/*
 * Inflates the linked-activities row layout and builds a LinkedActivitiesViewHolder around it,
 * adding a press-scale helper and a checkbox helper that reports to the shared listeners'
 * checkBoxChangedListener. Binding hands each row item straight to that holder.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ListItemListeners;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;

/**
 * The [AdapterDelegate] that creates and binds [LinkedActivitiesViewHolder]s for
 * [LinkedActivitiesItem]s.
 */
public final class LinkedActivitiesDelegate implements AdapterDelegate {

    /**
     * One listeners object is shared by every holder this delegate creates, so each group row
     * reports to the same callbacks.
     */
    private final ListItemListeners<ActivityItem, LinkedActivitiesItem> listeners;

    public LinkedActivitiesDelegate(ListItemListeners<ActivityItem, LinkedActivitiesItem> listeners) {
        this.listeners = listeners;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewExtensions.inflate(parent, R.layout.view_holder_activity_diary_day_item_linked_activities);

        // Both helpers get the same inflated view as the holder, so the scale animation and the
        // checkbox act on this row.
        return new LinkedActivitiesViewHolder(view, listeners,
                new PressScaleViewHolder(view),
                new SelectableCheckBoxViewHolder<>(view, listeners.checkBoxChangedListener));
    }

    /**
     * Both casts assume the adapter routes only LinkedActivitiesItem rows, and holders this
     * delegate created, to this delegate; any other type throws ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        ((LinkedActivitiesViewHolder) holder).bind((LinkedActivitiesItem) item);
    }

}
