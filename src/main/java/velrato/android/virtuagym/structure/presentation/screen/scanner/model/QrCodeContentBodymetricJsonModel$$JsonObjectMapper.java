package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps body metric entries of a scanned QR payload by their short keys.
 */
public final class QrCodeContentBodymetricJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentBodymetricJsonModel> {
  @Override
  public final QrCodeContentBodymetricJsonModel parse(JsonParser parser) throws IOException {
    QrCodeContentBodymetricJsonModel obj = new QrCodeContentBodymetricJsonModel();
    if (parser.c() == null) {
      parser.a();
    }
    // Non-object input is skipped and gives null.
    if (parser.c() != JsonToken.START_OBJECT) {
      parser.b();
      return null;
    }
    while (parser.a() != JsonToken.END_OBJECT) {
      String fieldName = parser.d();
      parser.a();
      parseField(obj, fieldName, parser);
      parser.b();
    }
    return obj;
  }

  @Override
  public final void parseField(QrCodeContentBodymetricJsonModel obj, String fieldName, JsonParser parser) throws IOException {
    if ("typ".equals(fieldName)) {
      obj.type = parser.a((String) null);
    } else if ("val".equals(fieldName)) {
      // There is no null check here, unlike the activity mapper's boxed fields.
      obj.value = (float) parser.m();
    } else if ("val_u".equals(fieldName)) {
      obj.valueUnit = parser.a((String) null);
    }
  }

  @Override
  public final void serialize(QrCodeContentBodymetricJsonModel obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.d();
    }
    if (obj.type != null) {
      generator.a("typ", obj.type);
    }
    // The value is always written, even when it was never set and is 0.
    generator.a("val", obj.value);
    if (obj.valueUnit != null) {
      generator.a("val_u", obj.valueUnit);
    }
    if (writeStartAndEnd) {
      generator.e();
    }
  }
}
