/*
 * Converts a food definition between JSON and its model with Jackson's streaming parser and
 * generator. parse walks the top-level object key by key, and parseField dispatches on the key. It
 * reads scalars directly, barcodes as a string array, and meal_products, nutrition_values and
 * portions as JSON objects turned into HashMaps, with meal and portion values delegated to their
 * own mappers. serialize writes the same keys in the same order, leaving out null strings, lists
 * and maps but always writing ints and booleans.
 */
package velrato.android.common.structure.domain.api.fooddefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.structure.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FoodDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<FoodDefinitionJsonModel> {
  /**
   * The nested mappers are looked up once when the class loads and are reused for every map value.
   */
  private static final JsonMapper<FoodMealJsonModel> FOOD_MEAL_MAPPER = LoganSquare.mapperFor(FoodMealJsonModel.class);
  private static final JsonMapper<FoodPortionJsonModel> FOOD_PORTION_MAPPER = LoganSquare.mapperFor(FoodPortionJsonModel.class);

  @Override
  public final FoodDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodDefinitionJsonModel instance = new FoodDefinitionJsonModel();
    // The parser is advanced only when it has not started; when called for a map value it already
    // sits on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a null food, is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren jumps over a nested object or array the dispatch did not
    // consume, such as barcodes sent as an object, so the loop stays aligned on keys.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodDefinitionJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allowed_to_add_or_edit".equals(fieldName)) {
      // getValueAsBoolean falls back to false, and a missing key keeps the default false, so
      // absent and false look the same.
      instance.allowedToAddOrEdit = jsonParser.getValueAsBoolean();
    } else if ("barcodes".equals(fieldName)) {
      // Only a JSON array builds the list; null or any other shape sets barcodes to null, and an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item0;
          // A JSON null element is stored as a null entry, and a number is stored as its text.
          item0 = jsonParser.getValueAsString((String) null);
          collection0.add(item0);
        }
        instance.barcodes = collection0;
      } else {
        instance.barcodes = null;
      }
    } else if ("brand".equals(fieldName)) {
      instance.brand = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jsonParser.getValueAsInt();
    } else if ("db_id".equals(fieldName)) {
      instance.dbId = jsonParser.getValueAsInt();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("group_code".equals(fieldName)) {
      instance.groupCode = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString((String) null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsBoolean();
    } else if ("meal_products".equals(fieldName)) {
      // meal_products must be a JSON object whose keys become map keys; any other value, including
      // null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, FoodMealJsonModel> map0 = new HashMap<String, FoodMealJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a field-name token getText returns the key itself, so each turn reads a key and
          // then steps onto its value.
          String mapKey0 = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit JSON null is kept as a null entry, so the key is still present in the map.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map0.put(mapKey0, null);
          } else {
            FoodMealJsonModel value0;
            value0 = FOOD_MEAL_MAPPER.parse(jsonParser);
            map0.put(mapKey0, value0);
          }
        }
        instance.mealProducts = map0;
      } else {
        instance.mealProducts = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("nutrition_values".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Float> map0 = new HashMap<String, Float>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String mapKey0 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map0.put(mapKey0, null);
          } else {
            Float value0;
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              value0 = null;
            } else {
              // The number is read as a double and narrowed to a float, so precision beyond float
              // is lost; non-numeric text gives 0.0 here.
              value0 = new Float(jsonParser.getValueAsDouble());
            }
            map0.put(mapKey0, value0);
          }
        }
        instance.nutritionValues = map0;
      } else {
        instance.nutritionValues = null;
      }
    } else if ("portions".equals(fieldName)) {
      // portions follows the same rules as meal_products, with non-null values parsed by the
      // portion mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, FoodPortionJsonModel> map0 = new HashMap<String, FoodPortionJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String mapKey0 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map0.put(mapKey0, null);
          } else {
            FoodPortionJsonModel value0;
            value0 = FOOD_PORTION_MAPPER.parse(jsonParser);
            map0.put(mapKey0, value0);
          }
        }
        instance.portions = map0;
      } else {
        instance.portions = null;
      }
    } else if ("searchfield".equals(fieldName)) {
      instance.searchField = jsonParser.getValueAsString((String) null);
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.getValueAsString((String) null);
    } else if ("user_id_owner".equals(fieldName)) {
      instance.userIdOwner = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(FoodDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a model parsed from JSON that lacked them
    // is written with 0 or false.
    jsonGenerator.writeBooleanField("allowed_to_add_or_edit", object.allowedToAddOrEdit);
    // A null list is left out entirely, and null entries inside it are dropped rather than written
    // as JSON null.
    List<String> list0 = object.barcodes;
    if (list0 != null) {
      jsonGenerator.writeFieldName("barcodes");
      jsonGenerator.writeStartArray();
      for (String string0 : list0) {
        if (string0 != null) {
          jsonGenerator.writeString(string0);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.brand != null) {
      jsonGenerator.writeStringField("brand", object.brand);
    }
    jsonGenerator.writeNumberField("club_id", object.clubId);
    jsonGenerator.writeNumberField("db_id", object.dbId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("group_code", object.groupCode);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    jsonGenerator.writeBooleanField("is_verified", object.isVerified);
    // Null map values, unlike null list entries, are written as explicit JSON nulls, so a
    // null-valued key survives a parse and serialize round trip.
    Map<String, FoodMealJsonModel> map0 = object.mealProducts;
    if (map0 != null) {
      jsonGenerator.writeFieldName("meal_products");
      jsonGenerator.writeStartObject();
      // Keys come out in HashMap iteration order, so the order of keys in the source JSON is not
      // kept.
      for (java.util.Map.Entry<String, FoodMealJsonModel> entry0 : map0.entrySet()) {
        jsonGenerator.writeFieldName(entry0.getKey().toString());
        if (entry0.getValue() != null) {
          FOOD_MEAL_MAPPER.serialize(entry0.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    Map<String, Float> map1 = object.nutritionValues;
    if (map1 != null) {
      jsonGenerator.writeFieldName("nutrition_values");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, Float> entry1 : map1.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          // Each value is written as a float, the precision it was narrowed to while parsing.
          jsonGenerator.writeNumber(entry1.getValue().floatValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    Map<String, FoodPortionJsonModel> map2 = object.portions;
    if (map2 != null) {
      jsonGenerator.writeFieldName("portions");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, FoodPortionJsonModel> entry2 : map2.entrySet()) {
        jsonGenerator.writeFieldName(entry2.getKey().toString());
        if (entry2.getValue() != null) {
          FOOD_PORTION_MAPPER.serialize(entry2.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.searchField != null) {
      jsonGenerator.writeStringField("searchfield", object.searchField);
    }
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    jsonGenerator.writeNumberField("type", object.type);
    if (object.urlId != null) {
      jsonGenerator.writeStringField("url_id", object.urlId);
    }
    jsonGenerator.writeNumberField("user_id_owner", object.userIdOwner);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
