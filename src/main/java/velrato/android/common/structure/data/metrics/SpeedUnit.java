/*
 * Each constant carries a string resource id for its label and the short name used in data.
 */
package velrato.android.common.structure.data.metrics;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A unit of speed: its short name as the API and the preferences write it, and its label.
 */
public enum SpeedUnit {
    /**
     * getInitial gives "kph" or "mph", the text a stored or received unit is matched against.
     */
    KPH(R.string.unit_kph, "kph"),
    MPH(R.string.unit_mph, "mph");

    /**
     * Holds a resource id to pass to getString, not text.
     */
    private final int nameResId;
    private final String initial;

    SpeedUnit(int nameResId, String initial) {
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
