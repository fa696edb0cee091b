/*
 * Extends JSONObject with put helpers that skip a key when its value is null, non-positive or
 * empty, so the built body carries only fields that hold meaningful values. Every helper passes
 * the value to the inherited put unchanged.
 */
package velrato.android.common.structure.domain.api;

import android.text.TextUtils;

import velrato.android.common.structure.data.metrics.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for creating API json params with less boilerplate code
 * exposes null-aware put methods
 */
public class JsonParams extends JSONObject {

    /**
     * Zero and negative values are dropped along with null, so 0L leaves the key absent rather
     * than writing 0.
     */
    public final void putPositiveLong(String key, Long value) throws JSONException {
        if (value != null && value > 0) {
            put(key, value);
        }
    }

    public final void putPositiveInt(String key, Integer value) throws JSONException {
        if (value != null && value > 0) {
            put(key, value);
        }
    }

    public final void putPositiveFloat(String key, Float value) throws JSONException {
        if (value != null && value > 0) {
            put(key, value);
        }
    }

    /**
     * Writes the timestamp as milliseconds; the positivity check uses the same getMillis value
     * that is written.
     */
    public final void putPositiveMetric(String key, Timestamp metric) throws JSONException {
        if (metric != null && metric.getMillis() > 0) {
            put(key, metric.getMillis());
        }
    }

    /**
     * Writes the timestamp's seconds value instead of its milliseconds, and tests positivity on
     * that same seconds value.
     */
    public final void putPositiveMetricAlt(String key, Timestamp metric) throws JSONException {
        if (metric != null && metric.getSeconds() > 0) {
            put(key, metric.getSeconds());
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both leave the key out;
     * putNullableString below writes an empty string.
     */
    public final void putNonEmptyString(String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            put(key, value);
        }
    }

    public final void putNullableString(String key, String value) throws JSONException {
        if (value != null) {
            put(key, value);
        }
    }
}
