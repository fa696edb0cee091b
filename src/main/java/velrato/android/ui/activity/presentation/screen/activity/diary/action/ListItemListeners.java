package velrato.android.ui.activity.presentation.screen.activity.diary.action;

import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder;

/**
 * Event listeners for the items in the ActivityDiary.
 *
 * @param <InnerItem> The type of the inner item
 * @param <Item>      The type of the list item
 */
public final class ListItemListeners<InnerItem extends LinkedActivityItem, Item extends LinkedActivityGroup<? extends InnerItem>> {
    public final ListItemHolder.OnItemClickedListener<InnerItem, Item> itemClickListener;
    public final SelectableCheckBoxViewHolder.ItemCheckListener<InnerItem, Item> checkBoxChangedListener;
    public final NoteClickListener<InnerItem> itemNoteClickListener;
    public final ThumbnailClickListener<InnerItem, Item> itemThumbnailClickListener;

    /**
     * @param innerOnItemClickedListener      Item click event. Called when an item gets clicked.
     * @param innerOnItemNoteClickedListener  Note click event. Called when a note gets clicked.
     * @param checkBoxChangedListener         Checkbox change event.
     * @param itemThumbnailClickedListener    Thumbnail click event. Called when a thumbnail of an item gets clicked.
     */
    public ListItemListeners(
        ListItemHolder.OnItemClickedListener<InnerItem, Item> innerOnItemClickedListener,
        NoteClickListener<InnerItem> innerOnItemNoteClickedListener,
        SelectableCheckBoxViewHolder.ItemCheckListener<? extends InnerItem, ? super Item> checkBoxChangedListener,
        ThumbnailClickListener<? extends InnerItem, ? super Item> itemThumbnailClickedListener
    ) {
        // The listeners are stored as given; none of them is checked for null here.
        itemClickListener = innerOnItemClickedListener;
        itemNoteClickListener = innerOnItemNoteClickedListener;
        // The wildcard listeners are narrowed with unchecked casts. Callers must pass listeners
        // that accept InnerItem and Item, or calls made through these fields fail at runtime.
        this.checkBoxChangedListener = (SelectableCheckBoxViewHolder.ItemCheckListener<InnerItem, Item>) checkBoxChangedListener;
        itemThumbnailClickListener = (ThumbnailClickListener<InnerItem, Item>) itemThumbnailClickedListener;
    }

    public interface NoteClickListener<InnerItem extends LinkedActivityItem> {
        void onNoteClicked(InnerItem item);
    }

    /**
     * The active flag is passed through to the listener as given.
     */
    public interface ThumbnailClickListener<InnerItem extends LinkedActivityItem,
        Item extends LinkedActivityGroup<? extends InnerItem>> {
        void onThumbnailClicked(Item item, boolean active);
    }

}
