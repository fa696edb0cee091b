/*
 * Converts between JSON and MemberPermissionsApiResponse. The "result" key is read with the
 * permissions model mapper, and every other key goes to the mapper for the
 * BaseApiResponse<MemberPermissionsJsonModel> parent, so envelope fields and the payload share one
 * flat object. parse and serialize follow the same split.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

import java.io.IOException;

public final class MemberPermissionsApiResponse$$JsonObjectMapper extends JsonMapper<MemberPermissionsApiResponse> {
  private static final JsonMapper<MemberPermissionsJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_MEMBERPERMISSIONS_JSONMODEL_MEMBERPERMISSIONSJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberPermissionsJsonModel.class);
  /**
   * This mapper is built for the parameterised parent type so that the inherited envelope fields
   * are read and written with their own rules.
   */
  private JsonMapper<BaseApiResponse<MemberPermissionsJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MemberPermissionsJsonModel>>() {});

  @Override
  public MemberPermissionsApiResponse parse(JsonParser jsonParser) throws IOException {
    MemberPermissionsApiResponse instance = new MemberPermissionsApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object gives null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField leaves the parser on the last token of the field's value, and skipChildren then
      // steps over whatever is left of that value.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberPermissionsApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_MEMBERPERMISSIONS_JSONMODEL_MEMBERPERMISSIONSJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
      // The early return keeps the parent mapper from also seeing "result".
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(MemberPermissionsApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      // true makes the nested model write its own braces, so it appears as {"member_permissions":
      // [...]} under "result".
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_MEMBERPERMISSIONS_JSONMODEL_MEMBERPERMISSIONSJSONMODEL__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
    }
    // false makes the parent write its fields into the object already opened here rather than into
    // a second, nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
