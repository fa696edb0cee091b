/*
 * Renders stream items that hold an optional image and an optional YouTube or Vimeo video; this
 * delegate creates their view holders and binds them. createViewHolder records the parent's
 * measured width, which every holder then uses to size the image. Each bind injects the holder's
 * services, cancels any Vimeo lookup left from the previous item, and inflates fresh content. It
 * then lays out the image part and the video part. Vimeo thumbnails arrive asynchronously through
 * a subscription that the holder keeps.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.domain.video.VimeoThumbnailService
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.data.RxUtils
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class StreamItemAdapter : AdapterDelegate {

    /**
     * Shared by all holders of this adapter and overwritten by each createViewHolder call; it
     * stays 0 until the first one.
     */
    var width: Int = 0

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RxUtils.inflate(parent, R.layout.view_holder_stream_item_base)
        width = parent.measuredWidth
        return VideoViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts assume that only StreamItem values and VideoViewHolder instances reach this
        // delegate.
        val botStreamItem = item as StreamItem
        (holder as VideoViewHolder).bindStreamItem(botStreamItem)
    }

    inner class VideoViewHolder(private val view: View) : StreamItemViewHolder(view) {

        @Inject lateinit var navigator: Navigator
        @Inject lateinit var vimeoThumbnailRequester: VimeoThumbnailService
        @Inject lateinit var externalActionHandler: ExternalIntentLauncher

        /**
         * Holds the pending Vimeo thumbnail request, so the next bind can cancel it before the
         * view shows another item.
         */
        private val subscriptions: CompositeSubscription = CompositeSubscription()

        override fun bindStreamItem(streamItem: StreamItem) {
            // Injection runs on every bind, before any injected service is used below.
            ComponentFactory.createViewComponent(view).inject(this)
            // Clearing before rebinding means a slow thumbnail result for an earlier item cannot
            // land in this recycled view.
            subscriptions.clear()
            super.bindStreamItem(streamItem)
            resetContentPadding()
            val contentView = View.inflate(itemView.context, R.layout.widget_stream_video_image_view, null)
            setContent(contentView)
            if (streamItem.socialUpdate.hasImage()) {
                val builder = imageLoader.loadThumbnail(streamItem.socialUpdate.imageUrl, ThumbnailSize.GROUP_THUMB_600_600)
                builder.into(itemView.findViewById<View>(R.id.image_thumbnail) as ImageView)
                val imageView = itemView.findViewById<ImageView>(R.id.image_thumbnail)
                val layoutParams: ConstraintLayout.LayoutParams = imageView.layoutParams as (ConstraintLayout.LayoutParams)
                layoutParams.width = width
                val aspectRatio: Float
                val socialUpdate = streamItem.socialUpdate
                // viewCount divided by shareCount is taken as the image's width-to-height ratio.
                // Both must be positive to avoid dividing by zero or getting a zero ratio.
                if (socialUpdate.viewCount > 0 && socialUpdate.shareCount > 0) {
                    aspectRatio = socialUpdate.viewCount / socialUpdate.shareCount.toFloat()
                } else {
                    // Roughly 4:3 when the image size is unknown
                    aspectRatio = 1.33f
                }
                // The height is the width divided by the ratio, capped at three widths. A width of
                // 1080 with a ratio of 800/600 gives 810; a ratio of 0.2 would give 5400, which is
                // capped to 3240.
                layoutParams.height = Math.min(width * 3, (width / aspectRatio).toInt())
                imageView.layoutParams = layoutParams
                itemView.findViewById<ImageView>(R.id.image_thumbnail).setOnClickListener {
                    // Tapping the image opens it in the zoom screen by its URL.
                    navigator.openImageZoom(streamItem.socialUpdate.imageUrl!!)
                }
            } else {
                RxUtils.hide(itemView.findViewById(R.id.image_thumbnail))
            }

            if (streamItem.socialUpdate.hasYoutubeVideo()) {
                // The YouTube thumbnail URL is built directly from the video id, with no network
                // lookup.
                loadVideoThumbnail("http://img.youtube.com/vi/" + streamItem.socialUpdate.youtubeVideoId + "/0.jpg")
            } else if (streamItem.socialUpdate.hasVimeoVideo()) {
                val vimeoId = streamItem.socialUpdate.vimeoVideoId
                val subscription = RxUtils.subscribe(RxUtils.applySchedulers(vimeoThumbnailRequester.fetch(vimeoId))) {
                    // An empty URL from the Vimeo service means there is no thumbnail, so the
                    // video area is hidden instead.
                    if (it.isNotEmpty()) {
                        loadVideoThumbnail(it)
                    } else {
                        hideVideoViews()
                    }
                }
                subscriptions.add(subscription)
            } else {
                hideVideoViews()
            }

            itemView.findViewById<ImageView>(R.id.video_thumbnail).setOnClickListener {
                // Picks the page to open using the same video checks as above; with no video, the
                // URL is empty.
                val youtubeUrl = when {
                    streamItem.socialUpdate.hasYoutubeVideo() -> "https://www.youtube.com/watch?v=" + streamItem.socialUpdate.youtubeVideoId
                    streamItem.socialUpdate.hasVimeoVideo() -> "https://vimeo.com/" + streamItem.socialUpdate.vimeoVideoId
                    else -> ""
                }
                externalActionHandler.openWebUrl(youtubeUrl)
            }
        }

        /**
         * Hides both the video thumbnail and its play button.
         */
        private fun hideVideoViews() {
            RxUtils.hide(itemView.findViewById(R.id.video_thumbnail))
            RxUtils.hide(itemView.findViewById(R.id.button_play))
        }

        private fun loadVideoThumbnail(url: String) {
            // centerCrop fills the thumbnail view and cuts off whatever overflows.
            imageLoader.load(url).centerCrop().into(itemView.findViewById<View>(R.id.video_thumbnail) as ImageView)
        }
    }
}
