/*
 * Maps the app's unit preferences to unit systems and then to display units. provideDistanceUnit
 * and provideWeightUnit read VelratoAppBase.prefs on every call, so nothing is cached and prefs
 * must be set before the first call. The three setting methods each turn a system into a concrete
 * unit, choosing the imperial unit only when isImperial() returns true.
 */
package velrato.android.common.structure.component.module;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;

public final class UnitsModule {
    static LengthUnitSystem provideDistanceUnit() {
        if (VelratoAppBase.prefs.lengthUsesMetric()) {
            return LengthUnitSystem.METRIC;
        } else {
            return LengthUnitSystem.IMPERIAL;
        }
    }

    static WeightUnitSystem provideWeightUnit() {
        if (VelratoAppBase.prefs.weightUsesMetric()) {
            return WeightUnitSystem.METRIC;
        } else {
            return WeightUnitSystem.IMPERIAL;
        }
    }

    /**
     * Only isImperial() decides the result: true gives LBS and false gives KG, with KG as the
     * fallback.
     */
    static WeightUnit provideWeightUnitSetting(WeightUnitSystem weightUnitSystem) {
        WeightUnit defaultUnit = WeightUnit.KG;
        return weightUnitSystem.isImperial() ? WeightUnit.LBS : defaultUnit;
    }

    static DistanceUnit provideDistanceUnitSetting(LengthUnitSystem lengthUnitSystem) {
        DistanceUnit defaultUnit = DistanceUnit.KM;
        return lengthUnitSystem.isImperial() ? DistanceUnit.MILES : defaultUnit;
    }

    static SpeedUnit provideSpeedUnitSetting(LengthUnitSystem lengthUnitSystem) {
        SpeedUnit defaultUnit = SpeedUnit.KPH;
        return lengthUnitSystem.isImperial() ? SpeedUnit.MPH : defaultUnit;
    }
}
