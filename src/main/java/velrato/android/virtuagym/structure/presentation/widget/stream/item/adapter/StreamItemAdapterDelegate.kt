/*
 * Creates and binds the stream card that lists the activities of a social update. bindViewHolder
 * casts the holder and item, then the inner holder inflates the activities layout, copies the
 * previews into a MatrixCursor, and turns each cursor row into a view via an
 * ActivityPreviewAdapter inside done_activities_list. When clicks are enabled, only the first
 * three previews become rows, and a "more activities" row reports how many were left out.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter

import android.database.MatrixCursor
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.ui.link.ActivityPreviewAdapter

class StreamItemAdapterDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RxUtils.inflate(parent, R.layout.view_holder_stream_item_base)
        return StreamItemViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Only holders made by createViewHolder are expected; any other holder type or a
        // non-StreamItem item throws on these casts.
        val viewHolder = holder as StreamItemViewHolder

        viewHolder.bindStreamItem(item as StreamItem)
    }

    inner class StreamItemViewHolder(view: View) : velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder(view) {


        /**
         * Replaced with a fresh adapter on every bind, so no cursor is kept between items.
         */
        private lateinit var adapter: ActivityPreviewAdapter

        override fun bindStreamItem(streamItem: StreamItem) {
            super.bindStreamItem(streamItem)

            // The content view is inflated again on every bind instead of being reused from an
            // earlier bind.
            val content = View.inflate(itemView.context, R.layout.widget_stream_activities_view, null)
            setContent(content)
            // Construct matrixCursor from activityPreviews
            val cursor = MatrixCursor(ActivityPreview.projection)

            val activityPreviews = this.streamItem.socialUpdate.activityPreviews
            val enableItemClick = this.streamItem.enableItemClick

            for ((index, activityPreview) in activityPreviews.withIndex()) {
                // With clicks enabled only indices 0 to 2 get rows; with clicks disabled every
                // preview does. For example, 5 previews with clicks enabled give rows 0, 1 and 2.
                if (index < 3 || !enableItemClick) {
                    // Any type other than "cardio" counts as reps-as-sets (1); cardio gives 0.
                    val repsAsSets = if (activityPreview.type != "cardio") 1 else 0

                    // The values must follow the column order of ActivityPreview.projection; the
                    // index fills both of the first two columns.
                    cursor.addRow(arrayOf(index, index, activityPreview.actId, activityPreview.thumb, activityPreview.name, repsAsSets,
                            countReps(activityPreview), activityPreview.duration, activityPreview.steps))
                }
            }

            renderActivities(cursor)

            // Uses the same limit of three and the same flag as the row loop, so the shown count
            // equals the skipped rows. For example, 5 previews give a count of 2.
            if (activityPreviews.size > 3 && enableItemClick) {
                RxUtils.show(itemView.findViewById(R.id.more_activities_holder))
                RxUtils.show(itemView.findViewById(R.id.more_activities_text))
                RxUtils.show(itemView.findViewById(R.id.more_icon))

                val moreCount = activityPreviews.size - 3
                val text = itemView.resources.getString(R.string.social_update_more_activities, moreCount.toString())
                itemView.findViewById<TextView>(R.id.more_activities_text).text = text
            } else {
                RxUtils.hide(itemView.findViewById(R.id.more_activities_holder))
                RxUtils.hide(itemView.findViewById(R.id.more_activities_text))
                RxUtils.hide(itemView.findViewById(R.id.more_icon))
            }
        }

        /**
         * Counts comma-separated entries after dropping trailing empty ones: "10,10,8" gives 3,
         * "10,10," gives 2, and "10,,8" still gives 3. Null or empty reps give 0.
         */
        private fun countReps(activityPreview: ActivityPreview): Int {
            if (!activityPreview.reps.isNullOrEmpty()) {
                return activityPreview.reps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
            }

            return 0
        }

        /**
         * All row views are built first, then the list is cleared and refilled. A recycled holder
         * therefore shows only the current item's rows.
         */
        private fun renderActivities(cursor: MatrixCursor) {
            adapter = ActivityPreviewAdapter(itemView.context)
            adapter.swapCursor(cursor)

            val list = ArrayList<View>()
            for (i in 0..adapter.count - 1) {
                val item = adapter.getView(i, null, itemView.findViewById<LinearLayout>(R.id.done_activities_list))
                list.add(item)
            }
            //Removes all the views to avoid duplication
            itemView.findViewById<LinearLayout>(R.id.done_activities_list).removeAllViews()

            for (view in list) {
                itemView.findViewById<LinearLayout>(R.id.done_activities_list).addView(view)
            }
        }

    }

    companion object

}
