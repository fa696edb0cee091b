/*
 * Reads and writes MedicalInfoJsonModel as a flat JSON object with Jackson streaming. parse checks
 * that the input is an object, then loops over its fields and lets parseField assign each known
 * snake_case key to its field. Unknown keys are ignored, and any nested value under them is
 * skipped. serialize always writes the number and boolean fields, and writes the string fields
 * only when they are not null.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MedicalInfoJsonModel$$JsonObjectMapper extends JsonMapper<MedicalInfoJsonModel> {
  @Override
  public final MedicalInfoJsonModel parse(JsonParser jsonParser) throws IOException {
    MedicalInfoJsonModel instance = new MedicalInfoJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null, returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array of an unknown key so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MedicalInfoJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club_id".equals(fieldName)) {
      // Jackson's getValueAsLong gives 0 for null or unconvertible values, so a missing or null
      // "club_id" leaves 0; the other long and boolean reads behave the same way, with false for
      // booleans.
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsBoolean();
    } else if ("guid".equals(fieldName)) {
      // A JSON null or a non-scalar value yields the null default passed here.
      instance.guid = jsonParser.getValueAsString((String) null);
    } else if ("member_id".equals(fieldName)) {
      instance.memberId = jsonParser.getValueAsLong();
    } else if ("timestamp_created".equals(fieldName)) {
      instance.timestampCreated = jsonParser.getValueAsLong();
    } else if ("timestamp_end_date".equals(fieldName)) {
      instance.timestampEndDate = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(MedicalInfoJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so a record read without "club_id" is written back with
    // "club_id": 0.
    jsonGenerator.writeNumberField("club_id", object.clubId);
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    // A null string is left out entirely rather than written as a JSON null.
    if (object.guid != null) {
      jsonGenerator.writeStringField("guid", object.guid);
    }
    jsonGenerator.writeNumberField("member_id", object.memberId);
    jsonGenerator.writeNumberField("timestamp_created", object.timestampCreated);
    jsonGenerator.writeNumberField("timestamp_end_date", object.timestampEndDate);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
