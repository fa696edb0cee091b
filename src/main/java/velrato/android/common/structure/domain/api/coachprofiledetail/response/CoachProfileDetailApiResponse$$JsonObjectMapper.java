/*
 * Converts between JSON and CoachProfileDetailApiResponse, where "result" holds a single profile
 * object rather than an array. parse loops over the fields of one object, and parseField reads
 * "result" with the CoachProfileJsonModel mapper while passing every other field to the
 * BaseApiResponse parent mapper. serialize writes "result" first and then lets the parent add its
 * own fields to the same object.
 */
package velrato.android.common.structure.domain.api.coachprofiledetail.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;

import java.io.IOException;

public final class CoachProfileDetailApiResponse$$JsonObjectMapper extends JsonMapper<CoachProfileDetailApiResponse> {
  private static final JsonMapper<CoachProfileJsonModel> COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoachProfileJsonModel.class);
  private JsonMapper<BaseApiResponse<CoachProfileJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CoachProfileJsonModel>>() {});

  @Override
  public final CoachProfileDetailApiResponse parse(JsonParser jsonParser) throws IOException {
    CoachProfileDetailApiResponse instance = new CoachProfileDetailApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object, including JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past any nested value that parseField left unread, keeping the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachProfileDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Unlike the list response, no token check is made here; whatever token stands at "result"
      // goes straight to the profile mapper.
      instance.profile = COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(CoachProfileDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.profile != null) {
      jsonGenerator.writeFieldName("result");
      COACH_PROFILE_JSON_MODEL__JSONOBJECTMAPPER.serialize(object.profile, jsonGenerator, true);
    }

    // Passing false lets the parent write into the open object without adding braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
