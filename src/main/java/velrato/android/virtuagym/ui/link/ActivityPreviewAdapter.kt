/*
 * Turns each row of a cursor that joins activity definition and instance columns into a list item
 * showing a name, a thumbnail and a one-line subtitle. The column positions are looked up once
 * whenever a new cursor arrives and cached in fields, so bindView can read values by index.
 * newView inflates a row and attaches a ViewCache that bindView fills. The image loader is
 * injected in init before any row is bound, and one StringBuilder is reused across binds.
 */
package velrato.android.virtuagym.ui.link

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.structure.data.DurationFormatter
import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import javax.inject.Inject

class ActivityPreviewAdapter(context: Context) : androidx.cursoradapter.widget.CursorAdapter(context, null, 0) {

    private val subtitleBuilder = StringBuilder()
    private val idSet = HashSet<Long>(4)

    private var idColumnIndex = 0
    private var instanceIdColumnIndex = 0
    private var nameColumnIndex = 0
    private var thumbnailColumnIndex = 0
    private var setsColumnIndex = 0
    private var distanceColumnIndex = 0
    private var durationColumnIndex = 0
    private var typeColumnIndex = 0

    private lateinit var inflater: LayoutInflater

    @Inject lateinit var imageLoader : ImageLoader

    init {
        ComponentFactory.createAppComponent(VelratoAppBase.instance).inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null cursor nothing is looked up, so every index stays 0 until a real cursor is
        // set.
        updateColumnIndices(null)
    }

    override fun changeCursor(cursor: Cursor?) {
        super.changeCursor(cursor)
        updateColumnIndices(cursor)
    }

    override fun swapCursor(newCursor: Cursor?): Cursor? {
        // The indices are refreshed before super so that they already match the new cursor if
        // super triggers a rebind.
        updateColumnIndices(newCursor)
        return super.swapCursor(newCursor)
    }

    private fun updateColumnIndices(cursor: Cursor?) {
        cursor?.let {
            // These two columns use getColumnIndex, which returns -1 when the column is absent;
            // the rest use getColumnIndexOrThrow, which throws IllegalArgumentException instead.
            idColumnIndex = cursor.getColumnIndex(BaseColumns._ID)
            instanceIdColumnIndex = cursor.getColumnIndex(ActInstTable.getActInstIdColumn())
            nameColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getNameColumn())
            thumbnailColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getThumbnailColumn())
            typeColumnIndex = cursor.getColumnIndexOrThrow(ActivityDefinitionTable.getActivityTypeColumn())
            setsColumnIndex = cursor.getColumnIndexOrThrow(ActInstTable.getRepsColumn())
            distanceColumnIndex = cursor.getColumnIndexOrThrow(ActInstTable.getStepsColumn())
            durationColumnIndex = cursor.getColumnIndexOrThrow(ActInstTable.getDurationColumn())
        }
    }

    /**
     * CursorAdapter takes each item id from the cursor's _id column.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
        val newView = inflater.inflate(R.layout.view_holder_activity_list_item_stream, viewGroup, false)
        // Keeping the looked-up child views in the tag spares bindView a findViewById call on
        // every bind.
        newView.tag = ViewCache(newView)
        return newView
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        Logger.logToCrashlytics("bindView: instanceId=" + cursor.getInt(instanceIdColumnIndex))
        val viewCache = view.tag as ViewCache

        viewCache.name.text = cursor.getString(nameColumnIndex)

        // A null thumbnail column becomes an empty string, so loadThumbnail never receives null.
        val thumbnailUrl = cursor.getString(thumbnailColumnIndex) ?: ""
        val activityType = cursor.getInt(typeColumnIndex)
        // type 0 uses the cardio placeholder, every other type the strength one
        val placeholderDrawableRes =
            when (activityType) {
                0 -> R.drawable.ic_activity_default_thumb_cardio
                else -> R.drawable.ic_activity_default_thumb_strength
            }
        // fit() sizes the image to the ImageView's bounds, and the placeholder is shown until the
        // image loads.
        imageLoader.loadThumbnail(thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180)
                .fit()
                .placeholder(placeholderDrawableRes)
                .into(viewCache.thumbnail)

        // The shared builder must be cleared, or the previous row's subtitle would be prefixed to
        // this one.
        subtitleBuilder.setLength(0)
        // Type 1 shows a set count, and every other type, including 0, shows a formatted duration.
        if (activityType != 1) {
            val timeDistanceText =
                    DurationFormatter.formatDuration(
                            context.resources,
                            cursor.getLong(durationColumnIndex))

            subtitleBuilder
                    .append(timeDistanceText)
                    .append(' ')
        } else {
            // Strength
            val numberOfSets = cursor.getInt(setsColumnIndex)
            // The plural form is chosen by the count, which is also passed as the format argument;
            // for example, 3 sets selects the form for 3 and puts 3 into the text.
            subtitleBuilder.append(context.resources.getQuantityString(R.plurals.sets, numberOfSets, numberOfSets))
        }

        viewCache.subtitle.text = subtitleBuilder.toString()
    }

    inner class ViewCache(view: View) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val name: TextView = view.findViewById(R.id.activity_name)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }
}
