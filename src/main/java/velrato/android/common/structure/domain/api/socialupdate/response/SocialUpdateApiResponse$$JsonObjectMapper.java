/*
 * Reads and writes the JSON form of SocialUpdateApiResponse. The "result" array maps to the
 * results list, and each element is handled by the SocialUpdateJsonModel mapper. Every other key
 * goes to the BaseApiResponse mapper. parse walks one object key by key through parseField.
 * serialize writes results first and then lets the parent mapper add its fields to the same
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
import java.util.ArrayList;
import java.util.List;

public final class SocialUpdateApiResponse$$JsonObjectMapper extends JsonMapper<SocialUpdateApiResponse> {
  private static final JsonMapper<SocialUpdateJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialUpdateJsonModel.class);
  private JsonMapper<BaseApiResponse<SocialUpdateJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<SocialUpdateJsonModel>>() {});

  @Override
  public SocialUpdateApiResponse parse(JsonParser jsonParser) throws IOException {
    SocialUpdateApiResponse instance = new SocialUpdateApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array or a bare string, is skipped whole
    // and gives null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves to the value so parseField starts on its first token. The skipChildren call after it
      // steps over any object or array that parseField left unread, so the loop stays on the next
      // key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is "result" while the field is results. A value that is not an array, such as
    // null or an object, leaves results null rather than empty.
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SocialUpdateJsonModel> collection1 = new ArrayList<SocialUpdateJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SocialUpdateJsonModel item1;
          item1 = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        instance.results = null;
      }
    } else {
      this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SocialUpdateApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SocialUpdateJsonModel> lslocalresult = object.results;
    if (lslocalresult != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (SocialUpdateJsonModel lslocalresultElement : lslocalresult) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (lslocalresultElement != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_SOCIALUPDATE_JSONMODEL_SOCIALUPDATEJSONMODEL__JSONOBJECTMAPPER.serialize(lslocalresultElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // With false, the parent writes only its fields into the object already opened here, not into
    // a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
