/*
 * Maps each list item to one of four delegates by its view type, so a single RecyclerView can show
 * plan headers, plan footers, diary activity rows and linked-activity groups. The delegates are
 * registered once at construction in a SparseArray keyed by ActionCodes values. Each ListItem's
 * viewType then picks the delegate that both creates and binds its holder. Callers replace or
 * change the public items list and must send the adapter's change notifications themselves.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem
import velrato.android.ui.activity.presentation.screen.activity.diary.adapter.DiaryItemAdapterDelegate
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterDelegate
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderDelegate
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesDelegate
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem

/**
 * Delegates rendering to multiple components.
 */
class PlanAdapter(
    builder: DiaryViewHolderFactory,
    planSelectionListener: PlanHeaderViewHolder.PlanHeaderListener,
    planPlayListener: PlanFooterViewHolder.PlanFooterListener,
    listeners: ListItemListeners<ActivityItem, LinkedActivitiesItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<ListItem> = mutableListOf()
    private val viewTypeRenderers: SparseArray<AdapterDelegate>

    /**
     * The keys must equal the viewType values that the list items report, otherwise no delegate is
     * found for those items.
     */
    init {
        viewTypeRenderers = SparseArray()
        viewTypeRenderers.put(ActionCodes.getHideDivider(), PlanHeaderDelegate(planSelectionListener))
        viewTypeRenderers.put(ActionCodes.getNoteClicked(), PlanFooterDelegate(planPlayListener))
        viewTypeRenderers.put(ActionCodes.getSelectionChanged(), DiaryItemAdapterDelegate(builder))
        viewTypeRenderers.put(ActionCodes.getShowDivider(), LinkedActivitiesDelegate(listeners))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType with no delegate yields null, and the unchecked cast to a non-null holder
        // then throws instead of returning.
        return viewTypeRenderers[viewType]?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike creation, a missing delegate here is skipped silently, which leaves the holder
        // unbound.
        viewTypeRenderers[getItemViewType(position)]?.bindViewHolder(holder, getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
