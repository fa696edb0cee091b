package velrato.android.common.structure.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Flat mapper for FoodInstanceJsonModel; keys are matched in alphabetical order and unknown keys
 * are ignored.
 */
public final class FoodInstanceJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceJsonModel> {
  @Override
  public final FoodInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodInstanceJsonModel instance = new FoodInstanceJsonModel();
    // Advances to the first token when parsing starts on a fresh parser.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value is skipped and null is returned.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // After each field the value is skipped, so nested values under unknown keys are passed over.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and the value is skipped by parse.
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.m();
    } else if ("client_id".equals(fieldName)) {
      // Only the two id fields are read as strings, defaulting to null.
      instance.clientId = jsonParser.a((String) null);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.k();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.k();
    } else if ("eaten".equals(fieldName)) {
      instance.eaten = jsonParser.k();
    } else if ("eattime".equals(fieldName)) {
      instance.eatTime = jsonParser.k();
    } else if ("food_id".equals(fieldName)) {
      instance.foodId = jsonParser.a((String) null);
    } else if ("inst_id".equals(fieldName)) {
      instance.instId = jsonParser.k();
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.k();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.k();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.m();
    }
  }

  @Override
  public final void serialize(FoodInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    // Primitive fields are always written, so a missing key read back as 0 is written out as 0.
    jsonGenerator.a("amount", object.amount);

    // The string ids are left out when null instead of being written as JSON null.
    if (object.clientId != null) {
      jsonGenerator.a("client_id", object.clientId);
    }

    jsonGenerator.a("date", object.date);

    jsonGenerator.a("deleted", object.deleted);

    jsonGenerator.a("eaten", object.eaten);

    jsonGenerator.a("eattime", object.eatTime);

    if (object.foodId != null) {
      jsonGenerator.a("food_id", object.foodId);
    }

    jsonGenerator.a("inst_id", object.instId);

    jsonGenerator.a("portion_id", object.portionId);

    jsonGenerator.a("timestamp_edit", object.timestampEdit);

    jsonGenerator.a("weight", object.weight);

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
