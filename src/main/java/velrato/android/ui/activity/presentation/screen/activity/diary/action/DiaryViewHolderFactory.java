/*
 * Holds the thumbnail and note click listeners for diary rows and builds each
 * ActivityItemViewHolder with a reference back to itself. Every holder therefore reaches the same
 * two listeners through this factory rather than keeping its own copies.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;

public final class DiaryViewHolderFactory extends ActivityListItemListeners<ActivityItem> {
    public interface OnThumbnailClickedListener {
        void onThumbnailClicked(ActivityItem item);
    }

    public interface OnNoteClickedListener {
        void onNoteClicked(ActivityItem item);
    }

    /**
     * These are package-private so holders in this package can read them, and the constructor
     * stores whatever it gets, including null.
     */
    final OnThumbnailClickedListener thumbnailClickListener;
    final OnNoteClickedListener noteClickListener;

    public DiaryViewHolderFactory(OnThumbnailClickedListener onThumbnailClickedListener, OnNoteClickedListener onNoteClickedListener) {
        this.thumbnailClickListener = onThumbnailClickedListener;
        this.noteClickListener = onNoteClickedListener;
    }

    @Override
    public ListItemActions createViewHolder(View itemView) {
        return new ActivityItemViewHolder(itemView, this);
    }
}
