package velrato.android.common.structure.domain.model.workout.set;

/**
 * Defines the type of a set, e.g. the amount of units it holds - reps or seconds.
 */
public enum SetType {

    REPS(0, "x"),
    SECONDS(1, "s");

    /**
     * Numeric id used by fromId to find this type again.
     */
    private int mId;
    private String mUnit;

    SetType(int id, String unit) {
        mId = id;
        mUnit = unit;
    }

    public final int getId() {
        return mId;
    }

    public final String getUnit() {
        return mUnit;
    }

    /**
     * Looks up the constant whose id matches. An id with no matching constant throws
     * IllegalArgumentException instead of returning null.
     */
    public static SetType fromId(int id) {
        for (SetType type : SetType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown set type for id : " + id);
    }

}
