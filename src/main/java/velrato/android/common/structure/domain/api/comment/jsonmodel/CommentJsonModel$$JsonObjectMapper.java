/*
 * Reads and writes the comment JSON model with Jackson's streaming API for LoganSquare. parse
 * walks one object key by key and hands each value to parseField, which fills the matching field
 * and ignores unknown keys. serialize writes the fields back under the same JSON names, omitting
 * null strings but always writing the numeric and boolean ones.
 */
package velrato.android.common.structure.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommentJsonModel$$JsonObjectMapper extends JsonMapper<CommentJsonModel> {
  @Override
  public final CommentJsonModel parse(JsonParser jsonParser) throws IOException {
    CommentJsonModel instance = new CommentJsonModel();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object, as when a list mapper calls in, keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null element, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key, steps onto its value and stores it; skipChildren then moves past any
    // nested object or array, so the next nextToken lands on the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CommentJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // A JSON null gives null here, and a number is stored as its text.
      instance.comment = jsonParser.getValueAsString((String) null);
    } else if ("comment_id".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot read as an int, and a missing key leaves the
      // default 0, so neither case can be told apart from a real 0.
      instance.commentId = jsonParser.getValueAsInt();
    } else if ("posted_by_employee".equals(fieldName)) {
      instance.postedByEmployee = jsonParser.getValueAsBoolean();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(CommentJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, while the int and boolean fields are always written, so a model
    // parsed without them is written back with 0 or false.
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    jsonGenerator.writeNumberField("comment_id", object.commentId);
    jsonGenerator.writeBooleanField("posted_by_employee", object.postedByEmployee);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
    }
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
