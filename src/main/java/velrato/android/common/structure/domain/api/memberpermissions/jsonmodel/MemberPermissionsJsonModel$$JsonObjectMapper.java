/*
 * Converts between a JSON object and MemberPermissionsJsonModel, where the object's
 * "member_permissions" key holds an array of strings. parse walks the object's fields and hands
 * each one to parseField, which fills in the list. serialize writes the list back under the same
 * key.
 */
package velrato.android.common.structure.domain.api.memberpermissions.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MemberPermissionsJsonModel$$JsonObjectMapper extends JsonMapper<MemberPermissionsJsonModel> {
  @Override
  public MemberPermissionsJsonModel parse(JsonParser jsonParser) throws IOException {
    MemberPermissionsJsonModel instance = new MemberPermissionsJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as a JSON null or an array, is skipped and
    // gives null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this skips the nested value of any unrecognised field, so the loop
      // resumes at the next field name; for a consumed array the parser already sits on END_ARRAY
      // and nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberPermissionsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("member_permissions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry, so the parsed list can hold nulls.
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.permissions = collection1;
      } else {
        instance.permissions = null;
      }
    }
  }

  @Override
  public void serialize(MemberPermissionsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lPermissions = object.permissions;
    // A null list leaves the key out of the output entirely.
    if (lPermissions != null) {
      jsonGenerator.writeFieldName("member_permissions");
      jsonGenerator.writeStartArray();
      for (String permission : lPermissions) {
        // Null entries are dropped when writing, so ["a", null] goes out as ["a"].
        if (permission != null) {
          jsonGenerator.writeString(permission);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
