/*
 * Adapts a list of activity rows to a RecyclerView. setItems copies the given list and redraws
 * every row. onCreateViewHolder inflates one layout for all rows and lets the listeners object
 * build the holder, and onBindViewHolder passes each row's item to that holder.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ListItemActions;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Shows a list of activity rows: each row is inflated from {@link #getViewType()} and gets its
 * view holder, wired to the given listeners, from {@link ActivityListItemListeners#createViewHolder}.
 */
public class ActivityListItemAdapter<T extends ActivityListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ActivityListItemListeners<T> listeners;
    private List<T> items = new ArrayList<>();

    public ActivityListItemAdapter(ActivityListItemListeners<T> listeners) {
        this.listeners = listeners;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Because of the copy, later changes to the caller's list don't show here; getItems
        // returns the adapter's own list.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * The row layout every item of this list is inflated from.
     */
    public int getViewType() {
        return R.layout.view_holder_activity_list_item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewExtensions.inflate(parent, getViewType());
        return listeners.createViewHolder(view);
    }

    /**
     * The holder must implement ListItemActions, as ActivityListItemViewHolder does.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListItemActions) holder).bind(items.get(position));
    }
}
