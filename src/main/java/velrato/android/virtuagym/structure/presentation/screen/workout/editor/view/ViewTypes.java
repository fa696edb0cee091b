/*
 * View type numbers for the list of day tiles. Activity rows are 0, and the static block sets the
 * add-day type to one more, which is 1.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

public final class ViewTypes {
    private static final int activityViewType = 0;
    private static int addDayViewType = 1;
    public static final ViewTypes INSTANCE = new ViewTypes();

    private ViewTypes() {
    }

    static {
        addDayViewType = 1 + activityViewType;
    }

    public static int getActivityViewType() {
        return activityViewType;
    }

    public static int getAddDayViewType() {
        return addDayViewType;
    }
}
