package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Maps activity entries of a scanned QR payload to and from JSON by their short keys.
 */
public final class QrCodeContentActivityJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentActivityJsonModel> {
  @Override
  public final QrCodeContentActivityJsonModel parse(JsonParser parser) throws IOException {
    QrCodeContentActivityJsonModel obj = new QrCodeContentActivityJsonModel();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (parser.c() == null) {
      parser.a();
    }
    // Anything other than an object is skipped whole and yields null, so callers must expect a
    // null activity.
    if (parser.c() != JsonToken.START_OBJECT) {
      parser.b();
      return null;
    }
    // Each round reads a key, steps onto its value, lets parseField read it, then skips any
    // children so unknown keys with nested values do not break the loop.
    while (parser.a() != JsonToken.END_OBJECT) {
      String fieldName = parser.d();
      parser.a();
      parseField(obj, fieldName, parser);
      parser.b();
    }
    return obj;
  }

  @Override
  public final void parseField(QrCodeContentActivityJsonModel obj, String fieldName, JsonParser parser) throws IOException {
    if ("cal".equals(fieldName)) {
      // An explicit JSON null leaves the field null instead of reading a number.
      obj.calories = (parser.c() != JsonToken.VALUE_NULL) ? Integer.valueOf(parser.k()) : null;
    } else if ("dis".equals(fieldName)) {
      obj.distance = (parser.c() != JsonToken.VALUE_NULL) ? new Float(parser.m()) : null;
    } else if ("dis_u".equals(fieldName)) {
      obj.distanceUnit = parser.a((String) null);
    } else if ("dur".equals(fieldName)) {
      obj.duration = (parser.c() != JsonToken.VALUE_NULL) ? Long.valueOf(parser.l()) : null;
    } else if ("id".equals(fieldName)) {
      obj.id = (parser.c() != JsonToken.VALUE_NULL) ? Long.valueOf(parser.l()) : null;
    } else if ("sts".equals(fieldName)) {
      if (parser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (parser.a() != JsonToken.END_ARRAY) {
          Integer item1;
          // Null entries inside the array are kept as null elements, so list positions are
          // preserved.
          item1 = (parser.c() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(parser.k());
          collection1 .add(item1);
        }
        obj.statuses = collection1;
      } else {
        // A non-array value such as null clears the list instead of failing.
        obj.statuses = null;
      }
    } else if ("sts_t".equals(fieldName)) {
      obj.statusTotal = (parser.c() != JsonToken.VALUE_NULL) ? Integer.valueOf(parser.k()) : null;
    } else if ("wei".equals(fieldName)) {
      if (parser.c() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (parser.a() != JsonToken.END_ARRAY) {
          Integer item1;
          item1 = (parser.c() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(parser.k());
          collection1 .add(item1);
        }
        obj.weights = collection1;
      } else {
        obj.weights = null;
      }
    } else if ("wei_u".equals(fieldName)) {
      obj.weightUnit = parser.a((String) null);
    }
  }

  /**
   * Null fields are left out entirely rather than written as JSON null, so absent and null read
   * back the same.
   */
  @Override
  public final void serialize(QrCodeContentActivityJsonModel obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.d();
    }
    if (obj.calories != null) {
      generator.a("cal", obj.calories.intValue());
    }
    if (obj.distance != null) {
      generator.a("dis", obj.distance.floatValue());
    }
    if (obj.distanceUnit != null) {
      generator.a("dis_u", obj.distanceUnit);
    }
    if (obj.duration != null) {
      generator.a("dur", obj.duration.longValue());
    }
    if (obj.id != null) {
      generator.a("id", obj.id.longValue());
    }
    java.util.List<Integer> lstlist1 = obj.statuses;
    if (lstlist1 != null) {
      generator.a("sts");
      generator.b();
      for (Integer lstitem1 : lstlist1) {
        // Null list entries are dropped on write, so a parsed list of three with one null comes
        // back with two entries.
        if (lstitem1 != null) {
          generator.a(lstitem1.intValue());
        }
      }
      generator.c();
    }
    if (obj.statusTotal != null) {
      generator.a("sts_t", obj.statusTotal.intValue());
    }
    java.util.List<Integer> lstlist2 = obj.weights;
    if (lstlist2 != null) {
      generator.a("wei");
      generator.b();
      for (Integer lstitem2 : lstlist2) {
        if (lstitem2 != null) {
          generator.a(lstitem2.intValue());
        }
      }
      generator.c();
    }
    if (obj.weightUnit != null) {
      generator.a("wei_u", obj.weightUnit);
    }
    if (writeStartAndEnd) {
      generator.e();
    }
  }
}
