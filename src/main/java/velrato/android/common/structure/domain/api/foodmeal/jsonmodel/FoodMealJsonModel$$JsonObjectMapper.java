/*
 * Maps a FoodMealJsonModel to and from JSON. parse walks the object's fields and hands each to
 * parseField, which reads three keys and ignores the rest. amount and weight are held as text, so
 * a numeric "amount": 1.5 is read as "1.5" and written back as the string "1.5".
 */
package velrato.android.common.structure.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodMealJsonModel$$JsonObjectMapper extends JsonMapper<FoodMealJsonModel> {
  @Override
  public final FoodMealJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodMealJsonModel instance = new FoodMealJsonModel();
    // A parser with no current token is advanced once; one already on a value is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under an ignored key so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodMealJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString((String) null);
    } else if ("portion_id".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number.
      instance.portionId = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FoodMealJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The null string fields are left out, but portion_id is always written, as 0 if it was absent
    // on input.
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }

    jsonGenerator.writeNumberField("portion_id", object.portionId);

    if (object.weight != null) {
      jsonGenerator.writeStringField("weight", object.weight);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
