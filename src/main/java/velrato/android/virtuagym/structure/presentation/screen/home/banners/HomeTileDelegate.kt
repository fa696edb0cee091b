/*
 * Binds home-screen tile items into RecyclerView rows for a delegate-based adapter.
 * createViewHolder inflates the tile layout into a HomeTileViewHolder, whose constructor injects
 * its image loader and bus. bindViewHolder then stores the Tile on that holder and applies
 * borders, aspect ratio, background, icon, label styling and click handling. The click listener
 * reads the holder's item only when tapped, so it publishes whichever tile is bound at that moment
 * to HomeBannerBus.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.extensions.inflate
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.banner.HomeBannerBus
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile
import javax.inject.Inject

class HomeTileDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HomeTileViewHolder(parent.inflate(R.layout.view_holder_custom_home_screen_tile))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if the adapter routes another holder or item type to
        // this delegate.
        val viewHolder = holder as HomeTileViewHolder
        viewHolder.item = item as Tile
        // A disabled tile's bottom border is GONE, so it takes no space.
        val visibility = if (viewHolder.item.enabled) View.VISIBLE else View.GONE
        val rightBorderVisibility = if (viewHolder.item.selected) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<View>(R.id.border_line_bottom).visibility = visibility
        viewHolder.itemView.findViewById<View>(R.id.border_line_right).visibility = rightBorderVisibility
        viewHolder.itemView.findViewById<View>(R.id.border_line_bottom)
            .setBackgroundColor(Tile.getBorderColor())
        viewHolder.itemView.findViewById<View>(R.id.border_line_right)
            .setBackgroundColor(Tile.getBorderColor())
        val constraintLayoutParams = viewHolder.itemView.findViewById<View>(R.id.tile_size)
            .getLayoutParams() as ConstraintLayout.LayoutParams
        // The ratio string is width:height, so "4:3" on a 400px-wide view gives a 300px height.
        constraintLayoutParams.dimensionRatio = viewHolder.aspectRatio
        // Assigning the params back requests a new layout, so the changed ratio takes effect.
        viewHolder.itemView.findViewById<View>(R.id.tile_size)
            .setLayoutParams(constraintLayoutParams)
        // A null background color falls back to 0, which is fully transparent. The tile's background
        // colour string travels in its borderColor field (see TileCursorMapper).
        val intValue = viewHolder.item.borderColor?.let { Color.parseColor(it) } ?: 0
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; "#FF0000",
        // for example, becomes opaque red.
        viewHolder.itemView.findViewById<View>(R.id.tile_background).setBackgroundColor(intValue)
        // A positive order is used as a drawable resource id; zero or a negative value loads
        // imageUrl through the injected loader, centre-cropped.
        if (viewHolder.item.order > 0) {
            viewHolder.itemView.findViewById<ImageView>(R.id.tile_icon)
                .setImageResource(viewHolder.item.order)
        } else {
            viewHolder.imageLoader.load(viewHolder.item.imageUrl).centerCrop()
                .into(viewHolder.itemView.findViewById<View>(R.id.tile_icon) as ImageView)
        }
        // fromHtml parses the markup and toString drops its spans, so "<b>Gym</b>" shows as plain
        // "Gym".
        viewHolder.itemView.findViewById<TextView>(R.id.tile_label).text = Html.fromHtml(viewHolder.item.title).toString()
        // The fallback -1 is 0xFFFFFFFF, opaque white.
        val tileTextColor = viewHolder.itemView.resources.getColor(R.color.basic_fit_tile_text)
        (viewHolder.itemView.findViewById<View>(R.id.tile_label) as TextView).setTextColor(
            if (viewHolder.isHighlighted) tileTextColor else -1
        )
        // Any other alignment value leaves the gravity set by an earlier bind of this recycled
        // view.
        val labelAlignment = viewHolder.item.textAlignment
        if (labelAlignment == Tile.TileTextAlignment.LEFT) {
            (viewHolder.itemView.findViewById<View>(R.id.tile_label) as TextView).gravity =
                Gravity.START or Gravity.CENTER_VERTICAL
        } else if (labelAlignment == Tile.TileTextAlignment.RIGHT) {
            (viewHolder.itemView.findViewById<View>(R.id.tile_label) as TextView).gravity =
                Gravity.END or Gravity.CENTER_VERTICAL
        } else if (labelAlignment == Tile.TileTextAlignment.CENTER) {
            (viewHolder.itemView.findViewById<View>(R.id.tile_label) as TextView).gravity =
                Gravity.CENTER
        }
        val backgroundResource =
            if (viewHolder.item.textShadowEnabled) R.color.text_image_background else R.color.transparent
        (viewHolder.itemView.findViewById<View>(R.id.tile_label) as TextView).setBackgroundResource(
            backgroundResource
        )
        // The listener is replaced on every bind, so a recycled view never keeps a stale one.
        viewHolder.itemView.findViewById<View>(R.id.touch_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    HomeBannerBus.publish(viewHolder.item)
                }
            })
        // setOnClickListener makes the view clickable, so this call must come after it; a null or
        // empty subtitle leaves the tile unclickable.
        viewHolder.itemView.findViewById<View>(R.id.touch_view)
            .setClickable(!TextUtils.isEmpty(viewHolder.item.subtitle))
    }

    class HomeTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var bus: HomeBannerBus

        /**
         * Set by each bind before anything reads it; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Tile

        init {
            // Injecting in the constructor makes imageLoader ready before the first bind uses it.
            ComponentFactory.createViewComponent(view).inject(this)
        }

        // Tiles are drawn 4:3 when the club uses rectangular home screen items, otherwise square.
        internal val aspectRatio: String
            get() = if (VelratoAppBase.prefs.getString(
                    "primary_club.homescreen_items_shape",
                    "square"
                ) == "rectangle"
               ) "4:3" else "1:1"

        /**
         * When false, as this getter returns, the label takes the white fallback colour.
         */
        internal val isHighlighted: Boolean
            get() = false
    }
}
