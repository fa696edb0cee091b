/*
 * Reads and writes ScheduleEventDetailApiResponse, whose "result" is a single event object rather
 * than an array. parse positions the parser on the root object and loops over its fields.
 * parseField gives "result" to the event mapper and every other field to the BaseApiResponse
 * mapper. serialize writes the event under "result" and then the parent's fields.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

import java.io.IOException;

public final class ScheduleEventDetailApiResponse$$JsonObjectMapper extends JsonMapper<ScheduleEventDetailApiResponse> {
  private static final JsonMapper<ScheduleEventJsonModel> SCHEDULE_EVENT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ScheduleEventJsonModel.class);

  /**
   * Handles the fields inherited from BaseApiResponse for the event type.
   */
  private JsonMapper<BaseApiResponse<ScheduleEventJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ScheduleEventJsonModel>>() {});

  @Override
  public final ScheduleEventDetailApiResponse parse(JsonParser jsonParser) throws IOException {
    ScheduleEventDetailApiResponse instance = new ScheduleEventDetailApiResponse();
    // Starts an unstarted parser so the object check below sees a real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value so the event mapper sees its first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of the value the handler left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ScheduleEventDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The value at the current token is parsed as one event, with no array handling.
      instance.event = SCHEDULE_EVENT_JSON_MODEL_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ScheduleEventDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null event leaves "result" out of the output.
    if (object.event != null) {
      jsonGenerator.writeFieldName("result");
      SCHEDULE_EVENT_JSON_MODEL_MAPPER.serialize(object.event, jsonGenerator, true);
    }

    // false means the parent writes its fields into the open object without its own start and end.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
