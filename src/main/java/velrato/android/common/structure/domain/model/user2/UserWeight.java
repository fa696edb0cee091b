/*
 * A Weight tagged with the id of the user it belongs to. Value, unit and userId go into toString,
 * hashCode and equals. It passes value and unit to Weight and also keeps its own copies, and
 * getUnit returns this class's copy.
 */
package velrato.android.common.structure.domain.model.user2;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;

import kotlin.jvm.internal.Intrinsics;

public final class UserWeight extends Weight {
    public final long userId;
    private final float weightValue;
    private final WeightUnit unit;

    public UserWeight(long userId, float weightValue, WeightUnit unit) {
        super(weightValue, unit);
        this.userId = userId;
        this.weightValue = weightValue;
        this.unit = unit;
    }

    @Override
    public final WeightUnit getUnit() {
        return this.unit;
    }

    @Override
    public final String toString() {
        return "UserWeight(userId=" + this.userId + ", weightValue=" + this.weightValue + ", unit=" + this.unit + ")";
    }

    @Override
    public final int hashCode() {
        long id = this.userId;
        // Standard 31-multiplier mix: the long id's two halves are XOR-folded to an int, then the
        // float's bit pattern is added. The unit's hash, or 0 when the unit is null, is added
        // last.
        int result = ((((int) (id ^ (id >>> 32))) * 31) + Float.floatToIntBits(this.weightValue)) * 31;
        WeightUnit weightUnit = this.unit;
        return result + (weightUnit != null ? weightUnit.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserWeight) {
                UserWeight other = (UserWeight) obj;
                // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 apart from
                // -0.0. areEqual counts two null units as equal.
                if ((this.userId == other.userId) && Float.compare(this.weightValue, other.weightValue) == 0 &&
                        Intrinsics.areEqual(this.unit, other.unit)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
