/*
 * Pairs a float value with its DistanceUnit; both fields are final, so a Distance never changes
 * after construction.
 */
package velrato.android.common.structure.data.metrics;

/**
 * A distance: a value in a unit.
 */
public class Distance {
    public final float value;
    public final DistanceUnit unit;

    public Distance(float value, DistanceUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public DistanceUnit getUnit() {
        return unit;
    }
}
