/*
 * Rx callback that ignores its value and switches the presenter into filtered mode; when the view
 * is already filtered, the call does nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import rx.functions.Action1;

public final class FilterAction<T> implements Action1<Object> {
    final WorkoutBrowserPresenter presenter;

    public FilterAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        WorkoutBrowserPresenter.access$enterFilteredMode(this.presenter);
    }
}
