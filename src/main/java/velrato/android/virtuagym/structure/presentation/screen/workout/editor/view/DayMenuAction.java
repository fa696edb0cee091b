/*
 * Actions in a workout day's menu. Each carries the string resource id of its label, which
 * getNameResId returns.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.virtuagym.pro.vitpt.R;

public enum DayMenuAction {
    DUPLICATE_DAY(R.string.workout_editor_duplicate_day),
    DELETE_DAY(R.string.workout_editor_delete_day);
    
    private final int nameResId;

    private DayMenuAction(int i) {
        this.nameResId = i;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
