/*
 * Rx callback run with a Goal: rebuilds the presenter's search request around that goal and pushes
 * it to the search results.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.common.structure.domain.model.plandefinition.Goal;

import rx.functions.Action1;

public final class GoalSearchAction<T> implements Action1 {
    final WorkoutBrowserPresenter presenter;

    public GoalSearchAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        // Mask 13 sets bits 1, 4 and 8: showOnlyCreatedByMe becomes false and the created-by-me
        // count becomes 0, while the goal is kept.
        WorkoutBrowserPresenter.resetSearchRequest$default(this.presenter, false, (Goal) obj, 0, 13);
        WorkoutBrowserPresenter.access$updateSearchResults(this.presenter);
    }
}
