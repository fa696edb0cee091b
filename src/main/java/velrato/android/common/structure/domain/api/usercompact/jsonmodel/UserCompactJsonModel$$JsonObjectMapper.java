/*
 * Reads and writes UserCompactJsonModel as a flat JSON object with four keys. parse steps through
 * the fields of one object and passes each to parseField. parseField sets the model field that
 * matches the key and ignores unknown keys. serialize always writes "is_online" and "user_id", and
 * writes the two string fields only when they are not null.
 */
package velrato.android.common.structure.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserCompactJsonModel$$JsonObjectMapper extends JsonMapper<UserCompactJsonModel> {

  @Override
  public final UserCompactJsonModel parse(JsonParser jsonParser) throws IOException {
    UserCompactJsonModel instance = new UserCompactJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including a JSON null element inside a result array, returns
    // null.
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
  public final void parseField(UserCompactJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_online".equals(fieldName)) {
      // Jackson coerces the value here; a token it cannot turn into a boolean gives false instead
      // of failing.
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("user_avatar".equals(fieldName)) {
      // The null default applies when the value is JSON null or an object or array, so the field
      // stays null and serialize later omits it.
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      // A value that cannot be converted gives 0, the same as when the key is absent.
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(UserCompactJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields have no null state, so these two are always written, as false and 0 when
    // never set.
    jsonGenerator.writeBooleanField("is_online", object.online);

    if (object.avatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.avatar);
    }

    if (object.displayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.displayName);
    }

    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
