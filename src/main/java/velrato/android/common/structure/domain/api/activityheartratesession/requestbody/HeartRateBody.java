/*
 * JSON body that holds the heart-rate values, parsed from a JSON array string, under
 * "heart_rate_values". It also carries the activity id that the request path needs.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.requestbody;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONArray;
import org.json.JSONException;

public final class HeartRateBody extends JsonParams {

    public Long mActivityId;

    public HeartRateBody(Long activityId, String heartRateValues) {
        mActivityId = activityId;

        try {
            // If the string is not a valid JSON array, the error is only logged and the body is
            // left without heart_rate_values.
            put("heart_rate_values", new JSONArray(heartRateValues));
        } catch (JSONException e) {
            Logger.logException(e);
        };
    }

}
