/*
 * Holds the plan definition queries for the club workouts card and a mapping step. That step turns
 * loaded PlanDefinitions into NamedTile items through CompactWorkoutListItemMapper, keeping the
 * input order.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.model;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.CompactWorkoutListItemMapper;

/**
 * Data of the club workouts card: the workouts come from the plan definition table and are shown
 * as compact tiles.
 */
public final class ClubWorkoutsModel {
    /**
     * Public and unassigned here, so it stays null until set from outside.
     */
    public PlanDefinitionQueries repository;

    /**
     * Turns the loaded workouts into tiles; workouts without a local id are left out.
     */
    public static final class WorkoutListMapFunc implements Func1<List<PlanDefinition>, List<NamedTile>> {
        final ClubWorkoutsModel model;

        public WorkoutListMapFunc(ClubWorkoutsModel model) {
            this.model = model;
        }

        @Override
        public List<NamedTile> call(List<PlanDefinition> planDefinitions) {
            // A new list is built for every call, and an empty input gives an empty list.
            List<NamedTile> tiles = new ArrayList<>();
            for (PlanDefinition planDefinition : planDefinitions) {
                if (planDefinition.getId() != null) {
                    tiles.add(CompactWorkoutListItemMapper.toCompactWorkoutListItem(planDefinition));
                }
            }
            return tiles;
        }
    }
}
