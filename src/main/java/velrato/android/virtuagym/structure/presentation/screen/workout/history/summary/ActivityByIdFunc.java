/*
 * Rx function that ignores the value it receives and returns the ActInstRxQueries.deleteRange
 * result for the start and end ids it was built with.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.summary;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;

import rx.functions.Func1;

public final class ActivityByIdFunc<T, R> implements Func1 {
    final GetWorkoutHistory history;
    final long end;
    final Long start;

    public ActivityByIdFunc(GetWorkoutHistory getWorkoutHistory, Long start, long end) {
        this.history = getWorkoutHistory;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call(Object value) {
        // Fails with an uninitialized property exception when the history's activityDataMapper
        // field has not been set.
        if (this.history.activityDataMapper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivityDataMapper");
        }
        return ActInstRxQueries.deleteRange(this.start, Long.valueOf(this.end));
    }
}
