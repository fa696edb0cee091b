package velrato.android.virtuagym.structure.presentation.widget.stream.model

import android.text.TextUtils
import velrato.android.common.structure.domain.model.socialupdate.StreamItem as SocialUpdate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewTypes
import java.io.Serializable

/**
 * Item identity rests on the post id alone, through getItemId and equals. socialUpdate is a var,
 * so the wrapped update can be swapped.
 */
data class StreamItem(var socialUpdate: SocialUpdate,
                      val enableItemClick: Boolean = true,
                      val showLikers: Boolean = false // show the list of likers
) : ListItem, Serializable {

    /**
     * The checks run in a fixed order: activity previews, then image, then link, then a non-empty
     * caption, with the header type as the fallback. For example, an update with both an image and
     * a link gets the header type.
     */
    override fun getViewType(): Int {
        if (socialUpdate.hasActivityPreviews()) {
            return StreamViewTypes.getBaseViewType()
        } else if (socialUpdate.hasImage()) {
            return StreamViewTypes.getHeaderViewType()
        } else {
            if (socialUpdate.hasLink()) {
                return StreamViewTypes.getDetailViewType()
            } else if (!socialUpdate.hasLink() && !TextUtils.isEmpty(socialUpdate.caption)) {
                return StreamViewTypes.getHighlightedViewType()
            } else {
                return StreamViewTypes.getHeaderViewType()
            }
        }
    }

    /**
     * The post id is widened to Long to serve as the adapter's stable id.
     */
    override fun getItemId(): Long {
        return socialUpdate.postId.toLong()
    }

    /**
     * Two items are equal when their post ids match; a non-StreamItem argument returns false.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? StreamItem)?.getItemId() == getItemId()
    }

    enum class StreamItemType {
        MESSAGE,
        SOCIAL_UPDATE
    }

}
