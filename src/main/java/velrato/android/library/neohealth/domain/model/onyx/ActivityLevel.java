/*
 * Enumerates the two selectable daily activity targets, each with a stored numeric id and a string
 * resource for its label.
 */
package velrato.android.library.neohealth.domain.model.onyx;

import androidx.annotation.Nullable;

import velrato.android.library.neohealth.R;

public enum ActivityLevel {
    LEVEL_ONE(0, R.string.activity_level_1),
    LEVEL_TWO(1, R.string.activity_level_2);

    private int mId;
    private int mActivityLevelResId;

    ActivityLevel(int id, int activityLevelResId) {
        mId = id;
        mActivityLevelResId = activityLevelResId;
    }

    /**
     * Linear lookup by stored id. It returns null for an id that matches no level, e.g. 2, so
     * callers must handle that case.
     */
    @Nullable
    public static ActivityLevel fromId(int id) {
        for (ActivityLevel activityLevel : ActivityLevel.values()) {
            if (activityLevel.getId() == id) {
                return activityLevel;
            }
        }

        return null;
    }

    public final int getActivityLevelResId() {
        return mActivityLevelResId;
    }

    public final int getId() {
        return mId;
    }
}
