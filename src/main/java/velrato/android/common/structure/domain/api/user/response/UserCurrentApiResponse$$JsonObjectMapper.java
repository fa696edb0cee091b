/*
 * Converts between JSON objects and UserCurrentApiResponse using Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each to parseField. parseField fills
 * the user from the "result" key and forwards every other key to the mapper of the BaseApiResponse
 * parent. serialize mirrors this: it writes "result" when a user is present, then lets the parent
 * mapper add its own fields to the same object.
 */
package velrato.android.common.structure.domain.api.user.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

import java.io.IOException;

public final class UserCurrentApiResponse$$JsonObjectMapper extends JsonMapper<UserCurrentApiResponse> {

  /**
   * Static, so a single UserJsonModel mapper looked up through LoganSquare serves every instance
   * of this mapper.
   */
  private static final JsonMapper<UserJsonModel> userJsonModelMapper = LoganSquare.mapperFor(UserJsonModel.class);
  /**
   * Looked up with a ParameterizedType because the parent type is generic; it reads and writes the
   * fields declared on BaseApiResponse.
   */
  private JsonMapper<BaseApiResponse<UserJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserJsonModel>>() {});

  @Override
  public final UserCurrentApiResponse parse(JsonParser jsonParser) throws IOException {
    UserCurrentApiResponse instance = new UserCurrentApiResponse();
    // A parser that has not been read yet has no current token, so it is first moved onto the
    // opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped as a whole and yields null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, this
      // jumps past that value so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserCurrentApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.user = userJsonModelMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserCurrentApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.user != null) {
      jsonGenerator.writeFieldName("result");
      userJsonModelMapper.serialize(object.user, jsonGenerator, true);
    }

    // Passing false makes the parent add its fields inside the object already opened here instead
    // of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
