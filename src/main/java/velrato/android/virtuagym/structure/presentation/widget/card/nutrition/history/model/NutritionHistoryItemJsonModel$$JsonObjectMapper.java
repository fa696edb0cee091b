/*
 * Reads and writes NutritionHistoryItemJsonModel as one JSON object through Jackson's streaming
 * parser and generator for LoganSquare. parse walks the object key by key and hands each value to
 * parseField, which fills the matching model field. serialize writes the same five keys back, and
 * any other key is skipped on reading.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NutritionHistoryItemJsonModel$$JsonObjectMapper extends JsonMapper<NutritionHistoryItemJsonModel> {
    @Override
    public final NutritionHistoryItemJsonModel parse(JsonParser jsonParser) throws IOException {
        NutritionHistoryItemJsonModel nutritionHistoryItemJsonModel = new NutritionHistoryItemJsonModel();
        // A fresh parser has no current token, so one is read to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as a JSON null or an array, is skipped whole and null is returned
        // rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(nutritionHistoryItemJsonModel, fieldName, jsonParser);
            // After parseField, an object or array value is skipped whole, so nested data under an
            // unknown key is passed over and the loop stays on the outer object's keys.
            jsonParser.skipChildren();
        }
        return nutritionHistoryItemJsonModel;
    }

    @Override
    public final void parseField(NutritionHistoryItemJsonModel nutritionHistoryItemJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        if ("calories".equals(fieldName)) {
            // getValueAsInt gives 0 for a value it can't convert, such as null or non-numeric
            // text, so such amounts read as 0.
            nutritionHistoryItemJsonModel.calories = jsonParser.getValueAsInt();
        } else if ("carbs".equals(fieldName)) {
            nutritionHistoryItemJsonModel.carbs = jsonParser.getValueAsInt();
        } else if ("date".equals(fieldName)) {
            // With null as the default, a JSON null or a non-scalar date leaves dateTimeStamp
            // null.
            nutritionHistoryItemJsonModel.dateTimeStamp = jsonParser.getValueAsString((String) null);
        } else if ("fat".equals(fieldName)) {
            nutritionHistoryItemJsonModel.fat = jsonParser.getValueAsInt();
        } else if ("protein".equals(fieldName)) {
            nutritionHistoryItemJsonModel.protein = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(NutritionHistoryItemJsonModel nutritionHistoryItemJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("calories", nutritionHistoryItemJsonModel.calories);
        generator.writeNumberField("carbs", nutritionHistoryItemJsonModel.carbs);
        // The date is written only when set, but the four amounts are always written, as 0 when
        // never filled.
        if (nutritionHistoryItemJsonModel.dateTimeStamp != null) {
            generator.writeStringField("date", nutritionHistoryItemJsonModel.dateTimeStamp);
        }
        generator.writeNumberField("fat", nutritionHistoryItemJsonModel.fat);
        generator.writeNumberField("protein", nutritionHistoryItemJsonModel.protein);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
