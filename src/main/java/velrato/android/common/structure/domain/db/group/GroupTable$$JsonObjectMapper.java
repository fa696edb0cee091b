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
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value that is not an object, including JSON null, is skipped whole and yields null
    // instead of an empty instance.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each field's value is consumed by parseField and then skipped, so unknown keys, nested
    // objects included, are passed over without breaking the loop.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(GroupTable instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("group_id".equals(fieldName)) {
      // A missing group_id leaves the int default of 0.
      instance.groupId = jsonParser.k();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(GroupTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
    jsonGenerator.a("group_id", object.groupId);
    // A null name is left out of the output rather than written as JSON null, while group_id is
    // always written.
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
