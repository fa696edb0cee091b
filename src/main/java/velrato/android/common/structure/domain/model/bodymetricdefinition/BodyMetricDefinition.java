/*
 * Describes one body metric type: its names, unit kind, display order, decimal precision and
 * picker increment. UnitType maps a stored integer onto one of four unit kinds. For integers
 * outside that range it throws a checked exception, which the mapper turns into its own error
 * types.
 */
package velrato.android.common.structure.domain.model.bodymetricdefinition;

import velrato.android.common.ui.picker.Increment;

/**
 * POJO for a BodyMetricDefinition
 */
public final class BodyMetricDefinition {

    public final String name;
    public final String title;
    public final UnitType unitType;
    public final String shortTitle;
    public final String key;
    /**
     * sortOrder is the only field that is not final, so it can be changed after construction.
     */
    public int sortOrder;
    public final boolean isEditable;
    public final boolean isEnabled;
    public final int decimalPlaces;
    public final Increment valueFormat;

    public BodyMetricDefinition(String name, String title, UnitType unitType, String shortTitle,
                                String key, int sortOrder, int decimalPlaces,
                                Increment valueFormat, boolean isPro, boolean isHidden) {
        this.name = name;
        this.title = title;
        this.unitType = unitType;
        this.shortTitle = shortTitle;
        this.key = key;
        this.sortOrder = sortOrder;
        this.decimalPlaces = decimalPlaces;
        this.valueFormat = valueFormat;
        this.isEditable = isPro;
        this.isEnabled = isHidden;
    }

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public static enum UnitType {
        DIMENSION_LESS(0),
        WEIGHT(1),
        LENGTH(2),
        DURATION(3);

        private int mValue;

        UnitType(int value) {
            mValue = value;
        }

        public final int getValue() {
            return mValue;
        }

        /**
         * Looks up the constant by its array position in values(). This matches mValue only
         * because the constants are declared in value order 0 to 3. For example, 2 gives LENGTH,
         * while 4 or -1 falls outside the array and is reported as UnsupportedUnitType.
         */
        public static UnitType getUnitTypeByInt(int unitType) throws UnsupportedUnitType {
            try {
                return values()[unitType];
            } catch (IndexOutOfBoundsException e) {
                throw new UnsupportedUnitType("No support for unit type : " + unitType);
            }
        }

        public static class UnsupportedUnitType extends Exception {
            public UnsupportedUnitType(String message) {
                super(message);
            }
        }
    }
}
