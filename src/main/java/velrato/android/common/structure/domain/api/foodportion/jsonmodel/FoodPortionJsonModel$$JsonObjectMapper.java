/*
 * Converts FoodPortionJsonModel to and from JSON. parse steps through one object and routes each
 * field by name to parseField, which ignores names it does not know. serialize writes the fields
 * back under the same names.
 */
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
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives null, not an empty portion.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodPortionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson's lenient getters convert what they can, so "12" sent as a string gives 12. Values
      // they cannot convert leave 0, 0.0 or false.
      instance.amount = jsonParser.getValueAsDouble();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      // A JSON null, an object or an array here gives null.
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(FoodPortionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The number and boolean fields are always written, 0 and false included, while name and unit
    // are left out when null.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeBooleanField("default", object.isDefault);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
