/*
 * Holds the PlanDefinitionQueries that the filter presenter asks for plan counts per difficulty
 * and per goal.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.data;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;

public final class WorkoutFilterInteractor {
    public PlanDefinitionQueries planDefinitionRepository;
}
