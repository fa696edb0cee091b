/*
 * Rx callback for tile clicks: casts the value to NamedTile and opens that workout through the
 * presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;

import rx.functions.Action1;

public final class CompactItemClickAction<T> implements Action1 {
    final WorkoutBrowserPresenter this$0;

    public CompactItemClickAction(WorkoutBrowserPresenter workoutBrowserPresenter) {
        this.this$0 = workoutBrowserPresenter;
    }

    @Override
    public final void call(Object obj) {
        NamedTile namedTile = (NamedTile) obj;
        // The tile's enabled flag, not its id, decides whether a non-pro user is stopped with the
        // pro-required message.
        WorkoutBrowserPresenter.access$openDay(this.this$0, namedTile.id, namedTile.enabled);
    }
}
