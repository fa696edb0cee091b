/*
 * Reads and writes one achievement definition as a JSON object with the LoganSquare and Jackson
 * streaming API. parse walks the object's keys and passes each value to parseField, which copies
 * the known snake_case keys into the model's fields. serialize writes those fields back and leaves
 * out any string that is null.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AchievementDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<AchievementDefinitionJsonModel> {
  @Override
  public AchievementDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    AchievementDefinitionJsonModel instance = new AchievementDefinitionJsonModel();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and gives null instead
    // of a model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over an object or array found under any key, so nested values under unknown keys
      // never disturb the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AchievementDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. A JSON null or non-scalar value makes a string field
    // null, and getValueAsInt gives 0 where no number can be read.
    if ("achieved_message".equals(fieldName)) {
      instance.achievedMessage = jsonParser.getValueAsString((String) null);
    } else if ("hidden".equals(fieldName)) {
      instance.hidden = jsonParser.getValueAsInt();
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(AchievementDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can add them to an
    // object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.achievedMessage != null) {
      jsonGenerator.writeStringField("achieved_message", object.achievedMessage);
    }
    // The two int fields are written even when 0, unlike the string fields.
    jsonGenerator.writeNumberField("hidden", object.hidden);
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("points", object.points);
    if (object.thumb != null) {
      jsonGenerator.writeStringField("thumb", object.thumb);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.urlId != null) {
      jsonGenerator.writeStringField("url_id", object.urlId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
