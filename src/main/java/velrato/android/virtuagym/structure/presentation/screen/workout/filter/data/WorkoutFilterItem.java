/*
 * One equipment option in the filter: a fixed name and a mutable selected flag that starts true.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.data;

public final class WorkoutFilterItem {
    public final String name;
    public boolean selected;

    public WorkoutFilterItem(String str) {
        this.name = str;
        this.selected = true;
    }
}
