/*
 * Counts workouts for the create-plan check: countWorkouts builds a fixed WorkoutFilter, asks the
 * assigned PlanDefinitionQueries for a count with Integer 1 as the second argument, and returns
 * the count as a Single wrapped by RxUtils.ioToMain.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model;

import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionInteractor;
import velrato.android.common.structure.data.RxUtils;

import rx.Single;

public final class WorkoutCountInteractor {
    /**
     * Not read in this class; WorkoutBrowserPresenter.access$createPlan takes it to create and
     * save a new plan definition.
     */
    public PlanDefinitionInteractor planDefinitionFactory;
    public PlanDefinitionQueries planDefinitionRepository;

    public final Single<Integer> countWorkouts() {
        WorkoutFilter workoutFilter = new WorkoutFilter(null, true, null, null, null, 61);
        PlanDefinitionQueries planDefinitionQueries = this.planDefinitionRepository;
        Single<Integer> ioToMain = RxUtils.ioToMain(planDefinitionQueries.getCount(workoutFilter, Integer.valueOf(1)));
        return ioToMain;
    }
}
