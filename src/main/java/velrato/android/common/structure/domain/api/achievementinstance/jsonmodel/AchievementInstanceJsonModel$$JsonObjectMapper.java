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
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(AchievementInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ach_id".equals(fieldName)) {
      instance.achId = jsonParser.k();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.k();
    } else if ("progress".equals(fieldName)) {
      instance.progress = jsonParser.k();
    } else if ("timestamp_achieved".equals(fieldName)) {
      instance.timestampAchieved = jsonParser.k();
    }
  }

  @Override
  public void serialize(AchievementInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
    jsonGenerator.writeNumberField("ach_id", object.achId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("progress", object.progress);
    jsonGenerator.writeNumberField("timestamp_achieved", object.timestampAchieved);
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
