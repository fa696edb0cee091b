/*
 * Reads and writes ActivityDefinitionApiResponse JSON through LoganSquare's streaming Jackson API.
 * parse walks the top-level object one field at a time and hands each value to parseField.
 * parseField fills the results list from the "result" array and passes every other key to the
 * mapper for the parent type BaseApiResponse. serialize follows the same split: it writes "result"
 * itself, then lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<ActivityDefinitionApiResponse> {
    /**
     * One mapper for the element type, looked up once and shared by all instances to read and
     * write each entry of the "result" array.
     */
    private static final JsonMapper<ActivityDefinitionJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityDefinitionJsonModel.class);
    /**
     * Handles the fields inherited from BaseApiResponse, both for keys parseField does not
     * recognise and when serializing.
     */
    private JsonMapper<BaseApiResponse<ActivityDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityDefinitionJsonModel>>() {});

    @Override
    public final ActivityDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
        ActivityDefinitionApiResponse activityDefinitionApiResponse = new ActivityDefinitionApiResponse();
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any input other than an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(activityDefinitionApiResponse, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, this skips to
            // its matching end so the loop resumes at the next field name. On scalars and consumed
            // arrays it does nothing.
            jsonParser.skipChildren();
        }
        return activityDefinitionApiResponse;
    }

    @Override
    public final void parseField(ActivityDefinitionApiResponse activityDefinitionApiResponse, String str, JsonParser jsonParser) throws IOException {
        ArrayList arrayList;
        if ("result".equals(str)) {
            // A non-array value, such as "result": null, sets results to null rather than to an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A non-object element makes the element mapper return null, and that null is
                    // added to the list.
                    arrayList.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
            } else {
                arrayList = null;
            }
            activityDefinitionApiResponse.setResults(arrayList);
            return;
        }
        // Every key other than "result" is delegated to the parent mapper.
        this.parentObjectMapper.parseField(activityDefinitionApiResponse, str, jsonParser);
    }

    @Override
    public final void serialize(ActivityDefinitionApiResponse activityDefinitionApiResponse, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ActivityDefinitionJsonModel> list = activityDefinitionApiResponse.results;
        // A null list leaves out the "result" field entirely. Null elements inside the list are
        // dropped, so a list [a, null] is written as a one-element array.
        if (list != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();
            for (ActivityDefinitionJsonModel activityDefinitionJsonModel : list) {
                if (activityDefinitionJsonModel != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYDEFINITION_JSONMODEL_ACTIVITYDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(activityDefinitionJsonModel, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write only its fields into the object already opened
        // here, not a nested object.
        this.parentObjectMapper.serialize(activityDefinitionApiResponse, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
