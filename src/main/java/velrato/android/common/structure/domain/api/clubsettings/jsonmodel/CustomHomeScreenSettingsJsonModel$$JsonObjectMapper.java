/*
 * Reads and writes the custom home screen settings object. parse loops over the keys, and
 * parseField fills a new CustomHomeScreenSettingsJsonModel. It keeps strings as given, converts
 * the overlay opacity to a nullable Float, and reads the item count and the two flags as
 * primitives. Keys it does not know are skipped. serialize omits each string and the opacity when
 * null, but always writes items_per_row and both flags.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomHomeScreenSettingsJsonModel$$JsonObjectMapper extends JsonMapper<CustomHomeScreenSettingsJsonModel> {
    @Override
    public final CustomHomeScreenSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
        CustomHomeScreenSettingsJsonModel instance = new CustomHomeScreenSettingsJsonModel();
        // A fresh parser has no current token yet, so it is advanced once before checking for an
        // object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a JSON null or any other non-object value, skipping an array so the
        // caller can continue.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past an unread object or array value of an unknown key. After scalars or a
            // nested parse it has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(CustomHomeScreenSettingsJsonModel customHomeScreenSettingsJsonModel, String jsonField, JsonParser jsonParser) throws IOException {
        if ("background_color".equals(jsonField)) {
            // Colors, the image and type values are kept as raw strings. A JSON null or non-scalar
            // value gives null.
            customHomeScreenSettingsJsonModel.backgroundColor = jsonParser.getValueAsString(null);
        } else if ("background_image".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.backgroundImage = jsonParser.getValueAsString(null);
        } else if ("background_overlay_color".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.backgroundOverlayColor = jsonParser.getValueAsString(null);
        } else if ("background_overlay_opacity".equals(jsonField)) {
            // An explicit null leaves the opacity null, which is distinct from 0. Otherwise the
            // number is read as a double and narrowed to a float, so 0.35 becomes 0.35f. A value
            // that cannot be read as a number comes back as 0.0.
            customHomeScreenSettingsJsonModel.backgroundOverlayOpacity = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
        } else if ("header_background_type".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.headerBackgroundType = jsonParser.getValueAsString(null);
        } else if ("homescreen_items_shape".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.homescreenItemsShape = jsonParser.getValueAsString(null);
        } else if ("homescreen_tile_border_color".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.homescreenTileBorderColor = jsonParser.getValueAsString(null);
        } else if ("horizontal_text_alignment".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.horizontalTextAlignment = jsonParser.getValueAsString(null);
        } else if ("items_per_row".equals(jsonField)) {
            // A JSON null gives 0, and a fractional number is truncated by the int conversion, so
            // 2.7 gives 2.
            customHomeScreenSettingsJsonModel.itemsPerRow = jsonParser.getValueAsInt();
        } else if ("text_shadow_enabled".equals(jsonField)) {
            // Both flags accept true/false and also numbers, where any non-zero integer reads as
            // true. A null value reads as false.
            customHomeScreenSettingsJsonModel.textShadowEnabled = jsonParser.getValueAsBoolean();
        } else if ("use_background_image".equals(jsonField)) {
            customHomeScreenSettingsJsonModel.useBackgroundImage = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(CustomHomeScreenSettingsJsonModel customHomeScreenSettingsJsonModel, JsonGenerator jSONgenerator, boolean isRoot) throws IOException {
        if (isRoot) {
            jSONgenerator.writeStartObject();
        }
        if (customHomeScreenSettingsJsonModel.backgroundColor != null) {
            jSONgenerator.writeStringField("background_color", customHomeScreenSettingsJsonModel.backgroundColor);
        }
        if (customHomeScreenSettingsJsonModel.backgroundImage != null) {
            jSONgenerator.writeStringField("background_image", customHomeScreenSettingsJsonModel.backgroundImage);
        }
        if (customHomeScreenSettingsJsonModel.backgroundOverlayColor != null) {
            jSONgenerator.writeStringField("background_overlay_color", customHomeScreenSettingsJsonModel.backgroundOverlayColor);
        }
        if (customHomeScreenSettingsJsonModel.backgroundOverlayOpacity != null) {
            // Written through floatValue, so the output is the stored float rather than the double
            // that was read.
            jSONgenerator.writeNumberField("background_overlay_opacity", customHomeScreenSettingsJsonModel.backgroundOverlayOpacity.floatValue());
        }
        if (customHomeScreenSettingsJsonModel.headerBackgroundType != null) {
            jSONgenerator.writeStringField("header_background_type", customHomeScreenSettingsJsonModel.headerBackgroundType);
        }
        if (customHomeScreenSettingsJsonModel.homescreenItemsShape != null) {
            jSONgenerator.writeStringField("homescreen_items_shape", customHomeScreenSettingsJsonModel.homescreenItemsShape);
        }
        if (customHomeScreenSettingsJsonModel.homescreenTileBorderColor != null) {
            jSONgenerator.writeStringField("homescreen_tile_border_color", customHomeScreenSettingsJsonModel.homescreenTileBorderColor);
        }
        if (customHomeScreenSettingsJsonModel.horizontalTextAlignment != null) {
            jSONgenerator.writeStringField("horizontal_text_alignment", customHomeScreenSettingsJsonModel.horizontalTextAlignment);
        }
        // Primitives are written unconditionally, so an object that lacked these keys is written
        // back with 0 and false.
        jSONgenerator.writeNumberField("items_per_row", customHomeScreenSettingsJsonModel.itemsPerRow);
        jSONgenerator.writeBooleanField("text_shadow_enabled", customHomeScreenSettingsJsonModel.textShadowEnabled);
        jSONgenerator.writeBooleanField("use_background_image", customHomeScreenSettingsJsonModel.useBackgroundImage);
        if (isRoot) {
            jSONgenerator.writeEndObject();
        }
    }
}
