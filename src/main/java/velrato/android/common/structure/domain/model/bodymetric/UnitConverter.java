/*
 * Converts body metric values between metric and imperial units, based on the user's weight and
 * length preferences in VelratoAppBase.prefs, and picks the unit label to show.
 * convertWithDefinition does the core work by switching on the definition's unit type and the
 * metric's stored unit. convertToMetric finds a definition first, with height built in and other
 * types looked up in the repository. toMetric works from a bare unit string instead of a
 * definition.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import androidx.annotation.NonNull;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.ui.picker.Increment;

public final class UnitConverter {
    /**
     * Read by convertToMetric to find definitions for every type except height.
     */
    public BodyMetricDefinitionQuery definitionRepository;
    public DistanceConverter distanceConverter;
    public InchConverter lengthConverter;
    public WeightConverter weightConverter;
    public ProfileHelper unitSystem;

    // Values already in the user's unit system are returned unchanged.
    public static float toMetric(float value, String originUnit) {
        if (originUnit.equals(ProfileHelper.getWeightUnit().getInitial()) || originUnit.equals(ProfileHelper.getDistanceUnit().getInitial()) || (originUnit.equals("cm") && VelratoAppBase.prefs.lengthUsesMetric()) || (originUnit.equals("inch") && !VelratoAppBase.prefs.lengthUsesMetric())) {
            return value;
        }
        // Other recognised units each use their own factor or helper: 10 lbs gives 4.5359236 and
        // 10 inch gives 25.4, while kg and km go through kgToLbs and kmToMiles. Only the factor
        // branches take the absolute value first. An unrecognised unit is returned as is.
        if (originUnit.equals("lbs")) {
            return Math.abs(value) * 0.45359236f;
        }
        if (originUnit.equals("kg")) {
            return WeightConverter.kgToLbs(value);
        }
        if (originUnit.equals("cm")) {
            return Math.abs(value) * 1.0f / 2.54f;
        }
        if (originUnit.equals("inch")) {
            return Math.abs(value) * 2.54f;
        }
        if (originUnit.equals("km")) {
            return DistanceConverter.kmToMiles(value);
        }
        if (originUnit.equals("mls")) {
            return Math.abs(value) * 1.60934f;
        }
        return value;
    }

    public final float convertToMetric(BodyMetric bodyMetric) {
        BodyMetricDefinition definition;
        if ("height".equals(bodyMetric.type)) {
            String lengthCentimetersUnit = LengthUnit.CM.getInitial();
            String lengthInchUnit = LengthUnit.INCH.getInitial();
            Increment weightIncrement = Increment.create(1.0f);
            BodyMetricDefinition.UnitType unitType = BodyMetricDefinition.UnitType.LENGTH;
            // Height gets a built-in LENGTH definition with cm and inch units, so it converts
            // without a repository entry. Any other type needs one, or an IllegalArgumentException
            // follows.
            definition = new BodyMetricDefinition("height", "Height", unitType, lengthCentimetersUnit, lengthInchUnit, 0, 250, weightIncrement, false, false);
        } else {
            definition = this.definitionRepository.findByType(bodyMetric.type);
        }
        if (definition != null) {
            return convertWithDefinition(bodyMetric, definition);
        }
        throw new IllegalArgumentException("No valid definition for bodyMetric type : " + bodyMetric.type);
    }

    public static float convertWithDefinition(BodyMetric bodyMetric, BodyMetricDefinition definition) {
        // The sign is dropped first, so a stored -5 is treated as 5 in every branch.
        float value = Math.abs(bodyMetric.value);
        String unit = bodyMetric.unit;
        switch (definition.unitType) {
            case WEIGHT:
                // In metric mode only lbs values are converted (10 lbs gives 4.5359236). In
                // imperial mode only kg values go through kgToLbs and are then rounded with the
                // definition's format in the default locale, so commas are replaced before
                // parsing. Any other stored unit is returned unchanged.
                if (VelratoAppBase.prefs.weightUsesMetric()) {
                    if (!unit.equals("lbs")) {
                        return value;
                    }
                    return Math.abs(value) * 0.45359236f;
                } else if (!unit.equals("kg")) {
                    return value;
                } else {
                    return Float.parseFloat(String.format(definition.valueFormat.format, Float.valueOf(WeightConverter.kgToLbs(value))).replace(",", "."));
                }
            case LENGTH:
                if (VelratoAppBase.prefs.lengthUsesMetric()) {
                    // The hashCode switch only narrows the choice and equals confirms the exact
                    // string. In metric mode inch is multiplied by 2.54 and miles by 1.60934, and
                    // other units pass through.
                    switch (unit.hashCode()) {
                        case 3236938:
                            if (unit.equals("inch")) {
                                return (value = Math.abs(value)) * 2.54f;
                            }
                            return value;
                        case 103898878:
                            if (unit.equals("miles")) {
                                return (value = Math.abs(value)) * 1.60934f;
                            }
                            return value;
                        default:
                            return value;
                    }
                }
                // In imperial mode cm goes through cmToInches and km through kmToMiles, and every
                // other unit is unchanged.
                switch (unit.hashCode()) {
                    case 3178:
                        if (unit.equals("cm")) {
                            return InchConverter.cmToInches(value);
                        }
                        return value;
                    case 3426:
                        if (unit.equals("km")) {
                            return DistanceConverter.kmToMiles(value);
                        }
                        return value;
                    default:
                        return value;
                }
            default:
                return value;
        }
    }

    @NonNull
    public static String getDisplayUnit(BodyMetricDefinition definition) {
        String result;
        switch (definition.unitType) {
            case WEIGHT:
                result = VelratoAppBase.prefs.weightUsesMetric() ? definition.shortTitle : definition.key;
                break;
            case LENGTH:
                result = VelratoAppBase.prefs.lengthUsesMetric() ? definition.shortTitle : definition.key;
                break;
            default:
                result = definition.shortTitle;
                break;
        }
        return result == null ? "" : result;
    }
}
