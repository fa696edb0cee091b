/*
 * Lists the training goals a member can pick, each with a string resource for its label and a
 * technical string.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

import velrato.android.virtuagym.pro.vitpt.R;

public enum PlanGoal {
    /**
     * Technical values do not follow the constant names: LOSE_WEIGHT is shape, GAIN_MUSCLE is
     * power and WELL_BEING is vitality, so read them through getTechnicalValue rather than
     * deriving them.
     */
    LOSE_WEIGHT(R.string.plan_goal_1_lose_weight, "shape"),
    GAIN_MUSCLE(R.string.plan_goal_2_gain_muscle, "power"),
    WELL_BEING(R.string.plan_goal_3_well_being, "vitality"),
    PERFORMANCE(R.string.plan_goal_4_performance, "performance"),
    REHAB(R.string.plan_goal_5_rehab, "rehab"),
    GET_FIT(R.string.plan_goal_6_get_fit, "fit"),
    SHAPE_AND_TONE(R.string.plan_goal_7_shape_and_tone, "tone");

    private final int nameResId;

    private final String technicalValue;

    PlanGoal(int nameResId, String technicalValue) {
        this.nameResId = nameResId;
        this.technicalValue = technicalValue;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }
}
