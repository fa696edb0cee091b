/*
 * Follows PlanDefinitionFetcher in the chain: it saves the found plan definition into the shared
 * state and returns the activity details the fetcher stored there, so the fetcher must have run
 * first.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data;

import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import rx.functions.Func1;

public final class PlanDefinitionMapper<T, R> implements Func1 {
    final WorkoutDetailState state;

    @Override
    public final Object call(Object value) {
        PlanDefinition planDefinition = (PlanDefinition) value;
        WorkoutDetailState currentState = state;
        currentState.planDefinition = planDefinition;
        return state.activityInfo;
    }

    public PlanDefinitionMapper(WorkoutDetailState state) {
        this.state = state;
    }
}
