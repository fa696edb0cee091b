/*
 * Display operations the presenter calls to switch between the empty state and the list, fill the
 * list with items, and ask the user to confirm a deletion.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import java.util.List;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

public interface WorkoutHistoryView {

    void showEmptyState();
    void hideEmptyState();

    void showList();
    void hideList();

    void showWorkouts(List<WorkoutHistoryItem> workouts);

    void showDeleteConfirmation(WorkoutHistoryItem workoutHistoryItem);
}
