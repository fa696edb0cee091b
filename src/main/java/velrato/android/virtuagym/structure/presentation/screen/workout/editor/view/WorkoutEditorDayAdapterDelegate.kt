/*
 * Builds and binds the numbered day cells of the workout editor list: a selected day shows white
 * text on a fill colored by stateStore.count(), and any other day gets a bordered drawable stroked
 * in that color.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.structure.extensions.inflate
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.vitpt.R
import kotlinx.android.synthetic.main.view_holder_workout_editor_day.view.*

class WorkoutEditorDayAdapterDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_workout_editor_day)
        return WorkoutItemViewHolder(view)
    }

    /**
     * This bind the value of a list item to the view holder.
     * All its logic to show the proper item resides here
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if handed another holder or item type.
        val viewHolder = holder as WorkoutItemViewHolder
        val dayItem = item as WorkoutItem
        viewHolder.item = dayItem
        viewHolder.itemView.container.setOnClickListener(WorkoutItemClickListener(viewHolder))
        viewHolder.itemView.number.text = dayItem.number.toString()
        // Holders are recycled, so each branch sets both the text color and the background,
        // leaving nothing behind from an earlier item.
        if (dayItem.isSelected) {
            viewHolder.itemView.number.setTextColor(Color.WHITE)
            viewHolder.itemView.color_background.setBackgroundColor(viewHolder.stateStore.count())
            // Returning here keeps the selected fill from being overwritten by the border below.
            return
        }
        viewHolder.itemView.number.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.fg_text_primary))
        viewHolder.itemView.color_background.setBackgroundResource(R.drawable.workout_editor_day_border)
        // This cast relies on workout_editor_day_border loading as a GradientDrawable; its stroke
        // is one dp wide.
        val drawable = viewHolder.itemView.color_background.background as GradientDrawable
        drawable.setStroke(viewHolder.selectionState.dpToPx(1f), viewHolder.stateStore.count())
    }
}
