/*
 * Pairs a float value with its LengthUnit; both fields are final, so a Height never changes.
 */
package velrato.android.common.structure.data.metrics;

/**
 * A height: a value in a unit.
 */
public class Height {
    public final float value;
    public final LengthUnit unit;

    public Height(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public LengthUnit getUnit() {
        return unit;
    }
}
