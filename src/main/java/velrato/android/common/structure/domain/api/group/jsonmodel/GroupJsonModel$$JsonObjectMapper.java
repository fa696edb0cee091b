package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupJsonModel$$JsonObjectMapper extends JsonMapper<GroupJsonModel> {
  @Override
  public GroupJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GroupJsonModel instance = new GroupJsonModel();
    // If the parser has not started yet, it is advanced to the first token.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // If the value is not an object, such as a JSON null, the value is skipped and null is
    // returned instead of a model.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass reads a field name, moves to its value, and hands it to parseField. Afterwards the
    // value's children are skipped so that nested values the field did not consume leave the
    // parser on the right token.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(GroupJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Unknown field names fall through with no effect, so new server fields are ignored.
    if ("allowed_to_comment".equals(fieldName)) {
      instance.allowedToComment = jsonParser.k();
    } else if ("allowed_to_post".equals(fieldName)) {
      instance.allowedToPost = jsonParser.n();
    } else if ("avatar".equals(fieldName)) {
      // A string field that holds JSON null or a non-string value becomes null.
      instance.avatar = jsonParser.a((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.a((String) null);
    } else if ("descr".equals(fieldName)) {
      instance.description = jsonParser.a((String) null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.k();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = jsonParser.a((String) null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = jsonParser.n();
    } else if ("joined".equals(fieldName)) {
      instance.joined = jsonParser.n();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("nr_members".equals(fieldName)) {
      instance.memberCount = jsonParser.k();
    } else if ("pending_invitation".equals(fieldName)) {
      instance.pendingInvitation = jsonParser.n();
    }
  }

  @Override
  public void serialize(GroupJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
    // Primitive fields are always written, but string fields only when non-null, so a round trip
    // drops null strings instead of writing explicit nulls.
    jsonGenerator.a("allowed_to_comment", object.allowedToComment);
    jsonGenerator.a("allowed_to_post", object.allowedToPost);
    if (object.avatar != null) {
      jsonGenerator.a("avatar", object.avatar);
    }
    if (object.clubId != null) {
      jsonGenerator.a("club_id", object.clubId);
    }
    if (object.description != null) {
      jsonGenerator.a("descr", object.description);
    }
    jsonGenerator.a("group_id", object.groupId);
    if (object.headerImage != null) {
      jsonGenerator.a("header_image", object.headerImage);
    }
    jsonGenerator.a("joinable", object.joinable);
    jsonGenerator.a("joined", object.joined);
    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    jsonGenerator.a("nr_members", object.memberCount);
    jsonGenerator.a("pending_invitation", object.pendingInvitation);
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
