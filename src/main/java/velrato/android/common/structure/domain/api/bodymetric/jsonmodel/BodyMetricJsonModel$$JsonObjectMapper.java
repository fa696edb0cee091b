package velrato.android.common.structure.domain.api.bodymetric.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BodyMetricJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricJsonModel> {

  @Override
  public final BodyMetricJsonModel parse(JsonParser jsonParser) throws IOException {
    final BodyMetricJsonModel instance = new BodyMetricJsonModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(BodyMetricJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deleted".equals(fieldName)) {
      // Missing keys keep Java defaults: zero numbers and null strings.
      instance.deleted = jsonParser.k();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.l();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.k();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.k();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.k();
    } else if ("value".equals(fieldName)) {
      // Read as a double and narrowed to float, which can lose precision.
      instance.value = (float) jsonParser.m();
    }
  }

  @Override
  public final void serialize(BodyMetricJsonModel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.d();
    }
    generator.writeNumberField("deleted", object.deleted);
    generator.writeNumberField("id", object.id);
    generator.writeNumberField("timestamp", object.timestamp);
    generator.writeNumberField("timestamp_edit", object.timestampEdit);
    // Null strings are left out, so a missing type stays missing after a round trip.
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      generator.writeStringField("unit", object.unit);
    }
    generator.writeNumberField("user_id", object.userId);
    // Always written as a number, though uploads send value as a string.
    generator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      generator.e();
    }
  }
}
