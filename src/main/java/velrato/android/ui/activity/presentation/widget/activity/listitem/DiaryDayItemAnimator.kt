/*
 * Item animator for the diary list that turns change payloads into divider and refresh callbacks
 * on the new holder. recordPreLayoutInformation stores the first payload's ItemActionType in an
 * ItemAction info object. animateChange later reads that action back before running the default
 * change animation. Added items are not animated.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryActionCallbacks
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ItemAction
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ItemAction.ItemActionType

class DiaryDayItemAnimator : DefaultItemAnimator() {

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder, changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only a pure change, with flags exactly FLAG_CHANGED, that carries a payload qualifies;
        // the first payload must be an ItemActionType or the cast throws.
        if (changeFlags == FLAG_CHANGED && payloads.isNotEmpty()) {
            val actionType = payloads[0] as ItemActionType
            val itemHolderInfo = ItemAction(actionType)
            itemHolderInfo.setFrom(viewHolder)
            return itemHolderInfo
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Finishing at once and returning false tells RecyclerView that no pending animation needs
        // running, so added rows appear immediately.
        dispatchAddFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
                               preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        if (preInfo is ItemAction) {
            when (preInfo.action) {
                // Holders that do not implement DiaryActionCallbacks are skipped; SHOW_DIVIDER is
                // routed to onHideDivider, and HIDE_DIVIDER below is routed to onShowDivider.
                ItemActionType.SHOW_DIVIDER -> {
                    val holder = newHolder as? DiaryActionCallbacks
                    holder?.onHideDivider()
                }
                ItemActionType.HIDE_DIVIDER -> {
                    val holder = newHolder as? DiaryActionCallbacks
                    holder?.onShowDivider()
                }
                ItemActionType.SELECTION_CHANGED -> {
                    when (newHolder) {
                        is Refreshable -> newHolder.refresh()
                        else -> { }
                    }
                }
                else -> {
                    //Nothing to do
                }
            }
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
