/*
 * Operations a workout filter screen offers: setters that fill in the available difficulties,
 * goals, equipment and duration bounds or restore a saved WorkoutFilter, getters that read back
 * the current choices, and calls that apply or clear all filters.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterItem;

import java.util.List;

public interface WorkoutFilterView {
    void applyFilters();

    void clearFilters();

    int getMaxDuration();

    int getMinDuration();

    WorkoutFilter getSelection();

    int getSortOrder();

    void setDifficulties(List<Difficulty> list);

    /**
     * Equipment comes as WorkoutFilterItem entries that hold their own selected flag, unlike
     * difficulties and goals, which come as domain models.
     */
    void setEquipment(List<WorkoutFilterItem> list);

    void setGoals(List<Goal> list);

    void setMaxDuration(int duration);

    void setMinDuration(int duration);

    void setSelection(WorkoutFilter workoutFilter);

    void setSortOrder(int sortOrder);
}
