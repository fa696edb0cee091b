/*
 * RecyclerView adapter for the group overview. It picks a delegate from a SparseArray keyed by
 * each item's viewType, either header or group item, to create and bind rows. Ids come from each
 * ListItem, so the list has stable ids. headerCount and footerCount are not read here;
 * GroupOverviewItemDecoration uses them to work out grid columns.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.adapter.delegate.HeaderDelegate

class GroupOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<ListItem> = arrayListOf()
    var headerCount = 0
    var footerCount = 0
    private val delegates = SparseArray<AdapterDelegate>()

    init {
        delegates.put(ViewType.headerViewType(), HeaderDelegate())
        delegates.put(ViewType.groupViewType(), GroupOverviewItemDelegate())

        // With stable ids, every itemId must be unique within items, or RecyclerView can mix up
        // rows.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegates.get(viewType)

        // Each item's viewType must be one of the two registered above; for any other, the cast of
        // the missing delegate throws.
        return delegate?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // When no delegate matches, binding is skipped and the holder keeps its old content.
        delegates.get(getItemViewType(position))?.bindViewHolder(viewHolder, getItem(position))
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).itemId
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * The span count is fixed at 2 here; getSpanCount exposes it to Java callers as a static
         * method.
         */
        private var spanCount = 2

        @JvmStatic
        fun getSpanCount(): Int {
            return spanCount
        }
    }
}
