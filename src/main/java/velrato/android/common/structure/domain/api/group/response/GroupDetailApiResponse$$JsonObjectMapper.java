/*
 * Parses and writes the single-group response. The result key holds one group object parsed by the
 * GroupJsonModel mapper, and every other key goes to the BaseApiResponse mapper. serialize writes
 * result first, then the parent's fields into the same object.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public final class GroupDetailApiResponse$$JsonObjectMapper extends JsonMapper<GroupDetailApiResponse> {
  private static final JsonMapper<GroupJsonModel> GROUP_JSON_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  private JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {
  });
  
  @Override
  public GroupDetailApiResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GroupDetailApiResponse instance = new GroupDetailApiResponse();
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
  public void parseField(GroupDetailApiResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("result".equals(fieldName)) {
      // A result that is not an object, such as null or an array, is skipped by the nested parse
      // and leaves group null.
      instance.group = GROUP_JSON_MODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GroupDetailApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nothing is written for result when group is null, so parsing the output back also leaves
    // group null.
    if (object.group != null) {
      jsonGenerator.writeFieldName("result");
      GROUP_JSON_MODEL__JSONOBJECTMAPPER.serialize(object.group, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
