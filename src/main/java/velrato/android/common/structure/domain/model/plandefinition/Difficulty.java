/*
 * Lists five plan difficulty levels, each with an id from 0 to 4, a title string resource and an
 * icon drawable; novice and beginner share the first icon, advanced and expert the third.
 */
package velrato.android.common.structure.domain.model.plandefinition;

import velrato.android.virtuagym.pro.vitpt.R;

public enum Difficulty {
    NOVICE(0, R.string.level_novice, R.drawable.ic_skill_icon_1),
    BEGINNER(1, R.string.level_beginner, R.drawable.ic_skill_icon_1),
    INTERMEDIATE(2, R.string.level_intermediate, R.drawable.ic_skill_icon_2),
    ADVANCED(3, R.string.level_advanced, R.drawable.ic_skill_icon_3),
    EXPERT(4, R.string.level_expert, R.drawable.ic_skill_icon_3);

    private int mId;
    private int mTitleResId;
    private final int mIconResId;

    Difficulty(int id, int titleResId, int iconResId) {
        mId = id;
        mTitleResId = titleResId;
        mIconResId = iconResId;
    }

    public final int getId() {
        return this.mId;
    }

    public final int getTitleResId() {
        return this.mTitleResId;
    }

    public final int getIconResId() {
        return this.mIconResId;
    }

    /**
     * Returns the level whose id matches; any other key, such as 5 or -1, throws
     * UnknownPlanDefinitionDifficulty inside the try, which the catch turns into EXPERT, so this
     * never returns null.
     */
    public static Difficulty fromInt(int key) {
        try {
            for (Difficulty value : values()) {
                if (value.getId() == key)
                    return value;
            }

            throw new UnknownPlanDefinitionDifficulty(key);
        } catch (Exception e) {
            return EXPERT;
        }

    }

    /**
     * Never escapes fromInt, which catches it.
     */
    public static class UnknownPlanDefinitionDifficulty extends Exception {
        UnknownPlanDefinitionDifficulty(int id) {
            super("PlanDefinition unknown difficulty : " + String.valueOf(id));
        }
    }
}
