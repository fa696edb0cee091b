/*
 * Each constant carries a string resource id for its short label and the short name used in data.
 */
package velrato.android.common.structure.data.metrics;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A unit of length: its short name as the API and the preferences write it, and its label.
 */
public enum LengthUnit {
    /**
     * getInitial gives "cm" or "inch", the text a stored or received unit is matched against.
     */
    CM(R.string.cm, "cm"),
    INCH(R.string.length_imperial_inch_veryshort, "inch");

    /**
     * Holds a resource id to pass to getString, not text.
     */
    private final int nameResId;
    private final String initial;

    LengthUnit(int nameResId, String initial) {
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
