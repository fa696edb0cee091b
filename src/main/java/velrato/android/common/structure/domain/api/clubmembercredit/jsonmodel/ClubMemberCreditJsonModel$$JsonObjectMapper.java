/*
 * Converts one credit JSON object to and from ClubMemberCreditJsonModel with a Jackson streaming
 * parser and generator. parse walks the object's fields and hands each one to parseField, which
 * sets the matching model field or ignores the key. serialize writes the numeric and boolean
 * fields unconditionally and the two strings only when they are non-null.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Map between JSON data and Java classes */
public final class ClubMemberCreditJsonModel$$JsonObjectMapper extends JsonMapper<ClubMemberCreditJsonModel> {

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final ClubMemberCreditJsonModel parse(JsonParser jsonParser) throws IOException {
    ClubMemberCreditJsonModel object = new ClubMemberCreditJsonModel();
    // A fresh parser has no current token, so it is advanced once; a parser already placed on this
    // object's START_OBJECT by an outer mapper is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the value is not an object (for example JSON null or a number), it is skipped and null is
    // returned instead of an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the rest of any array or object value that parseField did not consume, keeping the
      // parser aligned on the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final void parseField(ClubMemberCreditJsonModel instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys that match none of these branches fall through and are ignored, and absent keys leave
    // the model's defaults in place.
    if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsLong();
    } else if ("credit_amount".equals(fieldName)) {
      instance.creditAmount = jsonParser.getValueAsInt();
    } else if ("credit_unlimited".equals(fieldName)) {
      instance.creditUnlimited = jsonParser.getValueAsBoolean();
    } else if ("member_id".equals(fieldName)) {
      instance.memberId = jsonParser.getValueAsLong();
    } else if ("service_name".equals(fieldName)) {
      // A JSON null yields null here, which replaces the model's "" default.
      String serviceName = jsonParser.getValueAsString((String) null);
      instance.serviceName = serviceName;
    } else if ("service_type".equals(fieldName)) {
      String serviceType = jsonParser.getValueAsString((String) null);
      instance.serviceType = serviceType;
    }
  }

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final void serialize(ClubMemberCreditJsonModel instance, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are written into an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("club_id", instance.clubId);
    jsonGenerator.writeNumberField("credit_amount", instance.creditAmount);
    jsonGenerator.writeBooleanField("credit_unlimited", instance.creditUnlimited);
    jsonGenerator.writeNumberField("member_id", instance.memberId);
    // A null string is left out rather than written as a JSON null.
    if (instance.serviceName != null) {
      jsonGenerator.writeStringField("service_name", instance.serviceName);
    }
    if (instance.serviceType != null) {
      jsonGenerator.writeStringField("service_type", instance.serviceType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
