/*
 * Receives the workout count from checkWorkoutCount and either blocks plan creation or starts it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkoutBrowserPresenter$checkWorkoutCount$1 extends Lambda implements Function1 {
    final WorkoutBrowserPresenter this$0;

    WorkoutBrowserPresenter$checkWorkoutCount$1(WorkoutBrowserPresenter workoutBrowserPresenter) {
        super(1);
        this.this$0 = workoutBrowserPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // Example: a non-pro user with count 1 gets the limit message; with count 0, or as a pro
        // user, the tap is tracked and then the plan is created.
        if (WorkoutBrowserPresenter.access$isFreeLimitReached(this.this$0, intValue)) {
            this.this$0.getView().showWorkoutLimitReached();
        } else {
            WorkoutBrowserPresenter.access$trackCreatePlan(this.this$0);
            WorkoutBrowserPresenter.access$createPlan(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
