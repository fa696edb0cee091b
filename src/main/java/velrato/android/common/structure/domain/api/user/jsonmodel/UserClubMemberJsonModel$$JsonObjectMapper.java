/*
 * Turns JSON objects into UserClubMemberJsonModel instances and back with the Jackson streaming
 * API, as the LoganSquare mapper for that class. parse walks the fields of one object and hands
 * each one to parseField, while serialize writes only the fields that are not null.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserClubMemberJsonModel$$JsonObjectMapper extends JsonMapper<UserClubMemberJsonModel> {
  @Override
  public UserClubMemberJsonModel parse(JsonParser jsonParser) throws IOException {
    UserClubMemberJsonModel instance = new UserClubMemberJsonModel();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including a JSON null, yields null; skipChildren passes over a whole
    // array so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the entire value of an unrecognized field when it is an object or array; scalars
      // need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserClubMemberJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("club_id".equals(fieldName)) {
      // An explicit JSON null keeps the Long null instead of turning it into 0, and a missing key
      // leaves it null as well.
      instance.clubId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("external_member_id".equals(fieldName)) {
      instance.externalMemberId = jsonParser.getValueAsString((String) null);
    } else if ("member_id".equals(fieldName)) {
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  @Override
  public void serialize(UserClubMemberJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.clubId != null) {
      jsonGenerator.writeNumberField("club_id", object.clubId.longValue());
    }

    if (object.externalMemberId != null) {
      jsonGenerator.writeStringField("external_member_id", object.externalMemberId);
    }

    if (object.memberId != null) {
      jsonGenerator.writeNumberField("member_id", object.memberId.longValue());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
