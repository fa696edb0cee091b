/*
 * Reads and writes BannerJsonModel JSON for LoganSquare. parse walks one object's keys and hands
 * each value to parseField, which stores it in the field the model's annotation names and skips
 * unknown keys. serialize writes the fields back under the same keys. Keys map as the model
 * declares, so image fills text, link fills imageUrl and target fills order. Nullable fields are
 * left out on write when null, and set to null on read when the JSON holds null.
 */
package velrato.android.common.structure.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BannerJsonModel$$JsonObjectMapper extends JsonMapper<BannerJsonModel> {
    @Override
    public final BannerJsonModel parse(JsonParser jsonParser) throws IOException {
        BannerJsonModel instance = new BannerJsonModel();
        // A fresh parser has no current token yet. Advancing once lets the same method serve a
        // top-level call and a nested call already standing on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null, a number or an array, is skipped whole.
        // The caller then gets null instead of an empty banner.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key to its value, so parseField reads the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When the value is an object or array that parseField did not read, this jumps to its
            // end, so the next nextToken lands on the following key. On a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(BannerJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsLong gives 0 for a null or non-numeric value instead of throwing.
            instance.id = jsonParser.getValueAsLong();
        } else if ("title".equals(fieldName)) {
            // With a null default, a JSON null or an object value leaves title null.
            instance.title = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        } else if ("link".equals(fieldName)) {
            instance.imageUrl = jsonParser.getValueAsString(null);
        } else if ("app_link".equals(fieldName)) {
            instance.buttonText = jsonParser.getValueAsString(null);
        } else if ("app_link_data".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("valid_from".equals(fieldName)) {
            // The null check comes first because getValueAsLong would turn null into 0. The boxed
            // Long keeps a missing date apart from 0, so valid_from: null stays null, while
            // 1500000000 becomes that Long.
            instance.startDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
        } else if ("valid_till".equals(fieldName)) {
            instance.endDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
        } else if ("club_id".equals(fieldName)) {
            // Same null check as the dates, so a JSON null keeps clubId null rather than 0.
            instance.clubId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
        } else if ("target".equals(fieldName)) {
            instance.order = jsonParser.getValueAsString(null);
        } else if ("deleted".equals(fieldName)) {
            // A missing or null deleted stays 0.
            instance.deleted = jsonParser.getValueAsInt();
        } else if ("modified".equals(fieldName)) {
            instance.modified = jsonParser.getValueAsLong();
        } else if ("created".equals(fieldName)) {
            instance.created = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(BannerJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // id, deleted, modified and created are primitives, so they are always written, as 0 when
        // unset.
        jsonGenerator.writeNumberField("id", object.id);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("image", object.text);
        }
        if (object.imageUrl != null) {
            jsonGenerator.writeStringField("link", object.imageUrl);
        }
        if (object.buttonText != null) {
            jsonGenerator.writeStringField("app_link", object.buttonText);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("app_link_data", object.url);
        }
        // Dates and club id are boxed and are unboxed for writeNumberField. The null checks before
        // them keep a null from being unboxed.
        if (object.startDate != null) {
            jsonGenerator.writeNumberField("valid_from", object.startDate);
        }
        if (object.endDate != null) {
            jsonGenerator.writeNumberField("valid_till", object.endDate);
        }
        if (object.clubId != null) {
            jsonGenerator.writeNumberField("club_id", object.clubId);
        }
        if (object.order != null) {
            jsonGenerator.writeStringField("target", object.order);
        }
        jsonGenerator.writeNumberField("deleted", object.deleted);
        jsonGenerator.writeNumberField("modified", object.modified);
        jsonGenerator.writeNumberField("created", object.created);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
