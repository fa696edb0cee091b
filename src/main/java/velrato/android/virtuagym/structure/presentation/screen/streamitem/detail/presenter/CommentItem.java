/*
 * Immutable list entry for one comment on a stream item detail list, holding the text and author
 * data a comment row shows. Every instance reports the same view type from CommentViewType. The
 * comment id also serves as the item id returned by getItemId.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewType;

import org.jetbrains.annotations.NotNull;

public final class CommentItem implements ListItem {

    private final int itemId;

    @NotNull public final String text;
    public final int userId;
    @NotNull public final String userName;
    @NotNull public final String userImageId;
    /**
     * StreamItemPresenter fills this field from the comment's rating.
     */
    public final int userLevel;
    public final boolean isMine;

    public CommentItem(int itemId, @NotNull String text, int userId, @NotNull String userName, @NotNull String userImageId, int userLevel, boolean isMine) {
        this.itemId = itemId;
        this.text = text;
        this.userId = userId;
        this.userName = userName;
        this.userImageId = userImageId;
        this.userLevel = userLevel;
        this.isMine = isMine;
    }

    @Override
    public int getViewType() {
        return CommentViewType.getViewType();
    }

    @Override
    public long getItemId() {
        return itemId;
    }
}
