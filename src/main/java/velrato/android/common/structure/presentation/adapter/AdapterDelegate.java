/*
 * One delegate handles one view type. createViewHolder builds a new row for the parent list, and
 * bindViewHolder fills a holder with an item of that type.
 */
package velrato.android.common.structure.presentation.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the view holders of one view type of a RecyclerView adapter.
 */
public interface AdapterDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item);
}
