/*
 * Implementations choose both values; unrelated item classes can return the same view type number.
 */
package velrato.android.common.structure.presentation.adapter;

/**
 * A row of a RecyclerView list: its view type picks the AdapterDelegate that shows it, its id
 * keeps it stable across updates.
 */
public interface ListItem {
    int getViewType();

    long getItemId();
}
