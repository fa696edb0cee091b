/*
 * Reads and writes NotificationJsonModel with Jackson's streaming API under LoganSquare's
 * JsonMapper contract. parse moves through one object and routes each key to parseField. serialize
 * writes the fields in alphabetical key order. The JSON keys are snake_case while several Java
 * fields are camelCase, so the key strings here, not the field names, decide what is read and
 * written.
 */
package velrato.android.virtuagym.structure.domain.api.notification.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationJsonModel$$JsonObjectMapper extends JsonMapper<NotificationJsonModel> {
    @Override
    public final NotificationJsonModel parse(JsonParser jsonParser) throws IOException {
        NotificationJsonModel notificationJsonModel = new NotificationJsonModel();
        // Advances a parser that has not started yet, so the check below sees the first real
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input such as null or an array returns null after skipping the value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop runs until the object's closing brace. Each pass reads a key, steps onto its
        // value and fills one field.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(notificationJsonModel, fieldName, jsonParser);
            // Steps over any nested object or array value, so unknown structured values do not
            // break the key-by-key walk.
            jsonParser.skipChildren();
        }
        return notificationJsonModel;
    }

    @Override
    public final void parseField(NotificationJsonModel notificationJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys with no branch are ignored, which leaves that field at its default.
        if ("clicked".equals(fieldName)) {
            // The three booleans read as false when the value is null or not a true value.
            notificationJsonModel.clicked = jsonParser.getValueAsBoolean();
        } else if ("deeplink".equals(fieldName)) {
            notificationJsonModel.deeplink = jsonParser.getValueAsString((String) null);
        } else if ("deleted".equals(fieldName)) {
            notificationJsonModel.deleted = jsonParser.getValueAsBoolean();
        } else if ("notification_image".equals(fieldName)) {
            notificationJsonModel.notificationImage = jsonParser.getValueAsString((String) null);
        } else if ("notification_text".equals(fieldName)) {
            notificationJsonModel.notificationText = jsonParser.getValueAsString((String) null);
        } else if ("push_notification_guid".equals(fieldName)) {
            notificationJsonModel.pushNotificationGuid = jsonParser.getValueAsString((String) null);
        } else if ("timestamp".equals(fieldName)) {
            // A null or unreadable timestamp reads as 0.
            notificationJsonModel.timestamp = jsonParser.getValueAsLong();
        } else if ("viewed".equals(fieldName)) {
            notificationJsonModel.viewed = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(NotificationJsonModel notificationJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Booleans and the timestamp are always written. The string fields are written only when
        // they are not null.
        generator.writeBooleanField("clicked", notificationJsonModel.clicked);
        if (notificationJsonModel.deeplink != null) {
            generator.writeStringField("deeplink", notificationJsonModel.deeplink);
        }
        generator.writeBooleanField("deleted", notificationJsonModel.deleted);
        if (notificationJsonModel.notificationImage != null) {
            generator.writeStringField("notification_image", notificationJsonModel.notificationImage);
        }
        if (notificationJsonModel.notificationText != null) {
            generator.writeStringField("notification_text", notificationJsonModel.notificationText);
        }
        if (notificationJsonModel.pushNotificationGuid != null) {
            generator.writeStringField("push_notification_guid", notificationJsonModel.pushNotificationGuid);
        }
        generator.writeNumberField("timestamp", notificationJsonModel.timestamp);
        generator.writeBooleanField("viewed", notificationJsonModel.viewed);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
