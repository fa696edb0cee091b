/*
 * Reads and writes ScheduleApiResponse JSON with LoganSquare over the Jackson streaming API. parse
 * walks the top-level object one field at a time and hands each field to parseField. parseField
 * binds "result" as a list of ScheduleJsonModel and passes every other name to the BaseApiResponse
 * mapper. serialize writes result first, then lets the parent mapper add its own fields to the
 * same object.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ScheduleApiResponse$$JsonObjectMapper extends JsonMapper<ScheduleApiResponse> {
  /**
   * Element mapper, looked up once and shared by all instances.
   */
  private static final JsonMapper<ScheduleJsonModel> SCHEDULE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ScheduleJsonModel.class);

  /**
   * Resolved for the parameterized base type so inherited fields go through the base mapper.
   */
  private JsonMapper<BaseApiResponse<ScheduleJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ScheduleJsonModel>>() {});

  @Override
  public final ScheduleApiResponse parse(JsonParser jsonParser) throws IOException {
    ScheduleApiResponse instance = new ScheduleApiResponse();
    // A fresh parser has no current token yet, so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example an array or a bare value, is skipped whole and
    // gives null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, the token parseField expects.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value the handler left unread, which keeps the loop aligned on
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ScheduleApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Any non-array value, JSON null included, sets items to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ScheduleJsonModel> collection1 = new ArrayList<ScheduleJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is added exactly as the model mapper returns it.
          ScheduleJsonModel instance1 = SCHEDULE_JSON_MODEL_MAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ScheduleApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ScheduleJsonModel> list = object.items;
    // When items is null, the result key is left out entirely, and null elements inside the list
    // are dropped.
    if (list != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ScheduleJsonModel element : list) {
        if (element != null) {
          SCHEDULE_JSON_MODEL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into the already open object without adding
    // its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
