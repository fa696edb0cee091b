/*
 * Enumerates the body areas an injury can concern, each tied to a string resource for its
 * displayed name and a lowercase technical string, in the same shape as the chronic disease list.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

import velrato.android.virtuagym.pro.vitpt.R;

public enum Injury {
    COMBINATION(R.string.injury_combination, "combination"),
    CORE(R.string.injury_core, "core"),
    ELBOW(R.string.injury_elbow, "elbow"),
    ANKLE(R.string.injury_ankle, "ankle"),
    HIP(R.string.injury_hip, "hip"),
    KNEE(R.string.injury_knee, "knee"),
    NECK(R.string.injury_neck, "neck"),
    WRIST(R.string.injury_wrist, "wrist"),
    SHOULDER(R.string.injury_shoulder, "shoulder"),
    FINGERS(R.string.injury_fingers, "fingers"),
    SPINE(R.string.injury_spine, "spine");

    private final int nameResId;

    /**
     * For every entry here this equals the lowercase constant name, but it is a separate field, so
     * renaming a constant does not change it.
     */
    private final String technicalValue;

    Injury(int nameResId, String technicalValue) {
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
