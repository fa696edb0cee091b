/*
 * Converts JSON to and from MessageApiResponse by handling only the result array itself. Every
 * other key is delegated to the LoganSquare mapper for BaseApiResponse<MessageJsonModel>. Each
 * array element is read and written by the MessageJsonModel mapper, so the element format is
 * defined in one place.
 */
package velrato.android.common.structure.domain.api.message.respone;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageApiResponse$$JsonObjectMapper extends JsonMapper<MessageApiResponse> {
    /**
     * One static element mapper is shared by all instances of this mapper.
     */
    private static final JsonMapper<MessageJsonModel> MESSAGE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MessageJsonModel.class);
    /**
     * The parent mapper reads and writes the fields BaseApiResponse declares, so this class does
     * not repeat them.
     */
    private JsonMapper<BaseApiResponse<MessageJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MessageJsonModel>>() {});

    @Override
    public final MessageApiResponse parse(JsonParser jsonParser) throws IOException {
        MessageApiResponse instance = new MessageApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(MessageApiResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Each element is parsed from its own START_OBJECT; an element that is not an object
        // parses to null and is still added, so the list can hold null entries.
        if ("result".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MessageJsonModel> collection1 = new ArrayList<MessageJsonModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    MessageJsonModel mappedObject1 = MESSAGE_JSON_MODEL_MAPPER.parse(jsonParser);
                    collection1.add(mappedObject1);
                }
                instance.result = collection1;
            } else {
                // A JSON null or a non-array value for result leaves the list null instead of
                // empty.
                instance.result = null;
            }
        } else {
            // Keys other than result go to the parent mapper, which decides whether to store or
            // ignore them.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(MessageApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<MessageJsonModel> lists = object.result;
        // A null list writes no result key at all, and null elements inside the list are skipped.
        if (lists != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();

            for (MessageJsonModel mapped : lists) {
                if (mapped != null) {
                    MESSAGE_JSON_MODEL_MAPPER.serialize(mapped, jsonGenerator, true);
                }

            }

            jsonGenerator.writeEndArray();
        }
        // The parent fields are written with false so they go into this same object, after the
        // result array.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
