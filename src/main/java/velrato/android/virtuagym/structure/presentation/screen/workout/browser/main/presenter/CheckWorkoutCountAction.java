/*
 * Rx callback that ignores the emitted value and runs WorkoutBrowserPresenter.checkWorkoutCount,
 * which either reports the free limit or starts plan creation.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import rx.functions.Action1;

public final class CheckWorkoutCountAction<T> implements Action1 {
    final WorkoutBrowserPresenter presenter;

    public CheckWorkoutCountAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.checkWorkoutCount();
    }
}
