/*
 * Converts between JSON objects and UserCompactApiResponse, whose "result" key holds an array of
 * compact users. parse feeds each field of the object to parseField. parseField builds the user
 * list from "result" one element at a time with the UserCompactJsonModel mapper, and hands every
 * other key to the BaseApiResponse mapper. serialize writes the list back as a "result" array,
 * then lets the parent mapper add its fields to the same object.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserCompactApiResponse$$JsonObjectMapper extends JsonMapper<UserCompactApiResponse> {

  /**
   * Static, so one element mapper is shared by every instance of this mapper.
   */
  private static final JsonMapper<UserCompactJsonModel> userCompactJsonModelMapper = LoganSquare.mapperFor(UserCompactJsonModel.class);
  /**
   * The parent is generic, so its mapper is looked up by ParameterizedType; it covers the fields
   * declared on BaseApiResponse.
   */
  private JsonMapper<BaseApiResponse<UserCompactJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserCompactJsonModel>>() {});

  @Override
  public final UserCompactApiResponse parse(JsonParser jsonParser) throws IOException {
    UserCompactApiResponse instance = new UserCompactApiResponse();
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
  public final void parseField(UserCompactApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The list is filled only from an array; a JSON null or any other value under "result" sets
      // users to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserCompactJsonModel> users = new ArrayList<UserCompactJsonModel>();
        // Each nextToken moves onto the first token of the next element, which the element mapper
        // expects as its current token. The loop stops at the array's closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back as null and is still added,
          // so the list can hold null entries.
          UserCompactJsonModel user = userCompactJsonModelMapper.parse(jsonParser);
          users.add(user);
        }
        instance.users = users;
      } else {
        instance.users = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserCompactApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<UserCompactJsonModel> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (UserCompactJsonModel user : users) {
        // Null entries are left out on output, so the list [a, null, b] is written as a
        // two-element array.
        if (user != null) {
          userCompactJsonModelMapper.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
