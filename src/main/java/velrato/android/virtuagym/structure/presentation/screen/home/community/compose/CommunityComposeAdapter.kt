/*
 * Supplies the list row that invites the user to write a community post. createViewHolder inflates
 * the row and builds a holder that injects its own presenter and image loader from the row view.
 * bindViewHolder then wires the write-post tap to that presenter and loads the current user's
 * avatar into the row.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.compose

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.extensions.inflate
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.compose.presenter.GroupScreenState
import javax.inject.Inject

class CommunityComposeAdapter(
) : AdapterDelegate {

    /**
     * Every holder for this row is built here, which is what lets bindViewHolder cast to
     * CommunityComposeViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_home_community_compose)
        return CommunityComposeViewHolder(view)
    }

    inner class CommunityComposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), GroupScreenState.Callback {

        @Inject lateinit var presenter: GroupScreenState
        @Inject lateinit var imageLoader: ImageLoader

        /**
         * Injection runs in the constructor, so presenter and imageLoader are set before any bind
         * uses them.
         */
        init {
            ComponentFactory.createViewComponent(itemView).inject(this)
        }

        /**
         * The write_post_user_picture view must be a RoundedImageView, or the cast throws
         * ClassCastException.
         */
        override fun setUserImage(imageId: String) {
            imageLoader.loadThumbnail(imageId, ThumbnailSize.COMMUNITY_THUMB_220_220)
                    .centerCrop()
                    .into(itemView.findViewById<View>(R.id.write_post_user_picture) as RoundedImageView)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as CommunityComposeViewHolder

        with (viewHolder.itemView) {
            // setOnClickListener replaces any earlier listener, so a recycled row keeps exactly
            // one listener.
            findViewById<View>(R.id.write_post).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The tap goes through the holder's injected GroupScreenState to its
                    // presenter.
                    viewHolder.presenter.presenter.openComposePost()
                }

            })
        }
        // The avatar is fetched again on every bind, including for recycled rows.
        viewHolder.setUserImage(ProfileHelper.getAvatarUrl())
    }

}
