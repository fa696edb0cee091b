/*
 * Builds the JSON request body for one activity entirely in the constructor by putting each value
 * under its API key, directly or through the JsonParams put helpers. The finished object is sent
 * as the body of the PUT requests, which also read activityInstanceId for their path.
 */
package velrato.android.common.structure.domain.api.activity.requestbody;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActivityPostBody extends JsonParams {

    /**
     * Kept as a field as well as put into the JSON because ActivityWithUnitsRequest uses it to
     * build its URL path.
     */
    public final Long activityInstanceId;

    public ActivityPostBody(
            long activityId, Long activityInstanceId, int userId, long planId, long planInstanceId,
            int order, Timestamp timestamp, Timestamp timestampEdit, boolean done, int kcal,
            TimeSpan duration, Distance distance, Speed speed,
            SetType setType, List<SetEntry> setEntries, long steps, int restTime, String externalActivityId,
            Exercise.ExternalOrigin externalSource, String clientId, boolean supersetWithNextAct, String note, String personalNote) {

        this.activityInstanceId = activityInstanceId;

        // A JSONException is logged and not rethrown, so the body keeps only the keys put before
        // the failure.
        try {
            put("act_id", activityId);

            putPositiveLong("act_inst_id", this.activityInstanceId);
            putPositiveInt("user_id", userId);

            putPositiveLong("plan_id", planId);
            putPositiveLong("plan_inst_id", planInstanceId);

            putPositiveInt("order", order);

            // done is sent as the integer 1 or 0, while time_based and superset_with_next_act are
            // sent as JSON booleans.
            put("done", done ? 1 : 0);

            putPositiveMetric("timestamp", timestamp);
            putPositiveMetric("timestamp_edit", timestampEdit);

            putPositiveInt("kcal", kcal);
            // duration, distance and speed are dereferenced here, so they must not be null;
            // duration is sent as a count of seconds.
            putPositiveInt("duration", duration.getTotalSeconds());
            putPositiveFloat("distance", distance.value);
            putPositiveFloat("speed", speed.value);

            put("time_based", setType == SetType.SECONDS);

            //Set data.
            JSONArray jsonAmounts = new JSONArray();
            JSONArray jsonWeights = new JSONArray();
            JSONArray jsonRests = new JSONArray();

            // Builds three parallel arrays where index i in each belongs to the same set; entries
            // (10, 20.0, 60) and (8, 25.0, 90) give amounts [10,8], weights [20.0,25.0] and rests
            // [60,90].
            for (int i = 0; i < setEntries.size(); i++) {
                SetEntry entry = setEntries.get(i);

                jsonAmounts.put(entry.amount);
                jsonWeights.put(entry.weight.value);
                jsonRests.put(entry.rest);
            }

            // Amounts go under "reps" or "time_reps" by set type; any other type sends no amounts
            // but still sends weights and rests.
            if (setType == SetType.REPS) {
                put("reps", jsonAmounts);
            } else if (setType == SetType.SECONDS) {
                put("time_reps", jsonAmounts);
            }

            put("weights", jsonWeights);
            put("rest_sets", jsonRests);

            putPositiveLong("steps", steps);
            putPositiveInt("rest_after_exercise", restTime);
            putNonEmptyString("external_activity_id", externalActivityId);
            // The origin key is written only when a source is given.
            if (externalSource != null) {
                putNonEmptyString("external_origin", externalSource.getExternalOrigin());
            }

            putNonEmptyString("client_id", clientId);

            // Notes should always be set!
            putStringOrEmpty("note", note);
            putStringOrEmpty("personal_note", personalNote);

            put("superset_with_next_act", supersetWithNextAct);

        } catch (JSONException e) {
            Logger.log(e);
        }
    }

    /**
     * Null becomes "", so the key is always present in the body.
     */
    private void putStringOrEmpty(String key, String value) throws JSONException {
        put(key, value == null ? "" : value);
    }
}
