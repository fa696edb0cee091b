/*
 * Bundles the click and checkbox listeners that every row of an activity list shares, and builds
 * the row holders that use them. The setters return this so calls can be chained. Holders keep a
 * reference to this object and read the listener fields when a click or check happens.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;

/**
 * The listeners an activity list hands to each row it creates: a click on a row and, in
 * multi-select lists, a row's checkbox; it also builds the rows' view holders with them.
 */
public class ActivityListItemListeners<T extends ActivityListItem> {
    public ItemClickListener<T> itemClickListener;
    public ItemCheckedListener<T> itemCheckedListener;
    /**
     * Rows show a checkbox only when someone listens to it.
     */
    public boolean checkboxEnabled;

    public interface ItemClickListener<T extends ActivityListItem> {
        void onItemClick(T item);
    }

    public interface ItemCheckedListener<T extends ActivityListItem> {
        void onItemSelectionChanged(T item, boolean isSelected);
    }

    public ActivityListItemListeners<T> setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ActivityListItemListeners<T> setItemCheckedListener(ItemCheckedListener<T> listener) {
        this.itemCheckedListener = listener;
        // checkboxEnabled changes only through this setter; assigning the public field directly
        // leaves it as it was.
        this.checkboxEnabled = listener != null;
        return this;
    }

    /**
     * A row's view holder for the inflated row view, wired to these listeners.
     */
    @SuppressWarnings("unchecked")
    public <VH> VH createViewHolder(View itemView) {
        return (VH) new ActivityListItemViewHolder(itemView, this);
    }
}
