/*
 * Streams BodyMetricJsonModel to and from JSON. Parsing walks one object key by key and fills the
 * matching field for known snake_case keys, ignoring unknown ones. Serializing always writes the
 * numeric fields and writes the string fields only when they are non-null.
 */
package velrato.android.common.structure.domain.api.bodymetric.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BodyMetricJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricJsonModel> {

  @Override
  public final BodyMetricJsonModel parse(JsonParser jsonParser) throws IOException {
    final BodyMetricJsonModel instance = new BodyMetricJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null instead of an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over nested values that parseField did not consume, such
    // as an object under an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BodyMetricJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deleted".equals(fieldName)) {
      // The getValueAs readers fall back to 0 when the value cannot be converted, so a missing or
      // malformed number leaves the field zero.
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("timestamp".equals(fieldName)) {
      // Timestamps are read as int, so a value beyond the int range does not fit the field.
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      // Passing null as the default makes a JSON null or a nested value give a null type instead
      // of a string.
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      // The double is narrowed to float, so for example 72.123456789 is stored as about 72.12346.
      instance.value = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public final void serialize(BodyMetricJsonModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Numeric fields are written even when zero, so absent and zero values look the same once
    // serialized.
    generator.writeNumberField("deleted", object.deleted);
    generator.writeNumberField("id", object.id);
    generator.writeNumberField("timestamp", object.timestamp);
    generator.writeNumberField("timestamp_edit", object.timestampEdit);
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      generator.writeStringField("unit", object.unit);
    }
    generator.writeNumberField("user_id", object.userId);
    generator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
