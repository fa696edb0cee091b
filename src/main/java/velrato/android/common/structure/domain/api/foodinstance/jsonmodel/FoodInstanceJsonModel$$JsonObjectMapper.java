/*
 * Maps a FoodInstanceJsonModel to and from a flat JSON object. parse loops over the object's
 * fields and hands each one to parseField. That method matches the name against eleven keys and
 * ignores any other key. serialize writes the same eleven keys back.
 */
package velrato.android.common.structure.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodInstanceJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceJsonModel> {
  @Override
  public final FoodInstanceJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodInstanceJsonModel instance = new FoodInstanceJsonModel();
    // Advances a parser that has not yet read a token; one already on a value is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value gives null; an array value is skipped first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of a nested object or array under a key parseField ignores, keeping the
      // loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodInstanceJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson's getValueAs methods convert rather than fail: a numeric string such as "2.5"
      // gives 2.5, and null or an object gives 0, or 0.0 for doubles.
      instance.amount = jsonParser.getValueAsDouble();
    } else if ("client_id".equals(fieldName)) {
      // Numbers are turned into their text, so "client_id": 17 is stored as "17"; JSON null stays
      // null.
      instance.clientId = jsonParser.getValueAsString((String) null);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsInt();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("eaten".equals(fieldName)) {
      instance.eaten = jsonParser.getValueAsInt();
    } else if ("eattime".equals(fieldName)) {
      instance.eatTime = jsonParser.getValueAsInt();
    } else if ("food_id".equals(fieldName)) {
      instance.foodId = jsonParser.getValueAsString((String) null);
    } else if ("inst_id".equals(fieldName)) {
      instance.instId = jsonParser.getValueAsInt();
    } else if ("portion_id".equals(fieldName)) {
      instance.portionId = jsonParser.getValueAsInt();
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public final void serialize(FoodInstanceJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Every primitive field is written even if it was missing on input, so an absent "deleted" is
    // written back as 0.
    jsonGenerator.writeNumberField("amount", object.amount);

    // The two string fields are the only ones left out, and only when they are null.
    if (object.clientId != null) {
      jsonGenerator.writeStringField("client_id", object.clientId);
    }

    jsonGenerator.writeNumberField("date", object.date);

    jsonGenerator.writeNumberField("deleted", object.deleted);

    jsonGenerator.writeNumberField("eaten", object.eaten);

    jsonGenerator.writeNumberField("eattime", object.eatTime);

    if (object.foodId != null) {
      jsonGenerator.writeStringField("food_id", object.foodId);
    }

    jsonGenerator.writeNumberField("inst_id", object.instId);

    jsonGenerator.writeNumberField("portion_id", object.portionId);

    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);

    jsonGenerator.writeNumberField("weight", object.weight);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
