/*
 * Builds one tappable navigation entry for a HomeTab by inflating a layout into itself, filling
 * the icon and title from the tab's resource ids, and forwarding taps on the card to the listener
 * together with that tab. Child views are looked up through findCachedView, which stores each
 * result in viewCache. The icon size check is posted so that it runs after layout, when the icon's
 * height is known. The owner can resize the card after construction with setViewHeight.
 */
package velrato.android.virtuagym.structure.presentation.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.structure.data.RxUtils
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeTab

class NavigationItemView(context: Context, private val item: HomeTab, private val listener: NavigationItemView.OnItemClickListener) : ConstraintLayout(context) {
    /**
     * Maps a view id to its looked-up child, filled lazily by findCachedView.
     */
    private val viewCache = HashMap<Int, View?>()

    init {
        // With attachToRoot set to true, the inflated children become children of this view, so
        // findViewById on this view can find them; this has to run before any findCachedView call.
        LayoutInflater.from(context).inflate(R.layout.navigation_item_view, this, true)

        if (item != null) {
            val navigationIcon = (findCachedView(R.id.navigation_icon) as ImageView)
            navigationIcon.setImageResource(item.iconId)
            // Hide the icon once laid out if it ended up smaller than the minimum icon size
            (findCachedView(R.id.navigation_icon) as ImageView?)?.post {
                // getDimension returns pixels as a float, so it compares directly with height; for
                // example, at a value of 48f, an icon laid out 40 px tall is hidden.
                val minHeight = resources.getDimension(R.dimen.min_navigation_icon_size)
                if ((findCachedView(R.id.navigation_icon) as ImageView).height < minHeight) {
                    RxUtils.hide((findCachedView(R.id.navigation_icon) as ImageView))
                }
            }
        }

        if (item != null) {
            (findCachedView(R.id.navigation_title) as TextView).setText(item.titleId)
        }

        findCachedView(R.id.card).setOnClickListener { listener.onItemClicked(item) }
    }

    fun setViewHeight(height: Int) {
        // LayoutParams here is ConstraintLayout.LayoutParams, so this throws ClassCastException if
        // the card's params are of another type.
        val params = findCachedView(R.id.card).layoutParams as LayoutParams
        params.height = height
        // The params are assigned back because setLayoutParams requests a new layout, and changing
        // height alone does not.
        findCachedView(R.id.card).layoutParams = params
    }

    interface OnItemClickListener {
        fun onItemClicked(item: HomeTab)
    }

    /**
     * A null lookup is cached too, so later calls for that id look it up again, and the !! throws
     * NullPointerException when the id is missing.
     */
    private fun findCachedView(@IdRes id: Int): View {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view!!
    }
}
