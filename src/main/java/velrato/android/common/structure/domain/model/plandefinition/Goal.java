/*
 * Lists seven plan goals with ids 1 to 7 and a name string resource for each; fromInt maps a
 * stored id back to its goal.
 */
package velrato.android.common.structure.domain.model.plandefinition;

import velrato.android.virtuagym.pro.vitpt.R;

public enum Goal {
    LOSE_WEIGHT(1, R.string.plan_goal_1_lose_weight),
    GAIN_MUSCLE(2, R.string.plan_goal_2_gain_muscle),
    WELL_BEING(3, R.string.plan_goal_3_well_being),
    PERFORMANCE(4, R.string.plan_goal_4_performance),
    REHAB(5, R.string.plan_goal_5_rehab),
    GET_FIT(6, R.string.plan_goal_6_get_fit),
    SHAPE_TONE(7, R.string.plan_goal_7_shape_and_tone);

    private int mId;

    private int mNameResId;

    Goal(int id, int nameResId) {
        mId = id;
        mNameResId = nameResId;
    }

    public final int getId() {
        return this.mId;
    }

    public final int getNameResId() {
        return this.mNameResId;
    }

    /**
     * Scans the values in declaration order; an id with no goal, such as 0 or 8, throws the
     * checked UnknownPlanDefinitionGoal, unlike Difficulty.fromInt, which falls back to EXPERT.
     */
    public static Goal fromInt(int key) throws UnknownPlanDefinitionGoal {
        for (Goal value : values()) {
            if (value.getId() == key)
                return value;
        }

        throw new UnknownPlanDefinitionGoal(key);
    }

    public static class UnknownPlanDefinitionGoal extends Exception {
        UnknownPlanDefinitionGoal(int id) {
            super("PlanDefinition unknown goal : " + String.valueOf(id));
        }
    }
}
