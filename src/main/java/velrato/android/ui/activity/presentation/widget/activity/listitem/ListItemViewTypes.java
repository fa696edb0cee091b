/*
 * Keeps the two fixed view-type numbers, 1 and 2, behind static getters. The private constructor
 * leaves INSTANCE as the only object, for callers that need one.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

/**
 * The view types of the rows of activity lists: a single activity or a group of linked
 * activities. Lists that add their own rows give them other values.
 */
public final class ListItemViewTypes {
    public static final ListItemViewTypes INSTANCE = new ListItemViewTypes();

    private static final int ACTIVITY_VIEW_TYPE = 1;
    private static final int LINKED_ACTIVITY_VIEW_TYPE = 2;

    private ListItemViewTypes() {
    }

    public static int getActivityViewType() {
        return ACTIVITY_VIEW_TYPE;
    }

    public static int getLinkedActivityViewType() {
        return LINKED_ACTIVITY_VIEW_TYPE;
    }
}
