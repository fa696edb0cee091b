/*
 * Converts between JSON and CoachProfileApiResponse with Jackson streaming calls, following the
 * LoganSquare JsonMapper contract. parse walks the fields of one object and hands each name to
 * parseField, which reads the "result" array itself and forwards every other field to the mapper
 * for the BaseApiResponse parent. serialize mirrors this: it writes "result" first and then lets
 * the parent mapper add its own fields into the same object. Each array item is read and written
 * by the shared CoachProfileJsonModel mapper.
 */
package velrato.android.common.structure.domain.api.coachprofile.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CoachProfileApiResponse$$JsonObjectMapper extends JsonMapper<CoachProfileApiResponse> {
  private static final JsonMapper<CoachProfileJsonModel> COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoachProfileJsonModel.class);
  private JsonMapper<BaseApiResponse<CoachProfileJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CoachProfileJsonModel>>() {});

  @Override
  public final CoachProfileApiResponse parse(JsonParser jsonParser) throws IOException {
    CoachProfileApiResponse instance = new CoachProfileApiResponse();
    // A fresh parser has no current token yet, so it takes one step to reach the opening brace; a
    // parser a caller has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any object or array value that parseField did not consume, so the
      // loop's next token is the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachProfileApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CoachProfileJsonModel> collection1 = new ArrayList<CoachProfileJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CoachProfileJsonModel item1;
          item1 = COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        // A null or non-array "result" leaves results null rather than an empty list.
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(CoachProfileApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<CoachProfileJsonModel> lresults = object.results;
    if (lresults != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (CoachProfileJsonModel element : lresults) {
        // Null elements are dropped, so a list of three with one null writes a two-element array.
        if (element != null) {
          COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent mapper from opening a second object, so its fields land
    // inside the one begun above.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
