/*
 * Reads and writes ActivityHeartRateApiResponse as JSON with LoganSquare. It handles the "result"
 * array itself and hands every other field to the mapper for BaseApiResponse of the same model
 * type. parse walks the object's fields and passes each one to parseField, which fills the results
 * list from the array using the shared model mapper. serialize writes the "result" array first and
 * then lets the parent mapper add its own fields into the same open object.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityHeartRateApiResponse$$JsonObjectMapper extends JsonMapper<ActivityHeartRateApiResponse> {
    private static final JsonMapper<ActivityHeartRateJsonModel> ACTIVITY_HEART_RATE_JSON_MODEL_MAPPER;
    static {
        // Looked up once when the class loads, and shared by parse and serialize for every array
        // element.
        ACTIVITY_HEART_RATE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ActivityHeartRateJsonModel.class);
    }

    /**
     * Any field not named "result" is delegated to this mapper. The anonymous ParameterizedType
     * subclass keeps the generic argument, so the mapper targets BaseApiResponse of
     * ActivityHeartRateJsonModel.
     */
    private JsonMapper<BaseApiResponse<ActivityHeartRateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityHeartRateJsonModel>>() {});

    @Override
    public final ActivityHeartRateApiResponse parse(JsonParser jsonParser) throws IOException {
        ActivityHeartRateApiResponse instance = new ActivityHeartRateApiResponse();
        // A parser that has not started yet has no current token, so it is advanced once to reach
        // the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value and parses it. skipChildren then
        // passes over any nested value the handler left unread, so unknown objects or arrays do
        // not derail the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ActivityHeartRateApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON key is "result" while the Java field is results.
        if ("result".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ActivityHeartRateJsonModel> arrayList = new ArrayList<ActivityHeartRateJsonModel>();
                // Each element token is handed to the model mapper until the closing bracket is
                // reached.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(ACTIVITY_HEART_RATE_JSON_MODEL_MAPPER.parse(jsonParser));
                }
                instance.setResults(arrayList);
            } else {
                // A null or any other non-array value leaves an empty list rather than null, which
                // keeps getResults non-null.
                instance.setResults(new ArrayList<ActivityHeartRateJsonModel>());
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(ActivityHeartRateApiResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ActivityHeartRateJsonModel> results = instance.results;
        if (results != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();
            for (ActivityHeartRateJsonModel value : results) {
                // Null entries are dropped, so a list of three with one null writes an array of
                // two objects.
                if (value != null) {
                    ACTIVITY_HEART_RATE_JSON_MODEL_MAPPER.serialize(value, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write only its fields, after "result", into the object
        // already opened here.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
