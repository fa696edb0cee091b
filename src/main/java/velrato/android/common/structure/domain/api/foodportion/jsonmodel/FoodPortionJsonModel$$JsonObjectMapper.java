package velrato.android.common.structure.domain.api.foodportion.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodPortionJsonModel$$JsonObjectMapper extends JsonMapper<FoodPortionJsonModel> {
  @Override
  public final FoodPortionJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodPortionJsonModel instance = new FoodPortionJsonModel();
    // The parse entry works the same way as in the other mappers. A value that is not an object
    // returns null.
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
  public final void parseField(FoodPortionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored. The caller then skips their value.
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.m();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.k();
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.n();
    } else if ("name".equals(fieldName)) {
      // A JSON null or a missing string stays null.
      instance.name = jsonParser.a((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.a((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.k();
    }
  }

  @Override
  public final void serialize(FoodPortionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
    // Primitive fields are always written, including when they hold default zero or false values.
    jsonGenerator.a("amount", object.amount);
    jsonGenerator.a("id", object.id);
    jsonGenerator.a("default", object.isDefault);
    // Null strings are omitted entirely, not written as JSON null.
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (object.unit != null) {
      jsonGenerator.a("unit", object.unit);
    }
    jsonGenerator.a("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
