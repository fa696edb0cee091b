/*
 * Defines kilocalories as the only energy unit, used by KcalValue.
 */
package velrato.android.common.structure.data.metrics;

/**
 * A unit of energy.
 */
public enum EnergyUnit {
    KCAL
}
