/*
 * Builds the JSON body for uploading one body metric, storing each argument under its API key as
 * the object is constructed.
 */
package velrato.android.common.structure.domain.api.bodymetric.params;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class BodyMetricParams extends JsonParams {

    public BodyMetricParams(int userId, Timestamp timestamp, String type, String unit,
                            float value, boolean manual) {
        try {
            this.put("user_id", userId);
            // The timestamp is sent as the value returned by getTime.
            this.put("timestamp", timestamp.getTime());
            this.put("type", type);
            this.putNonEmptyString("unit", unit);
            // The value goes out as text, so 72.5f is sent as the string 72.5.
            this.put("value", String.valueOf(value));
            this.put("manual", manual);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
