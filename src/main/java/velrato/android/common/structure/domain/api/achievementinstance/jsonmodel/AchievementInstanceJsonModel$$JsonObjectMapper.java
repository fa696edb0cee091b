/*
 * Reads and writes one achievement instance as a JSON object with LoganSquare and Jackson
 * streaming. parse walks the keys and passes each value to parseField, which fills the four int
 * fields from ach_id, deleted, progress and timestamp_achieved. serialize writes all four back.
 */
package velrato.android.common.structure.domain.api.achievementinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AchievementInstanceJsonModel$$JsonObjectMapper extends JsonMapper<AchievementInstanceJsonModel> {
  @Override
  public AchievementInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    AchievementInstanceJsonModel instance = new AchievementInstanceJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any object or array under a key, so unknown nested values do not break the
      // loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AchievementInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. getValueAsInt gives 0 when a value cannot be read as a number, and
    // absent keys keep 0.
    if ("ach_id".equals(fieldName)) {
      instance.achId = jsonParser.getValueAsInt();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("progress".equals(fieldName)) {
      instance.progress = jsonParser.getValueAsInt();
    } else if ("timestamp_achieved".equals(fieldName)) {
      instance.timestampAchieved = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AchievementInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is written, even when 0, because ints cannot be null.
    jsonGenerator.writeNumberField("ach_id", object.achId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("progress", object.progress);
    jsonGenerator.writeNumberField("timestamp_achieved", object.timestampAchieved);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
