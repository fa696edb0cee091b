/*
 * Reads and writes one navigation item: its links, labels, pictures and icon, its home screen and
 * menu order and visibility, and the deleted, pro_only and id values. parse walks the object's
 * keys, and parseField sets the matching field of a new NavigationItemJsonModel, ignoring keys it
 * does not list. serialize writes strings only when non-null but always writes every number and
 * boolean, so a parsed item missing those keys is written with 0 or false.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavigationItemJsonModel$$JsonObjectMapper extends JsonMapper<NavigationItemJsonModel> {
    @Override
    public final NavigationItemJsonModel parse(JsonParser jsonParser) throws IOException {
        NavigationItemJsonModel instance = new NavigationItemJsonModel();
        // Advances a parser that has not read a token yet, so the object check below sees the
        // first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object values, including JSON null elements of the navigation_items array, produce
        // null rather than an item.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested content of an unknown key whose value is an object or array, so the
            // loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(NavigationItemJsonModel navigationItemJsonModel, String jsonField, JsonParser jsonParser) throws IOException {
        if ("android_link".equals(jsonField)) {
            // Links and labels keep the text form of any scalar value, so a numeric 12 becomes
            // "12". Null and non-scalar values give null.
            navigationItemJsonModel.androidLink = jsonParser.getValueAsString(null);
        } else if ("deleted".equals(jsonField)) {
            // deleted is kept as an int. A JSON boolean also works here, with true read as 1 and
            // false as 0, and null gives 0.
            navigationItemJsonModel.deleted = jsonParser.getValueAsInt();
        } else if ("home_screen_label".equals(jsonField)) {
            navigationItemJsonModel.homeScreenLabel = jsonParser.getValueAsString(null);
        } else if ("home_screen_order".equals(jsonField)) {
            // Order values are ints, and a missing or null value leaves 0.
            navigationItemJsonModel.homeScreenOrder = jsonParser.getValueAsInt();
        } else if ("home_screen_picture_android".equals(jsonField)) {
            navigationItemJsonModel.homeScreenPictureAndroid = jsonParser.getValueAsString(null);
        } else if ("home_screen_picture_ios".equals(jsonField)) {
            navigationItemJsonModel.homeScreenPictureIos = jsonParser.getValueAsString(null);
        } else if ("home_screen_visible".equals(jsonField)) {
            // Visibility flags also read numbers, where 1 becomes true and 0 false. A null value
            // gives false.
            navigationItemJsonModel.homeScreenVisible = jsonParser.getValueAsBoolean();
        } else if ("ios_link".equals(jsonField)) {
            navigationItemJsonModel.iosLink = jsonParser.getValueAsString(null);
        } else if ("item_background_color".equals(jsonField)) {
            navigationItemJsonModel.itemBackgroundColor = jsonParser.getValueAsString(null);
        } else if ("menu_item_bottom_divider".equals(jsonField)) {
            navigationItemJsonModel.menuItemBottomDivider = jsonParser.getValueAsBoolean();
        } else if ("menu_item_icon_android".equals(jsonField)) {
            navigationItemJsonModel.menuItemIconAndroid = jsonParser.getValueAsString(null);
        } else if ("menu_item_label".equals(jsonField)) {
            navigationItemJsonModel.menuItemLabel = jsonParser.getValueAsString(null);
        } else if ("menu_item_order".equals(jsonField)) {
            navigationItemJsonModel.menuItemOrder = jsonParser.getValueAsInt();
        } else if ("menu_item_visible".equals(jsonField)) {
            navigationItemJsonModel.menuItemVisible = jsonParser.getValueAsBoolean();
        } else if ("navigation_item_id".equals(jsonField)) {
            // The id is a long, so values beyond the int range, such as 3000000000, are kept
            // intact.
            navigationItemJsonModel.navigationItemId = jsonParser.getValueAsLong();
        } else if ("pro_only".equals(jsonField)) {
            // pro_only is read the same way as deleted, as an int rather than a boolean.
            navigationItemJsonModel.proOnly = jsonParser.getValueAsInt();
        } else if ("web_link_authentication_method".equals(jsonField)) {
            navigationItemJsonModel.webLinkAuthenticationMethod = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(NavigationItemJsonModel navigationItemJsonModel, JsonGenerator jSONgenerator, boolean isRoot) throws IOException {
        if (isRoot) {
            jSONgenerator.writeStartObject();
        }
        if (navigationItemJsonModel.androidLink != null) {
            jSONgenerator.writeStringField("android_link", navigationItemJsonModel.androidLink);
        }
        // deleted, the two orders, pro_only and the id are primitives and are always written, as 0
        // when unset.
        jSONgenerator.writeNumberField("deleted", navigationItemJsonModel.deleted);
        if (navigationItemJsonModel.homeScreenLabel != null) {
            jSONgenerator.writeStringField("home_screen_label", navigationItemJsonModel.homeScreenLabel);
        }
        jSONgenerator.writeNumberField("home_screen_order", navigationItemJsonModel.homeScreenOrder);
        if (navigationItemJsonModel.homeScreenPictureAndroid != null) {
            jSONgenerator.writeStringField("home_screen_picture_android", navigationItemJsonModel.homeScreenPictureAndroid);
        }
        if (navigationItemJsonModel.homeScreenPictureIos != null) {
            jSONgenerator.writeStringField("home_screen_picture_ios", navigationItemJsonModel.homeScreenPictureIos);
        }
        // Booleans are written as JSON true/false, not as the numbers they may have been read
        // from.
        jSONgenerator.writeBooleanField("home_screen_visible", navigationItemJsonModel.homeScreenVisible);
        if (navigationItemJsonModel.iosLink != null) {
            jSONgenerator.writeStringField("ios_link", navigationItemJsonModel.iosLink);
        }
        if (navigationItemJsonModel.itemBackgroundColor != null) {
            jSONgenerator.writeStringField("item_background_color", navigationItemJsonModel.itemBackgroundColor);
        }
        jSONgenerator.writeBooleanField("menu_item_bottom_divider", navigationItemJsonModel.menuItemBottomDivider);
        if (navigationItemJsonModel.menuItemIconAndroid != null) {
            jSONgenerator.writeStringField("menu_item_icon_android", navigationItemJsonModel.menuItemIconAndroid);
        }
        if (navigationItemJsonModel.menuItemLabel != null) {
            jSONgenerator.writeStringField("menu_item_label", navigationItemJsonModel.menuItemLabel);
        }
        jSONgenerator.writeNumberField("menu_item_order", navigationItemJsonModel.menuItemOrder);
        jSONgenerator.writeBooleanField("menu_item_visible", navigationItemJsonModel.menuItemVisible);
        jSONgenerator.writeNumberField("navigation_item_id", navigationItemJsonModel.navigationItemId);
        jSONgenerator.writeNumberField("pro_only", navigationItemJsonModel.proOnly);
        // Like the other optional strings, this one is left out entirely when null instead of
        // being written as a JSON null.
        if (navigationItemJsonModel.webLinkAuthenticationMethod != null) {
            jSONgenerator.writeStringField("web_link_authentication_method", navigationItemJsonModel.webLinkAuthenticationMethod);
        }
        if (isRoot) {
            jSONgenerator.writeEndObject();
        }
    }
}
