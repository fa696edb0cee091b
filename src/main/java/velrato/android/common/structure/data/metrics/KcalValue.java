/*
 * Holds a whole-number energy amount with its unit; both fields are final.
 */
package velrato.android.common.structure.data.metrics;

/**
 * An amount of energy: a value in a unit.
 */
public class KcalValue {
    public final int value;
    public final EnergyUnit unit;

    public KcalValue(int value, EnergyUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
