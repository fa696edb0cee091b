/*
 * Rx callback that ignores its value and tells the presenter's view to show its empty state; the
 * view must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import rx.functions.Action1;

public final class ShowEmptyStateAction<T> implements Action1<Object> {
    final WorkoutBrowserPresenter presenter;

    public ShowEmptyStateAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.getView().showEmptyState();
    }
}
