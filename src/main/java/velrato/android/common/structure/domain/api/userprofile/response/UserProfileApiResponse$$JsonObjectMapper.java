/*
 * Parses the API response envelope for a user profile. The "result" member is handed to the
 * profile model mapper, and every other member goes to the BaseApiResponse mapper's parseField,
 * which fills the shared envelope fields on the same instance. serialize writes result first and
 * then lets the parent mapper append its fields into the same open object.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.io.IOException;

public final class UserProfileApiResponse$$JsonObjectMapper extends JsonMapper<UserProfileApiResponse> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<UserProfileJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProfileJsonModel.class);

  /**
   * Handles the fields inherited from BaseApiResponse, resolved for the concrete type parameter.
   */
  private JsonMapper<BaseApiResponse<UserProfileJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserProfileJsonModel>>() {});

  @Override
  public final UserProfileApiResponse parse(JsonParser jsonParser) throws IOException {
    UserProfileApiResponse instance = new UserProfileApiResponse();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserProfileApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The parser is already on the nested START_OBJECT, so the inner parse consumes up to its
      // matching END_OBJECT and the outer skipChildren then has nothing to skip; for "result":
      // null, the inner parse returns null.
      instance.result = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else {
      // This works because UserProfileApiResponse is a BaseApiResponse, so the parent mapper can
      // set its inherited fields directly.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserProfileApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      // true, so the nested profile gets its own braces.
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USERPROFILE_JSONMODEL_USERPROFILEJSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
    }
    // false, because the object has already been opened here or by the caller, so the parent only
    // appends its fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
