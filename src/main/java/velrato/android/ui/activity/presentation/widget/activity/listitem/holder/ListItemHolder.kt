/*
 * Binds a row that shows a group of linked activities. bind hands the group to the optional
 * checkbox holder and fills an inner RecyclerView with the group's activities. When the count has
 * changed, it waits for layout and then draws a dashed vertical line and link icons over the rows
 * in link_container. Clicks on inner rows go to the listener with the group and the activity's
 * index in it.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.component.ComponentHolder
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.library.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners
import velrato.android.ui.activity.presentation.widget.activity.listitem.DiaryDayItemAnimator
import kotlin.math.roundToInt

open class ListItemHolder<InnerItem : LinkedActivityItem, Item : LinkedActivityGroup<out InnerItem>> @JvmOverloads constructor(
    itemView: View,
    private val listener: OnItemClickedListener<InnerItem, Item>,
    checkBoxHolder: SelectableCheckBoxViewHolder<out InnerItem, in Item>? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Casts away the variance of the constructor argument so the current item can be assigned to
     * it; the caller must pass a holder that accepts this Item type.
     */
    private val checkBoxHolder = checkBoxHolder as SelectableCheckBoxViewHolder<InnerItem, Item>?

    lateinit var adapter: ActivityListItemAdapter<ActivityListItem>
    /**
     * bind assigns this first, and the inner click listener reads it at click time, so a click
     * always reports the group bound last.
     */
    lateinit var item: Item
    /**
     * Its count() value is the colour of the dashed line.
     */
    private val accentColor = ComponentHolder.getComponent().activityCounter
    private val dpConverter = ComponentHolder.getComponent().dpConverter

    open fun bind(item: Item) {
        this.item = item

        // The group is set on the checkbox holder before that holder's bind() runs.
        checkBoxHolder?.let {
            it.item = item
            it.bind()
        }

        // The inner list is set up only once per view; a recycled holder keeps its adapter and
        // layout manager and only swaps the items.
        if (itemView.findViewById<RecyclerView>(R.id.list).adapter == null) {
            itemView.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.list).itemAnimator = DiaryDayItemAnimator()
            adapter = createAdapter()
            itemView.findViewById<RecyclerView>(R.id.list).adapter = adapter
        }

        // Entries that are not ActivityListItem are not shown. The count check below uses the full
        // list, though, so a group holding any such entry redraws its decorations on every bind.
        val activityListItems = item.linkedActivities.filterIsInstance<ActivityListItem>()
        // The old count is read before the items are replaced, so the decorations are redrawn only
        // when the number of linked activities differs from what was shown.
        val itemCount = adapter.itemCount
        adapter.items = activityListItems

        // The first bind of a group of 3 sees 0 old items, so it draws. Binding a group of 3
        // again, or a different group of 3, keeps the existing drawing.
        if (itemCount != item.linkedActivities.size) {
            // Drops the previous line and link icons so they don't pile up on each redraw.
            itemView.findViewById<RelativeLayout>(R.id.link_container).removeAllViews()

            // Positions are only known after the list has been laid out
            itemView.findViewById<RecyclerView>(R.id.list).post {
                // The posted block reads the adapter when it runs, so it draws for the items bound
                // at that time. offsets collects each row's top in pixels, relative to the inner
                // list.
                val offsets = ArrayList<Int>()

                var offset = 0
                for (i in 0..adapter.itemCount - 1) {
                    // This returns null for a position that has no laid-out holder yet.
                    val vh = itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i)
                    if (vh != null) {
                        offset = vh.itemView.y.roundToInt()
                        offsets.add(offset)

                        val guide = vh.itemView.findViewById<View>(R.id.guide)
                        // After the loop, offset is the last item's top plus its guide position,
                        // which is where the line ends.
                        offset += guide.y.roundToInt()
                    }
                }

                // Draws only if every position had a laid-out view holder. If any was missing, no
                // line or icons are drawn.
                if (adapter.itemCount == offsets.size) {
                    // The line starts 16dp from the top and is offset pixels tall. For example,
                    // rows at 0, 120 and 240 px with the guide at 40 px give an offset of 280, so
                    // the line runs 280 px down from 16dp.
                    addLine(offset)
                    addLinkIcons(offsets)
                }
            }
        }
    }

    /**
     * bind calls this once per inner list view; subclasses can override it to build another
     * adapter.
     */
    open fun createAdapter(): ActivityListItemAdapter<ActivityListItem> {
        val clickListener = object : ActivityListItemListeners.ItemClickListener<ActivityListItem> {
            // indexOf compares with equals over linkedActivities and gives −1 when the item isn't
            // there. The cast throws for an item that isn't a LinkedActivityItem.
            override fun onItemClick(item: ActivityListItem) {
                // The reported position is the index in the full linkedActivities list, not in the
                // filtered adapter list.
                listener.onItemClick(this@ListItemHolder.item, this@ListItemHolder.item.linkedActivities.indexOf(item as LinkedActivityItem))
            }
        }
        // No checked listener is set, so the inner rows show no checkbox.
        val listeners = ActivityListItemListeners<ActivityListItem>().setItemClickListener(clickListener)
        return ActivityListItemAdapter(listeners)
    }

    private fun addLine(height: Int) {
        val topMargin = dpConverter.dpToPx(16f)
        val horizontalMargin = dpConverter.dpToPx(64f)
        val width = dpConverter.dpToPx(2f)

        val line = ImageView(itemView.context, null)
        // The background must be a LayerDrawable whose first layer is a GradientDrawable, or the
        // casts below throw.
        line.setBackgroundResource(R.drawable.linked_activities_line)
        val dashedLineDrawable = line.background as LayerDrawable
        val gradientDrawable = dashedLineDrawable.getDrawable(0) as GradientDrawable
        // The stroke width and dash lengths are plain pixels, not dp: a 3px stroke with 5px dashes
        // and 3px gaps.
        gradientDrawable.setStroke(3, accentColor.count(), 5f, 3f)
        // Dashed strokes need software rendering to show as dashes rather than a solid line.
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        line.x = horizontalMargin.toFloat()
        line.y = topMargin.toFloat()
        line.layoutParams = RelativeLayout.LayoutParams(width, height)
        itemView.findViewById<RelativeLayout>(R.id.link_container).addView(line)
    }

    private fun addLinkIcons(offsets: List<Int>) {
        // No link icon is placed at the first item
        val topMargin = dpConverter.dpToPx(16f)
        // With zero or one item no icons are added.
        for (i in 1..offsets.size - 1) {
            // Centres the 16dp icon on the 64dp line. For example, 72dp − 16dp = 56dp, so the icon
            // spans 56dp to 72dp.
            val horizontalMargin = dpConverter.dpToPx(72f) - topMargin
            val linkView = BrandAwareImageView(itemView.context, null)
            linkView.setImageResource(R.drawable.ic_link_variant)
            linkView.x = horizontalMargin.toFloat()
            // Centres the icon vertically on the item top. For example, an offset of 100px with a
            // 16dp (32px) icon gives y = 84px.
            linkView.y = (offsets[i] - Math.round(topMargin / 2f)).toFloat()
            // topMargin doubles as the icon size, so each icon is 16dp square.
            linkView.layoutParams = RelativeLayout.LayoutParams(topMargin, topMargin)

            // A white mask behind each link icon interrupts the line at that spot.
            val linkWhiteBackground = ImageView(itemView.context)
            linkWhiteBackground.x = dpConverter.dpToPx(64f).toFloat()
            linkWhiteBackground.y = linkView.y
            val lineWidth = dpConverter.dpToPx(1f)
            // The mask is 1dp wide and as tall as the icon.
            linkWhiteBackground.layoutParams = RelativeLayout.LayoutParams(lineWidth, topMargin)

            linkWhiteBackground.setBackgroundColor(Color.WHITE)

            itemView.findViewById<RelativeLayout>(R.id.link_container).addView(linkWhiteBackground)
            // The mask is added first so that the icon draws above it.
            itemView.findViewById<RelativeLayout>(R.id.link_container).addView(linkView)
        }
    }

    /**
     * position is the index in the group's linkedActivities, or −1 when the item is not found.
     */
    interface OnItemClickedListener<InnerItem : LinkedActivityItem, Item : LinkedActivityGroup<out InnerItem>> {
        fun onItemClick(item: Item, position: Int)
    }
}
