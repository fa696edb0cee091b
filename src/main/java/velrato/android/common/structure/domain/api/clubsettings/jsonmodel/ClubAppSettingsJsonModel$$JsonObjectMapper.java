/*
 * Maps the club app settings object: a club id, a nested custom home screen block and a list of
 * navigation items. parseField reads the id itself and hands the nested block and each list
 * element to the static mappers for CustomHomeScreenSettingsJsonModel and NavigationItemJsonModel.
 * serialize mirrors this, always writing club_id and leaving out the block or the list when it is
 * null.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubAppSettingsJsonModel$$JsonObjectMapper extends JsonMapper<ClubAppSettingsJsonModel> {
    private static final JsonMapper<CustomHomeScreenSettingsJsonModel> CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CustomHomeScreenSettingsJsonModel.class);
    private static final JsonMapper<NavigationItemJsonModel> NAVIGATION_ITEM_JSON_MODEL_MAPPER = LoganSquare.mapperFor(NavigationItemJsonModel.class);

    @Override
    public final ClubAppSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubAppSettingsJsonModel instance = new ClubAppSettingsJsonModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object input returns null. If the value is an array, it is skipped so the
            // caller's parser stays aligned.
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
    public final void parseField(ClubAppSettingsJsonModel clubAppSettingsJsonModel, String jsonField, JsonParser jsonParser) throws IOException {
        if ("club_id".equals(jsonField)) {
            clubAppSettingsJsonModel.clubId = jsonParser.getValueAsLong();
        } else if ("custom_homescreen_settings".equals(jsonField)) {
            // A JSON null, or any non-object value, gives null here, because the nested mapper
            // only builds an instance from an object.
            clubAppSettingsJsonModel.customHomeScreenSettings = CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER.parse(jsonParser);
        } else if ("navigation_items".equals(jsonField)) {
            // Only an array fills the list. For example, "navigation_items": [] yields an empty
            // list, while null or a scalar yields null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NavigationItemJsonModel> navigationItems = new ArrayList<NavigationItemJsonModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element in the JSON array is stored as a null entry.
                    navigationItems.add(NAVIGATION_ITEM_JSON_MODEL_MAPPER.parse(jsonParser));
                }
                clubAppSettingsJsonModel.navigationItems = navigationItems;
                // Returning here keeps the filled list from being overwritten by the null
                // assignment below.
                return;
            }
            clubAppSettingsJsonModel.navigationItems = null;
        }
    }

    @Override
    public final void serialize(ClubAppSettingsJsonModel clubAppSettingsJsonModel, JsonGenerator jSONgenerator, boolean isRoot) throws IOException {
        if (isRoot) {
            jSONgenerator.writeStartObject();
        }
        // clubId is a primitive, so it is always written, as 0 if the key was absent on input.
        jSONgenerator.writeNumberField("club_id", clubAppSettingsJsonModel.clubId);
        if (clubAppSettingsJsonModel.customHomeScreenSettings != null) {
            jSONgenerator.writeFieldName("custom_homescreen_settings");
            CUSTOM_HOME_SCREEN_SETTINGS_JSON_MODEL_MAPPER.serialize(clubAppSettingsJsonModel.customHomeScreenSettings, jSONgenerator, true);
        }
        List<NavigationItemJsonModel> navigationItems = clubAppSettingsJsonModel.navigationItems;
        if (navigationItems != null) {
            jSONgenerator.writeFieldName("navigation_items");
            jSONgenerator.writeStartArray();
            for (NavigationItemJsonModel elem : navigationItems) {
                if (elem != null) {
                    // Null elements are skipped, so the written array can be shorter than the
                    // list.
                    NAVIGATION_ITEM_JSON_MODEL_MAPPER.serialize(elem, jSONgenerator, true);
                }
            }
            jSONgenerator.writeEndArray();
        }
        if (isRoot) {
            jSONgenerator.writeEndObject();
        }
    }
}
