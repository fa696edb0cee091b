/*
 * Converts between JSON objects with short keys and QrCodeContentActivityJsonModel instances in
 * both directions. parse checks that the parser is on an object and walks its keys. It hands each
 * value to parseField, which fills the matching field and ignores unknown keys. serialize writes
 * the fields back under the same keys, leaving out nulls. Numbers are read with null-aware boxing,
 * so a JSON null stays distinct from zero.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class QrCodeContentActivityJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentActivityJsonModel> {
  /**
   * Returns null instead of throwing when the input is not an object. It loops key by key until
   * the closing brace, so every field is read from the same parser position parseField expects:
   * the first token of the value.
   */
  @Override
  public final QrCodeContentActivityJsonModel parse(JsonParser parser) throws IOException {
    QrCodeContentActivityJsonModel obj = new QrCodeContentActivityJsonModel();
    // If the parser has not been advanced yet, it has no current token, so one step moves it onto
    // the opening brace. A parser already on a token is left where it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any other start, such as a JSON null or an array, is skipped whole and gives null rather
    // than an empty model.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      // Skips nested content that parseField did not consume, such as an object under an unknown
      // key. After an array that was read fully, the parser sits on its END_ARRAY, so this call
      // does nothing.
      parser.skipChildren();
    }
    return obj;
  }

  @Override
  public final void parseField(QrCodeContentActivityJsonModel obj, String fieldName, JsonParser parser) throws IOException {
    if ("cal".equals(fieldName)) {
      // A JSON null leaves the field null. A token Jackson cannot convert, such as a non-numeric
      // string, becomes 0 through getValueAsInt.
      obj.calories = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? Integer.valueOf(parser.getValueAsInt()) : null;
    } else if ("dis".equals(fieldName)) {
      // The value is read as a double and narrowed to Float, so 2.5 becomes 2.5f and digits beyond
      // float precision are lost.
      obj.distance = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? new Float(parser.getValueAsDouble()) : null;
    } else if ("dis_u".equals(fieldName)) {
      obj.distanceUnit = parser.getValueAsString((String) null);
    } else if ("dur".equals(fieldName)) {
      obj.duration = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? Long.valueOf(parser.getValueAsLong()) : null;
    } else if ("id".equals(fieldName)) {
      obj.id = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? Long.valueOf(parser.getValueAsLong()) : null;
    } else if ("sts".equals(fieldName)) {
      // Only a real array gives a list, and a JSON null or a scalar sets the field to null. Null
      // elements are kept, so [3,null] gives a list of two items.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1;
          item1 = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(parser.getValueAsInt());
          collection1 .add(item1);
        }
        obj.statuses = collection1;
      } else {
        obj.statuses = null;
      }
    } else if ("sts_t".equals(fieldName)) {
      obj.statusTotal = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? Integer.valueOf(parser.getValueAsInt()) : null;
    } else if ("wei".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1;
          item1 = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(parser.getValueAsInt());
          collection1 .add(item1);
        }
        obj.weights = collection1;
      } else {
        obj.weights = null;
      }
    } else if ("wei_u".equals(fieldName)) {
      obj.weightUnit = parser.getValueAsString((String) null);
    }
  }

  /**
   * When writeStartAndEnd is false, bare fields are written into an object the caller has already
   * opened. Null fields are left out, so an absent key and a null value produce the same output.
   */
  @Override
  public final void serialize(QrCodeContentActivityJsonModel obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (obj.calories != null) {
      generator.writeNumberField("cal", obj.calories.intValue());
    }
    if (obj.distance != null) {
      generator.writeNumberField("dis", obj.distance.floatValue());
    }
    if (obj.distanceUnit != null) {
      generator.writeStringField("dis_u", obj.distanceUnit);
    }
    if (obj.duration != null) {
      generator.writeNumberField("dur", obj.duration.longValue());
    }
    if (obj.id != null) {
      generator.writeNumberField("id", obj.id.longValue());
    }
    java.util.List<Integer> lstlist1 = obj.statuses;
    if (lstlist1 != null) {
      generator.writeFieldName("sts");
      generator.writeStartArray();
      for (Integer lstitem1 : lstlist1) {
        // Null elements are dropped rather than written as null, so a list [3,null,4] is written
        // as [3,4] and comes back with one item fewer.
        if (lstitem1 != null) {
          generator.writeNumber(lstitem1.intValue());
        }
      }
      generator.writeEndArray();
    }
    if (obj.statusTotal != null) {
      generator.writeNumberField("sts_t", obj.statusTotal.intValue());
    }
    java.util.List<Integer> lstlist2 = obj.weights;
    if (lstlist2 != null) {
      generator.writeFieldName("wei");
      generator.writeStartArray();
      for (Integer lstitem2 : lstlist2) {
        if (lstitem2 != null) {
          generator.writeNumber(lstitem2.intValue());
        }
      }
      generator.writeEndArray();
    }
    if (obj.weightUnit != null) {
      generator.writeStringField("wei_u", obj.weightUnit);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
