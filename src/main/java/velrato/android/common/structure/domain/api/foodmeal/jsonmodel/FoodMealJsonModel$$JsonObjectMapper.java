package velrato.android.common.structure.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Flat mapper for FoodMealJsonModel; unknown keys are ignored.
 */
public final class FoodMealJsonModel$$JsonObjectMapper extends JsonMapper<FoodMealJsonModel> {
  @Override
  public final FoodMealJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodMealJsonModel instance = new FoodMealJsonModel();
    // A fresh parser is advanced once before the object check.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A value that is not an object is skipped and parses to null.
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
  public final void parseField(FoodMealJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Amount and weight are read as text and are not converted to numbers.
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.a((String) null);
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.k();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(FoodMealJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    // Null strings are left out; portion_id is always written, as 0 when unset.
    if (object.amount != null) {
      jsonGenerator.a("amount", object.amount);
    }

    jsonGenerator.a("portion_id", object.portionId);

    if (object.weight != null) {
      jsonGenerator.a("weight", object.weight);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
