/*
 * Reads and writes the status fields shared by every API answer. parseField fills an instance
 * created elsewhere and calls itself for each key inside a status object, so the v0 and v1 layouts
 * fill the same fields. serialize writes them back flat, in the v0 layout.
 */
package velrato.android.common.structure.data.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper of the shared envelope fields; the subclasses' mappers hand every key but "result" to it.
 * LoganSquare builds it by reflection with the whole ParameterizedType, one ParameterizedType per type
 * parameter and the map of partial mappers.
 */
public final class BaseApiResponse$$JsonObjectMapper<T> extends JsonMapper<BaseApiResponse<T>> {

    /**
     * Keeps none of its arguments; the mapper holds no state.
     */
    public BaseApiResponse$$JsonObjectMapper(ParameterizedType<BaseApiResponse<T>> type, ParameterizedType<T> typeParameter, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    }

    /**
     * The envelope is abstract: only the subclasses' mappers create instances.
     */
    @Override
    public BaseApiResponse<T> parse(JsonParser jsonParser) throws IOException {
        // Skips the whole current object or array, leaving the parser past it, and creates
        // nothing.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(BaseApiResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("status".equals(fieldName)) {
            // A status value that is not an object, such as null, is skipped and leaves the fields
            // untouched.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren();
                return;
            }
            // Each step moves to a field name, reads it, moves to the value and feeds it back
            // through parseField; skipChildren then jumps past any nested object or array no
            // branch read, and does nothing for a scalar. For
            // {"status":{"statuscode":200,"timestamp":5}}, statusCode becomes 200 and timestamp 5.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, name, jsonParser);
                jsonParser.skipChildren();
            }
        } else if ("statuscode".equals(fieldName)) {
            // Jackson's getValueAsInt gives 0 when the value is neither a number nor numeric text.
            instance.statusCode = jsonParser.getValueAsInt();
        } else if ("statusmessage".equals(fieldName)) {
            // Gives null for non-scalar values such as an object.
            instance.statusMessage = jsonParser.getValueAsString(null);
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.getValueAsLong();
        } else if ("result_count".equals(fieldName)) {
            instance.resultCount = jsonParser.getValueAsInt();
        }
    }

    /**
     * Always writes statuscode, timestamp and result_count, and writes statusmessage only when it
     * is set; nothing goes under status. With writeStartAndEnd false, the fields go into an object
     * that a subclass mapper has already opened.
     */
    @Override
    public void serialize(BaseApiResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("statuscode", object.statusCode);
        if (object.statusMessage != null) {
            jsonGenerator.writeStringField("statusmessage", object.statusMessage);
        }
        jsonGenerator.writeNumberField("timestamp", object.timestamp);
        jsonGenerator.writeNumberField("result_count", object.resultCount);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
