/*
 * Reads and writes GroupJsonModel with Jackson's streaming API for LoganSquare. parse walks one
 * JSON object token by token and hands each key and its value to parseField, which fills the
 * matching field and ignores unknown keys. serialize writes the fields back under the same keys.
 * The writeStartAndEnd flag lets a caller either get a complete object or add these fields to an
 * object it has already opened.
 */
package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupJsonModel$$JsonObjectMapper extends JsonMapper<GroupJsonModel> {
  @Override
  public GroupJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GroupJsonModel instance = new GroupJsonModel();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // a value, as inside a result array, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null, a number or an array, is skipped and yields
    // null, so a caller parsing a list can receive null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps to its end
      // so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // allowed_to_comment is read as an int while allowed_to_post is read as a boolean. Jackson's
    // getValueAs calls give 0, false or the null default when a value can't be converted, so a
    // JSON null leaves 0, false or null.
    if ("allowed_to_comment".equals(fieldName)) {
      instance.allowedToComment = jsonParser.getValueAsInt();
    } else if ("allowed_to_post".equals(fieldName)) {
      instance.allowedToPost = jsonParser.getValueAsBoolean();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsString((String) null);
    } else if ("descr".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.getValueAsInt();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = jsonParser.getValueAsString((String) null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = jsonParser.getValueAsBoolean();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jsonParser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("nr_members".equals(fieldName)) {
      instance.memberCount = jsonParser.getValueAsInt();
    } else if ("pending_invitation".equals(fieldName)) {
      instance.pendingInvitation = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(GroupJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers and booleans are always written, so a field that was missing and parsed as 0 or
    // false comes back out as an explicit 0 or false. Strings are written only when non-null, so
    // missing strings stay absent.
    jsonGenerator.writeNumberField("allowed_to_comment", object.allowedToComment);
    jsonGenerator.writeBooleanField("allowed_to_post", object.allowedToPost);
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.clubId != null) {
      jsonGenerator.writeStringField("club_id", object.clubId);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("descr", object.description);
    }
    jsonGenerator.writeNumberField("group_id", object.groupId);
    if (object.headerImage != null) {
      jsonGenerator.writeStringField("header_image", object.headerImage);
    }
    jsonGenerator.writeBooleanField("joinable", object.joinable);
    jsonGenerator.writeBooleanField("joined", object.joined);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("nr_members", object.memberCount);
    jsonGenerator.writeBooleanField("pending_invitation", object.pendingInvitation);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
