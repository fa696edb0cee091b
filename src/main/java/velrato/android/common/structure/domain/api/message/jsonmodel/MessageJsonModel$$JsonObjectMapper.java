/*
 * Converts JSON objects to and from MessageJsonModel instances by driving a Jackson streaming
 * parser and generator under LoganSquare's JsonMapper contract. parse walks the fields of one
 * object and hands each key and its value token to parseField, which matches the snake_case key
 * and stores the value in the matching field; keys it does not know are ignored. serialize writes
 * the fields back in a fixed order. It leaves out null strings and null image dimensions but
 * always writes the primitive fields.
 */
package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageJsonModel$$JsonObjectMapper extends JsonMapper<MessageJsonModel> {
    @Override
    public final MessageJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // The instance is built before the token checks, but it is discarded when the input is not
        // an object.
        MessageJsonModel instance = new MessageJsonModel();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; a parser already positioned by a caller is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, scalar or array here gives null instead of a model; skipChildren moves past
        // the whole array so the caller's position stays consistent.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME token, steps onto its value, and lets parseField consume
        // that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When an ignored key holds an object or array, this skips to its closing token so the
            // next nextToken lands on the following field name; for scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(MessageJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            // A JSON null yields null here instead of a string.
            instance.image = jsonParser.getValueAsString((String) null);
        } else if ("image_height".equals(fieldName)) {
            // getValueAsInt alone would turn a JSON null into 0, so the token check keeps null
            // distinct, overriding the model's default of 0.
            instance.imageHeight = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("image_width".equals(fieldName)) {
            instance.imageWidth = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString((String) null);
        } else if ("message_id".equals(fieldName)) {
            // Non-numeric values and null become 0, while a numeric string such as "42" parses to
            // 42.
            instance.messageId = jsonParser.getValueAsInt();
        } else if ("nr_comments".equals(fieldName)) {
            instance.nrComments = jsonParser.getValueAsInt();
        } else if ("nr_likes".equals(fieldName)) {
            instance.nrLikes = jsonParser.getValueAsInt();
        } else if ("posted_by_employee".equals(fieldName)) {
            // A JSON true or a non-zero integer gives true; null or a missing value gives false.
            instance.postedByEmployee = jsonParser.getValueAsBoolean();
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.getValueAsInt();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString((String) null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.getValueAsString((String) null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        } else if ("user_liked".equals(fieldName)) {
            // user_liked is read as a number, not as a JSON boolean.
            instance.userLiked = jsonParser.getValueAsInt();
        } else if ("video_url".equals(fieldName)) {
            instance.videoUrl = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(MessageJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are omitted entirely rather than written as JSON null.
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.imageHeight != null) {
            jsonGenerator.writeNumberField("image_height", object.imageHeight.intValue());
        }
        if (object.imageWidth != null) {
            jsonGenerator.writeNumberField("image_width", object.imageWidth.intValue());
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        // Primitive fields are always written, so a model that was never filled still emits, for
        // example, "message_id":0.
        jsonGenerator.writeNumberField("message_id", object.messageId);
        jsonGenerator.writeNumberField("nr_comments", object.nrComments);
        jsonGenerator.writeNumberField("nr_likes", object.nrLikes);
        jsonGenerator.writeBooleanField("posted_by_employee", object.postedByEmployee);
        jsonGenerator.writeNumberField("timestamp", object.timestamp);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userDisplayname != null) {
            jsonGenerator.writeStringField("user_displayname", object.userDisplayname);
        }
        jsonGenerator.writeNumberField("user_id", object.userId);
        jsonGenerator.writeNumberField("user_liked", object.userLiked);
        if (object.videoUrl != null) {
            jsonGenerator.writeStringField("video_url", object.videoUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
