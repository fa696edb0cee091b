/*
 * Converts FoodPlanJsonModel to and from JSON with Jackson's streaming API. parse checks that the
 * input is an object, then calls parseField for each key; parseField picks the target field by key
 * name and converts the value to that field's type, and serialize writes the fields back under the
 * same keys. The two boxed fields, id and the one under "user_id", can be null and are then left
 * out. Every primitive field is always written, so keys that were absent come back as zeros.
 */
package velrato.android.common.structure.domain.api.foodplan.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FoodPlanJsonModel$$JsonObjectMapper extends JsonMapper<FoodPlanJsonModel> {
    @Override
    public final FoodPlanJsonModel parse(JsonParser jsonParser) throws IOException {
        FoodPlanJsonModel instance = new FoodPlanJsonModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Stops at the END_OBJECT that closes this object; nested values were consumed or skipped
        // in the pass that read their key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(FoodPlanJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // An explicit JSON null keeps id null; any other value goes through getValueAsLong, so
            // "id": "17" becomes 17 and a value that is not a number becomes 0.
            instance.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
        } else if ("user_id".equals(fieldName)) {
            // Same null rule as id, but narrowed to an int through getValueAsInt.
            instance.sortOrder = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
        } else if ("diet_id".equals(fieldName)) {
            // getValueAsString(null) maps JSON null to null and renders a number as its text.
            instance.dietId = jsonParser.getValueAsString(null);
        } else if ("pref_weight".equals(fieldName)) {
            // The double is narrowed to float, so 72.25 is kept exactly while a value like 0.1 is
            // rounded to the nearest float.
            instance.weight = (float) jsonParser.getValueAsDouble();
        } else if ("calories".equals(fieldName)) {
            // Primitive int fields have no null state: JSON null, false or non-numeric text give
            // 0, true gives 1, and a fraction is truncated, so 1850.9 becomes 1850.
            instance.calories = jsonParser.getValueAsInt();
        } else if ("carbs".equals(fieldName)) {
            instance.carbs = jsonParser.getValueAsInt();
        } else if ("protein".equals(fieldName)) {
            instance.protein = jsonParser.getValueAsInt();
        } else if ("fats".equals(fieldName)) {
            instance.fat = jsonParser.getValueAsInt();
        } else if ("daily_need".equals(fieldName)) {
            instance.duration = jsonParser.getValueAsInt();
        } else if ("start_date".equals(fieldName)) {
            instance.proteinShare = jsonParser.getValueAsInt();
        } else if ("end_date".equals(fieldName)) {
            instance.fatShare = jsonParser.getValueAsInt();
        } else if ("workhours".equals(fieldName)) {
            instance.breakfast = jsonParser.getValueAsInt();
        } else if ("workdays".equals(fieldName)) {
            instance.lunch = jsonParser.getValueAsInt();
        } else if ("sleeptime".equals(fieldName)) {
            instance.dinner = jsonParser.getValueAsInt();
        } else if ("active_type".equals(fieldName)) {
            instance.snack = jsonParser.getValueAsInt();
        } else if ("work_type".equals(fieldName)) {
            instance.water = jsonParser.getValueAsInt();
        } else if ("timestamp_created".equals(fieldName)) {
            instance.carbsShare = jsonParser.getValueAsInt();
        } else if ("timestamp_edit".equals(fieldName)) {
            // A key not listed here falls through every branch and is ignored.
            instance.fiberShare = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(FoodPlanJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Boxed fields are written only when set, since unboxing a null id for writeNumberField
        // would throw a NullPointerException.
        if (object.id != null) {
            jsonGenerator.writeNumberField("id", object.id);
        }
        if (object.sortOrder != null) {
            jsonGenerator.writeNumberField("user_id", object.sortOrder);
        }
        if (object.dietId != null) {
            jsonGenerator.writeStringField("diet_id", object.dietId);
        }
        // Primitive fields are always written, so a plan parsed from JSON that lacked "calories"
        // is written back with "calories": 0.
        jsonGenerator.writeNumberField("pref_weight", object.weight);
        jsonGenerator.writeNumberField("calories", object.calories);
        jsonGenerator.writeNumberField("carbs", object.carbs);
        jsonGenerator.writeNumberField("protein", object.protein);
        jsonGenerator.writeNumberField("fats", object.fat);
        jsonGenerator.writeNumberField("daily_need", object.duration);
        jsonGenerator.writeNumberField("start_date", object.proteinShare);
        jsonGenerator.writeNumberField("end_date", object.fatShare);
        jsonGenerator.writeNumberField("workhours", object.breakfast);
        jsonGenerator.writeNumberField("workdays", object.lunch);
        jsonGenerator.writeNumberField("sleeptime", object.dinner);
        jsonGenerator.writeNumberField("active_type", object.snack);
        jsonGenerator.writeNumberField("work_type", object.water);
        jsonGenerator.writeNumberField("timestamp_created", object.carbsShare);
        jsonGenerator.writeNumberField("timestamp_edit", object.fiberShare);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
