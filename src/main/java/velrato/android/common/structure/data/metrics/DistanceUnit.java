/*
 * Each constant carries a string resource id for its displayed label and the short name used in
 * data.
 */
package velrato.android.common.structure.data.metrics;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A unit of distance: its short name as the API and the preferences write it, and its label.
 */
public enum DistanceUnit {
    /**
     * getInitial gives "km" or "miles", the text a stored or received unit is matched against.
     */
    KM(R.string.unit_km, "km"),
    MILES(R.string.unit_miles, "miles");

    /**
     * Holds a resource id to pass to getString, not text.
     */
    private final int nameResId;
    private final String initial;

    DistanceUnit(int nameResId, String initial) {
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
