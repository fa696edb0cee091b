/*
 * Converts GroupTable to and from JSON with the LoganSquare and Jackson streaming APIs, handling
 * only the group_id and name keys. parse walks the tokens of one object and passes each field to
 * parseField. serialize writes those two keys back out.
 */
package velrato.android.common.structure.domain.db.group;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupTable$$JsonObjectMapper extends JsonMapper<GroupTable> {
  @Override
  public final GroupTable parse(JsonParser jsonParser) throws IOException {
    GroupTable instance = new GroupTable();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array or a string, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren after each field passes over nested objects or arrays under unknown keys, so
      // the loop stays at the top level of the object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(GroupTable instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("group_id".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, and a missing key leaves
      // the default 0.
      instance.groupId = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(GroupTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so the caller can place them inside an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("group_id", object.groupId);
    // group_id is always written, while a null name is left out instead of being written as JSON
    // null.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
