/*
 * Reads and writes RankedUser objects with a streaming Jackson parser and generator, matching each
 * snake_case key to one public field. parse walks the current object and passes each value to
 * parseField. serialize writes the fields back, always emitting the two int fields and leaving out
 * string fields that are null.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one ranking row by its snake_case keys.
 */
public final class RankedUser$$JsonObjectMapper extends JsonMapper<RankedUser> {
  @Override
  public final RankedUser parse(JsonParser parser) throws IOException {
    RankedUser obj = new RankedUser();
    // A fresh parser sits before its first token, so it is advanced once to reach the opening
    // brace.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any input that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null rather than an empty RankedUser.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      // After parseField has read a value, a nested object or array under that key is skipped to
      // its end, so the loop always resumes at the next key of this object.
      parser.skipChildren();
    }
    return obj;
  }

  @Override
  public final void parseField(RankedUser obj, String fieldName, JsonParser parser) throws IOException {
    if ("user_id".equals(fieldName)) {
      // Keys not matched below are ignored. Jackson's getValueAsInt gives 0 when the value cannot
      // be read as a number, and getValueAsString(null) gives null for a JSON null.
      obj.userId = parser.getValueAsInt();
    } else if ("username".equals(fieldName)) {
      obj.username = parser.getValueAsString((String) null);
    } else if ("avatar".equals(fieldName)) {
      obj.avatar = parser.getValueAsString((String) null);
    } else if ("rank".equals(fieldName)) {
      obj.rank = parser.getValueAsInt();
    } else if ("difference".equals(fieldName)) {
      obj.difference = parser.getValueAsString((String) null);
    } else if ("difference_suffix".equals(fieldName)) {
      obj.differenceSuffix = parser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(RankedUser obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("user_id", obj.userId);
    if (obj.username != null) {
      generator.writeStringField("username", obj.username);
    }
    if (obj.avatar != null) {
      generator.writeStringField("avatar", obj.avatar);
    }
    generator.writeNumberField("rank", obj.rank);
    if (obj.difference != null) {
      generator.writeStringField("difference", obj.difference);
    }
    if (obj.differenceSuffix != null) {
      generator.writeStringField("difference_suffix", obj.differenceSuffix);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
