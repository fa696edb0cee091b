/*
 * Selects metric or imperial lengths, and the two predicates report which one is set.
 */
package velrato.android.common.structure.domain.unit;

public enum LengthUnitSystem {
    METRIC, IMPERIAL;

    public final boolean isMetric() {
        return LengthUnitSystem.this == METRIC;
    }

    public final boolean isImperial() {
        return LengthUnitSystem.this == IMPERIAL;
    }
}
