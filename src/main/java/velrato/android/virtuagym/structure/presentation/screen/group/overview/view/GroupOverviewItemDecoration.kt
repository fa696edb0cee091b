/*
 * Adds horizontal spacing to group cells in a grid so each column has its gap on one side only.
 * Before the column is worked out, the count of rows above that section is subtracted: headerCount
 * for joined groups and footerCount for others. For example, with spanCount 2 and headerCount 1, a
 * joined group at position 3 becomes 2, which is even, so it gets left spacing. Headers get no
 * offsets.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem

class GroupOverviewItemDecoration constructor(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        // Assumes the RecyclerView's adapter is always a GroupOverviewAdapter; any other adapter
        // makes this cast throw.
        val groupOverviewAdapter = parent.adapter as GroupOverviewAdapter
        val viewType = groupOverviewAdapter.getItemViewType(position)

        if (viewType == ViewType.groupViewType()) {
            val spacing = view.resources.getDimensionPixelSize(R.dimen.content_spacing)
            val item = groupOverviewAdapter.getItem(position)
            if (item is GroupOverviewItem) {
                position -= if (item.isJoined) groupOverviewAdapter.headerCount
                else groupOverviewAdapter.footerCount
            }

            // Even offsets fall in the left column and get spacing on their left; odd offsets get
            // it on their right.
            if (position % spanCount == 0) {
                outRect.left = spacing
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = spacing
            }
        }
    }
}
