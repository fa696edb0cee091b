/*
 * Converts distances between kilometres and miles, measured against the profile's distance unit.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.ProfileHelper;

public final class DistanceConverter {
    public ProfileHelper settings;

    public static float kmToMiles(float f) {
        return Math.abs(f) * 1.0f / 1.60934f;
    }

    public static float convertDistance(float f, DistanceUnit distanceUnit) {
        // A value already in the profile's unit is returned with its sign; otherwise it is
        // converted and made non-negative, e.g. 10 km gives about 6.21 miles.
        if (distanceUnit.equals(ProfileHelper.getDistanceUnit())) {
            return f;
        }
        if (distanceUnit.equals(DistanceUnit.KM)) {
            return kmToMiles(f);
        }
        if (distanceUnit.equals(DistanceUnit.MILES)) {
            return Math.abs(f) * 1.60934f;
        }
        return f;
    }
}
