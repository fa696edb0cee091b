package velrato.android.ui.activity.playlist;

import java.util.List;

/**
 * A playlist with the index of its current item.
 */
public final class PlaylistCursor {

    public final List<PlaylistItem> items;
    public int index;

    /**
     * The list is kept as passed, not copied, so later changes by the caller show here.
     */
    public PlaylistCursor(List<? extends PlaylistItem> playerItems, int index) {
        this.items = (List<PlaylistItem>) playerItems;
        this.index = index;
    }

    public final PlaylistItem getCurrentItem() {
        // Throws when index is outside the list, for example on an empty playlist.
        return items.get(this.index);
    }
}
