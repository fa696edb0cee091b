/*
 * Holds the four integer view types (0 to 3) that WorkoutAdapter uses as keys to pick a delegate.
 */
package velrato.android.virtuagym.structure.presentation.workoutadapter;

public final class WorkoutViewType {
    private static final int workoutType;
    private static int createWorkoutType;
    public static final WorkoutViewType INSTANCE;
    private static int showAllType;
    private static int workoutCardType;

    private WorkoutViewType() {
    }

    static {
        // The four values must stay distinct, because the adapter stores delegates in a
        // SparseArray keyed by them and a repeated value would replace an earlier delegate.
        WorkoutViewType workoutViewType = new WorkoutViewType();
        INSTANCE = workoutViewType;
        workoutType = 0;
        createWorkoutType = 1;
        workoutCardType = 2;
        showAllType = 3;
    }

    public static int getWorkoutType() {
        return workoutType;
    }

    public static int getCreateWorkoutType() {
        return createWorkoutType;
    }

    public static int getWorkoutCardType() {
        return workoutCardType;
    }

    public static int getShowAllType() {
        return showAllType;
    }
}
