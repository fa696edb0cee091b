/*
 * Kotlin function that takes a Number and stores its int value as workoutCreatedByMeCount on the
 * presenter's current search request. The value lives on that object, so it survives a reset only
 * where the caller passes it on, as ResetSearchAction and clearFilters do.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LimitSetter extends Lambda implements Function1 {
    final WorkoutBrowserPresenter presenter;

    public LimitSetter(WorkoutBrowserPresenter workoutBrowserPresenter) {
        super(1);
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        this.presenter.searchRequest.setWorkoutCreatedByMeCount(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
