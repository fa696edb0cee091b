/*
 * Pairs a float value with its SpeedUnit; both fields are final, so a Speed never changes.
 */
package velrato.android.common.structure.data.metrics;

/**
 * A speed: a value in a unit.
 */
public class Speed {
    public final float value;
    public final SpeedUnit unit;

    public Speed(float value, SpeedUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public SpeedUnit getUnit() {
        return unit;
    }
}
