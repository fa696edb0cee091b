/*
 * Binds a linked-activity group to its checkbox and reports user toggles to the listener, and
 * refresh lets the list animator rebind it when selection changes. The item must be assigned
 * before bind or refresh is called, because reading the lateinit property earlier throws.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder

import android.view.View
import android.widget.CompoundButton
import velrato.android.common.structure.presentation.selection.Selectable
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable
import velrato.android.library.activity.ui.R

class SelectableCheckBoxViewHolder<InnerItem : LinkedActivityItem, Item : LinkedActivityGroup<out InnerItem>>(
    private val itemView: View,
    private val listener: ItemCheckListener<InnerItem, Item>
) : Refreshable {

    lateinit var item: Item

    override fun refresh() {
        bind()
    }

    fun bind() {
        // Skipping drawable transitions and detaching the listener before setting isChecked keeps
        // a rebind from animating or echoing back to onItemChecked; the listener is attached again
        // afterwards.
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).jumpDrawablesToCurrentState()
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).setOnCheckedChangeListener(null)
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked = (item as Selectable).isSelectable
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).setOnCheckedChangeListener { checkBox, isChecked ->
            listener.onItemChecked(item, isChecked)
        }
    }

    interface ItemCheckListener<out InnerItem : LinkedActivityItem, in Item : LinkedActivityGroup<out InnerItem>> {
        fun onItemChecked(item: Item, checked: Boolean)
    }

}
