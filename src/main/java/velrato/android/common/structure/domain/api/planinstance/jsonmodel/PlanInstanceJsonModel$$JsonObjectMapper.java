/*
 * Converts PlanInstanceJsonModel to and from JSON with Jackson streaming. parse checks that the
 * input is an object, then for each field steps onto its value and calls parseField, which sets
 * the matching primitive field by its snake_case key. serialize writes all six fields every time,
 * so fields that were never set go out as false or zero.
 */
package velrato.android.common.structure.domain.api.planinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlanInstanceJsonModel$$JsonObjectMapper extends JsonMapper<PlanInstanceJsonModel> {
  @Override
  public final PlanInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    PlanInstanceJsonModel instance = new PlanInstanceJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null, and callers that build lists keep that
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the next token read is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PlanInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and leave the instance untouched; the getValueAs calls coerce
    // rather than fail, so "end_date": "42" gives 42, while null or a non-numeric string gives 0.
    if ("deleted".equals(fieldName)) {
      instance.deleted = (boolean) jsonParser.getValueAsBoolean();
    } else if ("end_date".equals(fieldName)) {
      instance.endDate = (long) jsonParser.getValueAsLong();
    } else if ("plan_id".equals(fieldName)) {
      instance.planId = (long) jsonParser.getValueAsLong();
    } else if ("plan_instance_id".equals(fieldName)) {
      instance.planInstanceId = (long) jsonParser.getValueAsLong();
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = (long) jsonParser.getValueAsLong();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = (int) jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(PlanInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitives are written even if the JSON never carried them, so a missing key comes back out
    // as 0 or false.
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    jsonGenerator.writeNumberField("end_date", object.endDate);
    jsonGenerator.writeNumberField("plan_id", object.planId);
    jsonGenerator.writeNumberField("plan_instance_id", object.planInstanceId);
    jsonGenerator.writeNumberField("start_date", object.startDate);
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
