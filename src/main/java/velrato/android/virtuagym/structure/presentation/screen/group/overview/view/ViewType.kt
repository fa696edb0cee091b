/*
 * Supplies the group overview list's two view type ids, the header's taken from SubHeaderItem and
 * the group cell's fixed at 1; @JvmStatic lets Java call them without INSTANCE.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import velrato.android.common.structure.presentation.adapter.item.SubHeaderItem

/**
 * View types of the group overview list: section titles and group cells.
 */
object ViewType {
    @JvmStatic
    fun headerViewType(): Int = SubHeaderItem.VIEW_TYPE

    @JvmStatic
    fun groupViewType(): Int = 1
}
