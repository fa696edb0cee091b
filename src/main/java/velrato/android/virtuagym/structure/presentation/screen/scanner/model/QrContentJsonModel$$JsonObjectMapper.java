/*
 * Maps a JSON object with array keys a and b to QrContentJsonModel, the top-level container.
 * Elements of a are parsed and written by the activity mapper, and elements of b by the
 * body-metric mapper. Both are fetched from LoganSquare once and shared. Each element is delegated
 * with the parser already on it, so the nested mappers' own null and skip rules decide what lands
 * in each list.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class QrContentJsonModel$$JsonObjectMapper extends JsonMapper<QrContentJsonModel> {
  /**
   * Both element mappers are looked up once, when the class loads, and reused for every array item
   * and every call.
   */
  private static final JsonMapper<QrCodeContentBodymetricJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentBodymetricJsonModel.class);
  private static final JsonMapper<QrCodeContentActivityJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentActivityJsonModel.class);

  @Override
  public final QrContentJsonModel parse(JsonParser parser) throws IOException {
    QrContentJsonModel obj = new QrContentJsonModel();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // The loop ends at the object's END_OBJECT. Keys other than a and b are ignored by parseField,
    // and skipChildren skips their values.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      parser.skipChildren();
    }
    return obj;
  }

  @Override
  public final void parseField(QrContentJsonModel obj, String fieldName, JsonParser parser) throws IOException {
    if ("a".equals(fieldName)) {
      // Each element reaches the activity mapper with the parser on its first token. For a null or
      // scalar element, that mapper skips it and returns null, which is still added. So [{}, null]
      // gives a list holding one empty model and one null.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentActivityJsonModel> collection1 = new ArrayList<QrCodeContentActivityJsonModel>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          QrCodeContentActivityJsonModel item1;
          item1 = VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.parse(parser);
          collection1 .add(item1);
        }
        obj.activities = collection1;
      } else {
        obj.activities = null;
      }
    } else if ("b".equals(fieldName)) {
      // This works the same way as a, but with the body-metric mapper. A key whose value is not an
      // array sets bodyMetrics to null rather than leaving an earlier list.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeContentBodymetricJsonModel> collection1 = new ArrayList<QrCodeContentBodymetricJsonModel>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          QrCodeContentBodymetricJsonModel item1;
          item1 = VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.parse(parser);
          collection1 .add(item1);
        }
        obj.bodyMetrics = collection1;
      } else {
        obj.bodyMetrics = null;
      }
    }
  }

  /**
   * Each list is written only when it is non-null. An empty list still writes an empty array,
   * which keeps it distinct from an absent key.
   */
  @Override
  public final void serialize(QrContentJsonModel obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    java.util.List<QrCodeContentActivityJsonModel> lstlist1 = obj.activities;
    if (lstlist1 != null) {
      generator.writeFieldName("a");
      generator.writeStartArray();
      for (QrCodeContentActivityJsonModel lstitem1 : lstlist1) {
        // Null entries are skipped. Each present entry is written as a complete object because
        // writeStartAndEnd is true.
        if (lstitem1 != null) {
          VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.serialize(lstitem1, generator, true);
        }
      }
      generator.writeEndArray();
    }
    java.util.List<QrCodeContentBodymetricJsonModel> lstlist2 = obj.bodyMetrics;
    if (lstlist2 != null) {
      generator.writeFieldName("b");
      generator.writeStartArray();
      for (QrCodeContentBodymetricJsonModel lstitem2 : lstlist2) {
        if (lstitem2 != null) {
          VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.serialize(lstitem2, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
