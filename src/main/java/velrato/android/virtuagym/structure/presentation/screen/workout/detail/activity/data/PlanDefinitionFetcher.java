/*
 * Turns loaded activity details into a lookup of their plan definition, as an RxJava mapping step.
 * It first records the details in the shared WorkoutDetailState so PlanDefinitionMapper can pass
 * them on later. It then queries the plan repository by the workout's plan definition local id and
 * returns that lookup as an Observable.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.functions.Func1;

public final class PlanDefinitionFetcher<T, R> implements Func1 {
    final WorkoutDetailState state;

    @Override
    public final Object call(Object value) {
        ActivityDetails activityInfo = (ActivityDetails) value;
        Exercise activity = activityInfo.getWorkout();
        Long planDefinitionLocalId = activity.getPlanDefinitionLocalId();
        WorkoutDetailState currentState = state;
        // The details are stored before the null check, so they stay in the state even when the
        // call then throws.
        currentState.activityInfo = activityInfo;
        PlanDefinitionQueries planDefinitionRepository = currentState.planDefinitionRepository;
        if (planDefinitionLocalId == null) {
            throw new NullPointerException();
        }

        return planDefinitionRepository.findFirstById(planDefinitionLocalId.longValue()).toObservable();
    }

    public PlanDefinitionFetcher(WorkoutDetailState state) {
        this.state = state;
    }
}
