/*
 * Serializable value that pairs a muscle group key with the string resource id of its label. The
 * constructor is private, so instances come only from constants such as CARDIO.
 */
package velrato.android.ui.activity.muscle;

import velrato.android.virtuagym.pro.vitpt.R;

import java.io.Serializable;

public final class MuscleGroup implements Serializable {
    public static final MuscleGroup CARDIO = new MuscleGroup("cardio", R.string.musclegroup_cardio);
    private final String name;
    private final int resId;

    private MuscleGroup(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return this.name;
    }

    public int getResId() {
        return this.resId;
    }
}
