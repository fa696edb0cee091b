/*
 * Immutable list item for a section title; every instance reports view type 0.
 */
package velrato.android.common.structure.presentation.adapter.item;

import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * A section title in a list; the id keeps it stable, the title is a string resource.
 */
public final class SubHeaderItem implements ListItem {
    public static final int VIEW_TYPE = 0;

    public final long id;
    /**
     * A string resource id, not text; the delegate resolves it through TextView.setText(int).
     */
    public final int titleResId;

    public SubHeaderItem(long id, int titleResId) {
        this.id = id;
        this.titleResId = titleResId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        return id;
    }
}
