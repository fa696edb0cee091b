/*
 * Converts ActivityPreview objects to and from JSON objects using the Jackson streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks the object's fields and hands each name and
 * value to parseField, which sets the matching public field. serialize writes those fields back
 * under the same snake_case keys. Unknown keys are ignored, and whatever they hold is skipped.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {

  @Override
  public ActivityPreview parse(JsonParser jsonParser) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one. When the parser is called for a list element, it already sits on that element's
    // START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a number, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips any array or object that parseField left unread, for example under an unknown key,
      // so the next nextToken lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityPreview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act_id".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, such as a JSON null.
      instance.actId = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jsonParser.getValueAsString((String) null);
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ActivityPreview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Numbers are always written, but strings only when non-null, so a null name is left out of
    // the output rather than written as JSON null.
    jsonGenerator.writeNumberField("act_id", object.actId);
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.reps != null) {
      jsonGenerator.writeStringField("reps", object.reps);
    }
    jsonGenerator.writeNumberField("steps", object.steps);
    if (object.thumb != null) {
      jsonGenerator.writeStringField("thumb", object.thumb);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
