/*
 * Builds new BodyMetric values for the current user from a metric type or a definition, rejecting
 * non-positive values and dates after today. create and createHistorical differ only in the
 * isManual flag they pass through. Both look up the definition by type and then delegate to
 * createFromDefinition, which rounds the value through the definition's format and picks the
 * display unit.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.Locale;

public final class BodyMetricFactory {
    public UnitConverter unitConverter;
    public ProfileHelper userPreferences;
    public BodyMetricDefinitionQuery definitionRepository;

    public final BodyMetric create(String type, float value, Timestamp timestamp) throws Exception {
        return createInternal(type, value, timestamp, true);
    }

    public final BodyMetric createHistorical(String type, float value, Timestamp timestamp) throws Exception {
        return createInternal(type, value, timestamp, false);
    }

    /**
     * Validation runs before the lookup, so a bad value or date fails without a query. An unknown
     * type then throws IllegalArgumentException.
     */
    private BodyMetric createInternal(String type, float value, Timestamp timestamp, boolean isManual) {
        validateValue(value);
        validateTimestamp(timestamp);
        BodyMetricDefinition definition = this.definitionRepository.findByType(type);
        if (definition == null) {
            throw new IllegalArgumentException("No definition for type : " + type);
        }
        return createFromDefinition(definition, value, timestamp, isManual);
    }

    @NonNull
    public final BodyMetric createFromDefinition(BodyMetricDefinition definition, float value, Timestamp timestamp, boolean isManual) {
        validateValue(value);
        validateTimestamp(timestamp);
        if (value > definition.decimalPlaces) {
            value = definition.decimalPlaces;
        }
        int userId = this.userPreferences.getUserId();
        // The value is formatted with the definition's format string and parsed back, which rounds
        // it to that precision: with a format of %.1f, 72.46 becomes "72.5" and then 72.5. Commas
        // are turned into dots before parsing, and the metric is stored at the start of its day.
        return new BodyMetric(userId, definition.name, Float.parseFloat(String.format(Locale.ENGLISH, definition.valueFormat.format, Float.valueOf(value)).replace(",", ".")), timestamp.startOfDay(), UnitConverter.getDisplayUnit(definition), isManual);
    }

    private static void validateValue(float value) throws IllegalArgumentException {
        if (value <= 0) {
            throw new IllegalArgumentException("Value cannot be 0 or negative : " + value);
        }
    }

    private static void validateTimestamp(Timestamp timestamp) {
        // The limit is the end of the current day, so a later hour today is accepted while any
        // time tomorrow or after is rejected.
        if (timestamp.isAfter(Timestamp.now().endOfDay())) {
            throw new IllegalArgumentException("Timestamp cannot be after today : " + timestamp.toDate().toString());
        }
    }
}
