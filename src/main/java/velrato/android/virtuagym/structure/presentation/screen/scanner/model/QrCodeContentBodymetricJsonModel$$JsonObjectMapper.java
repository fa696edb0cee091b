/*
 * Maps a three-key JSON object to QrCodeContentBodymetricJsonModel and back. It uses the same
 * parse loop as the activity mapper, but val is a primitive, so it has no null state.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QrCodeContentBodymetricJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentBodymetricJsonModel> {
  @Override
  public final QrCodeContentBodymetricJsonModel parse(JsonParser parser) throws IOException {
    QrCodeContentBodymetricJsonModel obj = new QrCodeContentBodymetricJsonModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Keys other than typ, val and val_u fall through parseField, and skipChildren steps over
    // their values.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      parser.skipChildren();
    }
    return obj;
  }

  @Override
  public final void parseField(QrCodeContentBodymetricJsonModel obj, String fieldName, JsonParser parser) throws IOException {
    if ("typ".equals(fieldName)) {
      obj.type = parser.getValueAsString((String) null);
    } else if ("val".equals(fieldName)) {
      // The field is a primitive, so a JSON null or a non-numeric token converts to 0.0 through
      // getValueAsDouble and is then narrowed to float. A missing key also leaves the default 0,
      // so the three cases cannot be told apart.
      obj.value = (float) parser.getValueAsDouble();
    } else if ("val_u".equals(fieldName)) {
      obj.valueUnit = parser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(QrCodeContentBodymetricJsonModel obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (obj.type != null) {
      generator.writeStringField("typ", obj.type);
    }
    // This is written without a null check because the field is primitive, so every output
    // contains val, even when it is 0.0.
    generator.writeNumberField("val", obj.value);
    if (obj.valueUnit != null) {
      generator.writeStringField("val_u", obj.valueUnit);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
