/*
 * Holds the plan instance repository that the card's refresh queries for the latest plan instance.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.PlanInstanceRepository;

public final class CurrentWorkoutPlanModel {
    public PlanInstanceRepository repository;
}
