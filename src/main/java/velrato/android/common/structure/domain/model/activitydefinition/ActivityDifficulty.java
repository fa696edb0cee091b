/*
 * Maps a stored difficulty number to a level with its title string and icon drawable resource ids.
 * fromInt is the way in from stored data, and the getters are the way out to the UI.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import velrato.android.library.resources.R;

/**
 * Levels ordered from 0 to 4. NOVICE and BEGINNER share the first icon and ADVANCED and EXPERT
 * share the third, so the icon alone does not identify a level.
 */
public enum ActivityDifficulty {

    NOVICE (0, R.string.level_novice, R.drawable.ic_skill_icon_1),
    BEGINNER(1, R.string.level_beginner, R.drawable.ic_skill_icon_1),
    INTERMEDIATE(2, R.string.level_intermediate, R.drawable.ic_skill_icon_2),
    ADVANCED(3, R.string.level_advanced, R.drawable.ic_skill_icon_3),
    EXPERT(4, R.string.level_expert, R.drawable.ic_skill_icon_3);

    /**
     * The stored level number that fromInt matches. It is kept separately from the ordinal even
     * though the two currently agree.
     */
    private int mId;
    /**
     * A string resource id, resolved against the app's resources by whoever shows the level.
     */
    private int mTitleResId;
    /**
     * A drawable resource id; several levels share one, as the constants show.
     */
    private final int mIconResId;

    ActivityDifficulty(int id, int titleResId, int iconResId) {
        this.mId = id;
        this.mTitleResId = titleResId;
        this.mIconResId = iconResId;
    }

    public final int getId() {
        return mId;
    }

    public final int getTitleResId() {
        return mTitleResId;
    }

    public final int getIconResId() {
        return mIconResId;
    }

    /**
     * Linear search by id rather than ordinal, so reordering constants keeps lookups working. Any
     * id outside 0 to 4 throws instead of returning null.
     */
    final static ActivityDifficulty fromInt(int difficulty) throws UnknownDifficultyException {
        // With five levels the scan takes at most five steps. For example, 3 stops at ADVANCED.
        for (ActivityDifficulty difficultyFromInt : values()) {
            if (difficultyFromInt.getId() == difficulty) {
                return difficultyFromInt;
            }
        }
        throw new UnknownDifficultyException(difficulty);
    }

    /**
     * This is a checked exception, so every caller of fromInt must decide what an unknown stored
     * number means. The message carries the bad number, for example "ActivityDefinition unknown
     * difficulty : 7".
     */
    final static class UnknownDifficultyException extends Exception {
        UnknownDifficultyException(int difficulty) {
            super("ActivityDefinition unknown difficulty : " + String.valueOf(difficulty));
        }
    }
}
