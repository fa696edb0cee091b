/*
 * Holds the view type numbers the plan detail adapter registers its delegates under. The activity
 * and linked-activity types come from the shared ListItemViewTypes, while header and spacer are
 * fixed at 3 and 4.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemViewTypes;

public final class ItemViewTypes {
    /**
     * The starting values 1 and 2 are replaced by the static block when the class loads, so the
     * getters return only the shared values.
     */
    private static int activityViewType = 1;
    private static int headerViewType;
    /**
     * Single instance; all accessors are static, so it carries no state of its own.
     */
    public static final ItemViewTypes INSTANCE = new ItemViewTypes();
    private static int linkedActivityViewType = 2;
    private static int spacerViewType;

    private ItemViewTypes() {
    }

    static {
        // Runs after the field initializers above, so these assignments win. The shared values
        // must differ from 3 and 4, or the adapter's registrations overwrite each other.
        activityViewType = ListItemViewTypes.getActivityViewType();
        linkedActivityViewType = ListItemViewTypes.getLinkedActivityViewType();
        headerViewType = 3;
        spacerViewType = 4;
    }

    
    public static int getActivityViewType() {
        return activityViewType;
    }

    
    public static int getLinkedActivityViewType() {
        return linkedActivityViewType;
    }

    
    public static int getHeaderViewType() {
        return headerViewType;
    }

    
    public static int getSpacerViewType() {
        return spacerViewType;
    }
}
