/*
 * Converts a V0 club response to and from JSON. The "result" key holds a list of club models, and
 * every other key goes to the mapper for the generic BaseApiResponse parent. parse walks the
 * top-level object and routes each key through parseField. serialize writes "result" first, then
 * the parent's fields into the same object.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubV0ApiResponse$$JsonObjectMapper extends JsonMapper<ClubV0ApiResponse> {
  private static final JsonMapper<ClubV0JsonModel> CLUB_V0_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubV0JsonModel.class);

  /**
   * Parent mapper held per instance; it reads and writes the base-class fields of the same object.
   */
  private JsonMapper<BaseApiResponse<ClubV0JsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubV0JsonModel>>() {});

  @Override
  public final ClubV0ApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubV0ApiResponse instance = new ClubV0ApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that either mapper left unread. After a parsed "result" array the
      // current token is END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubV0ApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubV0JsonModel> collection1 = new ArrayList<ClubV0JsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubV0JsonModel item1;

          item1 = CLUB_V0_JSON_MODEL_MAPPER.parse(jsonParser);
          
          collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        // A "result" that is not an array, such as null, sets the list to null.
        instance.results = null;
      }
    } else {
      // Every other key goes to the parent mapper, with the parser already on its value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(ClubV0ApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ClubV0JsonModel> lslocalResults = object.results;
    if (lslocalResults != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();

      // Null elements are not written, so they do not survive a round trip.
      for (ClubV0JsonModel lslocalResultsElement : lslocalResults) {
        if (lslocalResultsElement != null) {
          CLUB_V0_JSON_MODEL_MAPPER.serialize(lslocalResultsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent from opening or closing its own object, so its fields join
    // the object started above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
