/*
 * Lists the two weight units, each pairing a display label resource with a short code.
 */
package velrato.android.common.structure.data.metrics;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A unit of weight: its short name as the API and the preferences write it, and its label.
 */
public enum WeightUnit {
    KG(R.string.unit_kg, "kg"),
    LBS(R.string.unit_lbs, "lbs");

    /**
     * A string resource id from R, for the label shown to the user; getInitial gives the code
     * instead.
     */
    private final int nameResId;
    private final String initial;

    WeightUnit(int nameResId, String initial) {
        this.nameResId = nameResId;
        this.initial = initial;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getInitial() {
        return initial;
    }
}
