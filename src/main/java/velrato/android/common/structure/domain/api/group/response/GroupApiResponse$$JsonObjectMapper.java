/*
 * Parses and writes the group list response. The result array is handled here element by element
 * with the GroupJsonModel mapper. Every other key goes to the mapper for BaseApiResponse, so the
 * inherited fields are handled by that code. Both helper mappers are obtained through
 * LoganSquare.mapperFor.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class GroupApiResponse$$JsonObjectMapper extends JsonMapper<GroupApiResponse> {
  private static final JsonMapper<GroupJsonModel> GROUP_JSON_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  private JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {
  });
  
  @Override
  public GroupApiResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GroupApiResponse instance = new GroupApiResponse();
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
  public void parseField(GroupApiResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("result".equals(fieldName)) {
      // An empty array gives an empty list. A result that is not an array, such as null, sets
      // groups to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupJsonModel> groups = new ArrayList<GroupJsonModel>();
        // Each nextToken moves onto the next element's first token, which GroupJsonModel's parse
        // then consumes. An element that is not an object is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupJsonModel group;
          group = GROUP_JSON_MODEL__JSONOBJECTMAPPER.parse(jsonParser);
          groups.add(group);
        }
        instance.groups = groups;
      } else {
        instance.groups = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GroupApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GroupJsonModel> groups = object.groups;
    // Null entries are dropped on write, so a parsed list that contains nulls serializes shorter.
    // The parent's fields follow with writeStartAndEnd false, so they land in this same object.
    if (groups != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (GroupJsonModel group : groups) {
        if (group != null) {
          GROUP_JSON_MODEL__JSONOBJECTMAPPER.serialize(group, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
