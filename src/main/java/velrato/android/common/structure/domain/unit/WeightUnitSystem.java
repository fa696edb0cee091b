/*
 * Selects metric or imperial weights, and the two predicates report which one is set.
 */
package velrato.android.common.structure.domain.unit;

public enum WeightUnitSystem {
    METRIC, IMPERIAL;

    public final boolean isMetric() {
        return WeightUnitSystem.this == METRIC;
    }

    public final boolean isImperial() {
        return WeightUnitSystem.this == IMPERIAL;
    }
}
