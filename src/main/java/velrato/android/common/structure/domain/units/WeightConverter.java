/*
 * Converts weights between kilograms and pounds; convertWeight leaves a Weight alone when its unit
 * matches the profile's, and otherwise turns KG into LBS or LBS into KG.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;

public final class WeightConverter {
    public ProfileHelper settings;

    public static float kgToLbs(float f) {
        return Math.abs(f) * 1.0f / 0.45359236f;
    }

    public static Weight toLbs(Weight weight) {
        // Returns the same object when the weight is already in the target unit; converted values
        // lose their sign, e.g. 1 kg gives about 2.2046 lbs.
        return weight.getUnit() == WeightUnit.KG ? new Weight(kgToLbs(weight.value), WeightUnit.LBS) : weight;
    }

    public static Weight toKg(Weight weight) {
        return weight.getUnit() == WeightUnit.LBS ? new Weight(Math.abs(weight.value) * 0.45359236f, WeightUnit.KG) : weight;
    }

    public static Weight convertWeight(Weight weight) {
        if (weight.getUnit().equals(ProfileHelper.getWeightUnit())) {
            return weight;
        }
        if (weight.getUnit().equals(WeightUnit.KG)) {
            return toLbs(weight);
        }
        return weight.getUnit().equals(WeightUnit.LBS) ? toKg(weight) : weight;
    }
}
