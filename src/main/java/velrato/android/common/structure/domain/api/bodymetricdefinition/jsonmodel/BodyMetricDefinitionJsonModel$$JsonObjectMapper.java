/*
 * Reads and writes BodyMetricDefinitionJsonModel JSON for LoganSquare. parse walks one object's
 * keys and hands each value to parseField, and serialize writes the fields back under the same
 * keys. Each key fills the field its model annotation names, so type fills name, name fills title,
 * unit_metric fills shortTitle, unit_imperial fills key, max fills decimalPlaces, pro_only fills
 * editable and read_only fills enabled. Unknown keys are skipped.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BodyMetricDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricDefinitionJsonModel> {
    @Override
    public final BodyMetricDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        BodyMetricDefinitionJsonModel instance = new BodyMetricDefinitionJsonModel();
        // A fresh parser has no current token, so one step moves it onto the first.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object is skipped whole and gives null, not an empty definition.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps past an object or array value that parseField left unread, so the loop's next
            // token is the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(BodyMetricDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("type".equals(fieldName)) {
            // A JSON null or a non-scalar value leaves the string field null, because the default
            // given is null.
            instance.name = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("unit_type".equals(fieldName)) {
            // getValueAsInt gives 0 for null, for a missing key or for text that is not a number.
            instance.unitType = jsonParser.getValueAsInt();
        } else if ("unit_metric".equals(fieldName)) {
            instance.shortTitle = jsonParser.getValueAsString(null);
        } else if ("unit_imperial".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("ord".equals(fieldName)) {
            instance.sortOrder = jsonParser.getValueAsInt();
        } else if ("max".equals(fieldName)) {
            instance.decimalPlaces = jsonParser.getValueAsInt();
        } else if ("increment".equals(fieldName)) {
            // Read as double, then narrowed to float, so 0.1 is kept as the nearest float.
            instance.increment = (float) jsonParser.getValueAsDouble();
        } else if ("pro_only".equals(fieldName)) {
            // A number, not a boolean; a missing or null value leaves 0.
            instance.editable = jsonParser.getValueAsInt();
        } else if ("read_only".equals(fieldName)) {
            instance.enabled = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(BodyMetricDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // String fields are written only when set, so a null field leaves its key out.
        if (object.name != null) {
            jsonGenerator.writeStringField("type", object.name);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("name", object.title);
        }
        // Primitive fields are always written, as 0 when never set.
        jsonGenerator.writeNumberField("unit_type", object.unitType);
        if (object.shortTitle != null) {
            jsonGenerator.writeStringField("unit_metric", object.shortTitle);
        }
        if (object.key != null) {
            jsonGenerator.writeStringField("unit_imperial", object.key);
        }
        jsonGenerator.writeNumberField("ord", object.sortOrder);
        jsonGenerator.writeNumberField("max", object.decimalPlaces);
        // Written as a float, the same width it was narrowed to on read.
        jsonGenerator.writeNumberField("increment", object.increment);
        jsonGenerator.writeNumberField("pro_only", object.editable);
        jsonGenerator.writeNumberField("read_only", object.enabled);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
