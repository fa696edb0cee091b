/*
 * Reads and writes ClubAppSettingsApiResponse as JSON through Jackson's streaming parser and
 * generator. parse steps through one JSON object key by key and passes each value to parseField.
 * parseField builds results from the "result" array and hands every other key to the base-type
 * mapper. serialize writes "result" first and then the base type's fields inside the same object.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubAppSettingsApiResponse$$JsonObjectMapper extends JsonMapper<ClubAppSettingsApiResponse> {

  private static final JsonMapper<ClubAppSettingsJsonModel> CLUB_APP_SETTINGS_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubAppSettingsJsonModel.class);

  private JsonMapper<BaseApiResponse<ClubAppSettingsJsonModel>> parentObjectMapper
      = LoganSquare.mapperFor(new ParameterizedType<
      BaseApiResponse<ClubAppSettingsJsonModel>>(){});

  @Override
  public final ClubAppSettingsApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubAppSettingsApiResponse instance = new ClubAppSettingsApiResponse();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, yields null rather than a half-filled response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubAppSettingsApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A non-array value such as null sets results to null, while an empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubAppSettingsJsonModel> collection1 = new ArrayList<ClubAppSettingsJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubAppSettingsJsonModel item1 = CLUB_APP_SETTINGS_JSON_MODEL_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ClubAppSettingsApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ClubAppSettingsJsonModel> lslist = object.results;
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (ClubAppSettingsJsonModel lslistItem : lslist) {
        // Null elements are dropped, so a three-item list holding one null is written as a
        // two-element array.
        if (lslistItem != null) {
          CLUB_APP_SETTINGS_JSON_MODEL_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // writeStartAndEnd is false here so the base fields join this object instead of opening a
    // second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
