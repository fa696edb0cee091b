/*
 * Turns a features object with any keys into the model's flags map and back. Every key is kept
 * rather than matched against a fixed list, so each server flag appears under its own name.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Map;

/**
 * Reads every key of the features object as a flag; numbers count as on when not 0.
 */
public final class ClubFeatureJsonModel$$JsonObjectMapper extends JsonMapper<ClubFeatureJsonModel> {

    @Override
    public final ClubFeatureJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubFeatureJsonModel instance = new ClubFeatureJsonModel();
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
    public final void parseField(ClubFeatureJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A JSON null leaves the key out, so a lookup gets null, the same as for an absent key.
        // getValueAsBoolean makes true from true, from any non-zero integer and from the text
        // true, and false otherwise. For example, {"a": 1, "b": 0, "c": null} gives a true, b
        // false and no c.
        if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            // A repeated key overwrites the value stored before it.
            instance.flags.put(fieldName, jsonParser.getValueAsBoolean());
        }
    }

    @Override
    public final void serialize(ClubFeatureJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // parse never stores a null value, so every entry it made unboxes to a boolean here. Keys
        // are written in the map's own order.
        for (Map.Entry<String, Boolean> flag : object.flags.entrySet()) {
            jsonGenerator.writeBooleanField(flag.getKey(), flag.getValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
