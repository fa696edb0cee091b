/*
 * Base RecyclerView adapter that passes each row to a delegate, which it looks up in the
 * subclass's SparseArray by the item's view type. The items supply their own view type and stable
 * id.
 */
package velrato.android.common.structure.presentation.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ViewFactoryRegistry : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItem> = ArrayList()

    init {
        // With stable ids turned on, the values from getItemId identify rows, so they must be
        // unique within the list.
        setHasStableIds(true)
    }

    protected abstract val delegates: SparseArray<AdapterDelegate>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adapterDelegate = delegates.get(viewType)
        // Every view type the items report needs a registered delegate, or this cast fails.
        return adapterDelegate?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterDelegate = delegates.get(getItemViewType(position))
        adapterDelegate?.bindViewHolder(holder, getItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ItemView) {
            // Holders that are ItemView drop their subscriptions before they are reused.
            holder.unsubscribe()
        }
        super.onViewRecycled(holder)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).getItemId()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    fun setItems(items: List<ListItem>) {
        this.items = items
        // The list is kept by reference and every row is rebound; no diff is computed.
        notifyDataSetChanged()
    }
}
