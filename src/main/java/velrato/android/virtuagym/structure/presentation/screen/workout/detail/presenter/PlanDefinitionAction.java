/*
 * Reacts to a plan definition by replacing the current workout screen with the detail screen of
 * that plan. It shows loading, closes this screen without a transition, then opens the workout
 * detail for the plan's local id on the view's start day.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter;

import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import rx.functions.Action1;

public final class PlanDefinitionAction<T> implements Action1 {
    final WorkoutDetailPresenter presenter;

    @Override
    public final void call(Object value) {
        PlanDefinition planDefinition = (PlanDefinition) value;
        WorkoutDetailPresenter.getWorkoutDetailView(presenter).showLoading();
        presenter.getNavigator().finishWithoutTransition();
        Navigator navigator = presenter.getNavigator();
        Long localId = planDefinition.getLocalId();
        // The screen is already closing by this point, so a plan without a local id ends in a
        // NullPointerException after the finish.
        if (localId == null) {
            throw new NullPointerException();
        }
        
        navigator.openWorkoutDetail(localId.longValue(), WorkoutDetailPresenter.getWorkoutDetailView(presenter).getStartDay());
    }

    public PlanDefinitionAction(WorkoutDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
