/*
 * Reads and writes SocialUpdateDetailApiResponse, whose "result" key holds one
 * SocialUpdateJsonModel object instead of a list. parse visits each key of the top-level object
 * through parseField. parseField fills result itself and passes every other key to the
 * BaseApiResponse mapper. serialize writes result and then the parent's fields into the same
 * object.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.io.IOException;

public final class SocialUpdateDetailApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateDetailApiResponse> {
  private static final JsonMapper<SocialUpdateJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
  private JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {});

  @Override
  public SocialUpdateDetailApiResponse parse(JsonParser jsonParser) throws IOException {
    SocialUpdateDetailApiResponse instance = new SocialUpdateDetailApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and gives null, not an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any part of the value that parseField did not consume, so the next turn of the
      // loop starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateDetailApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Whatever the item mapper returns for this value is stored, with no check of the token type
      // here.
      instance.result = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SocialUpdateDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null result writes no "result" key at all, rather than a JSON null.
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
    }
    // With false, the parent adds its fields to this object without opening one of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
