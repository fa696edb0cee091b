/*
 * Exposes four static int codes for diary list actions. The static block first sets them to 1
 * through 4 and then replaces the first two with view-type values from ListItemViewTypes, so
 * callers must read them through the getters.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemViewTypes;

public final class ActionCodes {
    public static final ActionCodes instance;
    private static int selectionChanged;
    private static int showDivider;
    private static int hideDivider;
    private static int noteClicked;

    static {
        selectionChanged = 1;
        showDivider = 2;
        hideDivider = 3;
        noteClicked = 4;
        instance = new ActionCodes();
        // After this, the selection and show-divider codes equal the activity and linked-activity
        // view types, while the other two keep 3 and 4.
        selectionChanged = ListItemViewTypes.getActivityViewType();
        showDivider = ListItemViewTypes.getLinkedActivityViewType();
        hideDivider = 3;
        noteClicked = 4;
    }

    private ActionCodes() {
    }

    public static int getSelectionChanged() {
        return selectionChanged;
    }

    public static int getShowDivider() {
        return showDivider;
    }

    public static int getHideDivider() {
        return hideDivider;
    }

    public static int getNoteClicked() {
        return noteClicked;
    }
}
