/*
 * Rx callback that rebuilds the search request to show only workouts created by the user, then
 * refreshes the results.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.common.structure.data.r.WorkoutFilter;

import rx.functions.Action1;

public final class ResetSearchAction<T> implements Action1<Object> {
    final WorkoutBrowserPresenter presenter;

    public ResetSearchAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        WorkoutBrowserPresenter workoutBrowserPresenter = this.presenter;
        WorkoutFilter searchRequest = WorkoutBrowserPresenter.access$getSearchRequest$p(workoutBrowserPresenter);
        // Mask 6 clears the goal to null but keeps true and the old workoutCreatedByMeCount; the
        // count is read before the reset because the reset replaces searchRequest.
        WorkoutBrowserPresenter.resetSearchRequest$default(workoutBrowserPresenter, true, null, searchRequest.workoutCreatedByMeCount, 6);
        WorkoutBrowserPresenter.access$updateSearchResults(this.presenter);
    }
}
