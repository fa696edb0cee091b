/*
 * Streams ActivityHeartRateJsonModel to and from JSON. parse loops over the object's fields and
 * lets parseField copy the two known keys, ignoring all others; serialize writes the same two keys
 * back.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityHeartRateJsonModel$$JsonObjectMapper extends JsonMapper<ActivityHeartRateJsonModel> {
    @Override
    public final ActivityHeartRateJsonModel parse(JsonParser jsonParser) throws IOException {
        ActivityHeartRateJsonModel activityHeartRateJsonModel = new ActivityHeartRateJsonModel();
        // A parser that has not started is first moved onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(activityHeartRateJsonModel, fieldName, jsonParser);
            // Skips past nested values under unknown keys, which parseField leaves untouched.
            jsonParser.skipChildren();
        }
        return activityHeartRateJsonModel;
    }

    @Override
    public final void parseField(ActivityHeartRateJsonModel activityHeartRateJsonModel, String str, JsonParser jsonParser) throws IOException {
        if ("activity_instance_id".equals(str)) {
            // getValueAsLong gives 0 for a null or non-numeric value, so "abc" becomes 0, while
            // the string "12" becomes 12.
            activityHeartRateJsonModel.activityInstanceId = jsonParser.getValueAsLong();
        } else if ("tracked_device_json_data".equals(str)) {
            // A JSON null, object or array yields null. Numbers and booleans come back as their
            // text.
            activityHeartRateJsonModel.trackedDeviceJsonData = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(ActivityHeartRateJsonModel activityHeartRateJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The id is a primitive, so it is always written, as 0 if it was never set. The string is
        // written only when it is non-null.
        jsonGenerator.writeNumberField("activity_instance_id", activityHeartRateJsonModel.activityInstanceId);
        if (activityHeartRateJsonModel.trackedDeviceJsonData != null) {
            jsonGenerator.writeStringField("tracked_device_json_data", activityHeartRateJsonModel.trackedDeviceJsonData);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
