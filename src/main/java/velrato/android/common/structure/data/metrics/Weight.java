/*
 * Holds a weight as a float and its unit, and turns the float into the short text shown in weight
 * fields.
 */
package velrato.android.common.structure.data.metrics;

/**
 * A weight: a value in a unit.
 */
public class Weight {
    public final float value;
    public final WeightUnit unit;

    public Weight(float value, WeightUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public WeightUnit getUnit() {
        return unit;
    }

    /**
     * The value as a user types it: without a fraction when it is whole ("80"), else with one
     * decimal ("80.5").
     */
    public String getFormattedValue() {
        // Math.round gives an int, so a whole float such as 80.0 equals it and prints as 80. A
        // value such as 80.56 fails the test and prints as 80.6, and the English locale always
        // gives a dot as separator.
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(java.util.Locale.ENGLISH, "%.1f", value);
    }
}
