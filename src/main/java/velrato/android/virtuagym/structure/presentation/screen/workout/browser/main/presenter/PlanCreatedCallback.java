/*
 * Callback run with the plan definition that was just inserted. It reads the plan's local id,
 * turns the view's selected date from milliseconds into a Timestamp, and asks the presenter's
 * navigator to open the workout editor. The navigator also gets the difficulty and goal of the
 * presenter's current search request.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * This runs after the inserted plan arrives. It opens the editor for that plan on the selected
 * date.
 */
final class PlanCreatedCallback extends Lambda implements Function1 {
    final WorkoutBrowserPresenter presenter;

    PlanCreatedCallback(WorkoutBrowserPresenter workoutBrowserPresenter) {
        // The Lambda base is given arity 1, matching the single argument of invoke.
        super(1);
        this.presenter = workoutBrowserPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a PlanDefinition throws ClassCastException here.
        PlanDefinition planDefinition = (PlanDefinition) obj;
        Navigator navigator = this.presenter.navigator;
        Long localId = planDefinition.getLocalId();
        // Unboxing here fails if the inserted plan has no local id.
        long longValue = localId;
        // The selected date is read when the callback runs, not when it was created.
        Timestamp timestamp = Timestamp.fromMillis(this.presenter.getView().getSelectedDate());
        // The current goal and difficulty are passed so the new workout starts with the active
        // search's criteria.
        navigator.openWorkoutEditor(longValue, timestamp,
                WorkoutBrowserPresenter.access$getSearchRequest$p(this.presenter).difficulty,
                WorkoutBrowserPresenter.access$getSearchRequest$p(this.presenter).goal);
        return Unit.INSTANCE;
    }
}
