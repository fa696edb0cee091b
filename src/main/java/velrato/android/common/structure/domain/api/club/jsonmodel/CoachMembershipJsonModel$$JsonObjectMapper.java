/*
 * Reads and writes CoachMembershipJsonModel with a streaming pattern: parse walks the keys of one
 * JSON object and passes each value to parseField, which fills max_clients and type and ignores
 * any other key, skipping nested values. serialize writes both fields back, optionally wrapped in
 * braces.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoachMembershipJsonModel$$JsonObjectMapper extends JsonMapper<CoachMembershipJsonModel> {

  @Override
  public CoachMembershipJsonModel parse(JsonParser jsonParser) throws IOException {
    CoachMembershipJsonModel instance = new CoachMembershipJsonModel();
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
  public void parseField(CoachMembershipJsonModel instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Coerces rather than failing: "max_clients": "10" gives 10, and null or non-numeric text
    // gives 0, as does an absent key.
    if ("max_clients".equals(fieldName)) {
      instance.maxClients = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(CoachMembershipJsonModel object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so an instance never given a value serializes as "max_clients": 0, while
    // type is omitted when null.
    jsonGenerator.writeNumberField("max_clients", object.maxClients);

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
