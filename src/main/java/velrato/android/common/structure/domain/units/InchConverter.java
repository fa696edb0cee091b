/*
 * Converts centimetres to inches and drops the sign, e.g. -254 cm gives 100.
 */
package velrato.android.common.structure.domain.units;

public final class InchConverter {
    public static float cmToInches(float f) {
        return Math.abs(f) * 1.0f / 2.54f;
    }
}
