/*
 * List item carrying the plan detail header data, built once per list by PlanDetailCombiner.call
 * with formatted duration text, equipment text and muscle group weights.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import java.util.HashMap;

import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ItemViewTypes;

import kotlin.jvm.internal.Intrinsics;

public final class PlanHeaderItem implements ListItem {
    public final String description;
    public final Difficulty difficulty;
    public final String duration;
    public final String equipment;
    public final Goal goal;
    public final Long planId;
    /**
     * Weight per muscle group key: 2 for each primary and 1 for each secondary occurrence across
     * the plan's workouts. The map is stored as passed, not copied.
     */
    public final HashMap<String, Integer> muscleGroupOccurrences;

    /**
     * Every argument except planId must be non-null or construction throws; planId comes from the
     * plan's template id and is not checked.
     */
    public PlanHeaderItem(Long planId, String duration, String description, Difficulty difficulty, Goal goal, String equipment, HashMap<String, Integer> muscleGroupOccurences) {
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(difficulty, "difficulty");
        Intrinsics.checkParameterIsNotNull(goal, "goal");
        Intrinsics.checkParameterIsNotNull(equipment, "equipment");
        Intrinsics.checkParameterIsNotNull(muscleGroupOccurences, "muscleGroupOccurences");
        this.planId = planId;
        this.duration = duration;
        this.description = description;
        this.difficulty = difficulty;
        this.goal = goal;
        this.equipment = equipment;
        this.muscleGroupOccurrences = muscleGroupOccurences;
    }

    /**
     * Uses the shared header view type from ItemViewTypes, which lets an adapter choose the header
     * layout.
     */
    @Override
    public final int getViewType() {
        ItemViewTypes unused = ItemViewTypes.INSTANCE;
        return ItemViewTypes.getHeaderViewType();
    }

    @Override
    public final long getItemId() {
        return 0L;
    }
}
