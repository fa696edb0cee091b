/*
 * Rx callback for list-item clicks: casts the value to WorkoutListItem and opens that workout
 * through the presenter's openDay path.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;

import rx.functions.Action1;

public final class WorkoutItemClickAction<T> implements Action1 {
    final WorkoutBrowserPresenter this$0;

    public WorkoutItemClickAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.this$0 = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        // A value of another type fails here with ClassCastException, because the action is
        // raw-typed.
        WorkoutListItem listItem = (WorkoutListItem) obj;
        // The item's premium flag decides whether the pro gate applies.
        WorkoutBrowserPresenter.access$openDay(this.this$0, listItem.id, listItem.premium);
    }
}
