/*
 * Parses and writes ClubServiceJsonModel with Jackson's streaming API: parse walks one JSON object
 * key by key and passes each value to parseField, which fills the string field of the same name,
 * and serialize writes the non-null fields back as a flat object under the same four keys.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubServiceJsonModel$$JsonObjectMapper extends JsonMapper<ClubServiceJsonModel> {
    @Override
    public final ClubServiceJsonModel parse(JsonParser jp) throws IOException {
        ClubServiceJsonModel instance = new ClubServiceJsonModel();
        // A fresh parser has no current token, so it is advanced once; a parser that a caller has
        // already placed on the object is used as is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any other value, such as JSON null or an array, is skipped whole and yields null rather
        // than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubServiceJsonModel instance, String fieldName, JsonParser jp) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a nested value and gives the
            // text of a number, so "id": 42 is stored as "42".
            instance.id = jp.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jp.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jp.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jp.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(ClubServiceJsonModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.id != null) {
            jgen.writeStringField("id", object.id);
        }
        if (object.name != null) {
            jgen.writeStringField("name", object.name);
        }
        if (object.description != null) {
            jgen.writeStringField("description", object.description);
        }
        if (object.icon != null) {
            jgen.writeStringField("icon", object.icon);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
