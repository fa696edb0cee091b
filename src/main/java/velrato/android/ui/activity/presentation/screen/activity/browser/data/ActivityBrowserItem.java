/*
 * List item for one activity definition in the browser. It is keyed by activity id: two items with
 * the same id are equal whatever their other fields hold. The subtitle comes from the item's own
 * name field, not from the parent class.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.data;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;

public final class ActivityBrowserItem extends ActivityListItem {
    private long activityId;
    private final String name;

    /**
     * Equality uses only activityId, so an item mapped again from a later query still matches one
     * already held in the presenter's selection list.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ActivityBrowserItem)) {
            return false;
        }
        return ((ActivityBrowserItem) other).activityId == this.activityId;
    }

    public final long getActivityId() {
        return this.activityId;
    }

    /**
     * The id goes both to the parent and to the local field that equals() and getActivityId()
     * read; the argument order differs from the parent's constructor.
     */
    public ActivityBrowserItem(long activityId, String imageUrl, int defaultImageRes, String title, String name, String bodyPart, boolean isProLabelVisible) {
        super(activityId, title, defaultImageRes, imageUrl, bodyPart, isProLabelVisible, null, null);
        this.activityId = activityId;
        this.name = name;
    }

    @Override
    public final String getSubtitle() {
        return name;
    }
}
