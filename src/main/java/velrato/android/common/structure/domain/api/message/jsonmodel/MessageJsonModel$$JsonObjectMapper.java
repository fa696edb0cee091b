package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageJsonModel$$JsonObjectMapper extends JsonMapper<MessageJsonModel> {
    @Override
    public final MessageJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        MessageJsonModel instance = new MessageJsonModel();
        // A fresh parser has no current token yet, so advance once to reach the first token.
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Anything other than an object, such as a null entry in a list, is skipped and yields
        // null instead of an instance.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each pass reads a field name, steps onto its value, parses it, then skips any children
        // so unknown nested values do not derail the loop.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(MessageJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.a((String) null);
        } else if ("image_height".equals(fieldName)) {
            // An explicit JSON null overwrites the default 0 with null, unlike a missing key which
            // keeps 0.
            instance.imageHeight = jsonParser.c() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null;
        } else if ("image_width".equals(fieldName)) {
            instance.imageWidth = jsonParser.c() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null;
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.a((String) null);
        } else if ("message_id".equals(fieldName)) {
            instance.messageId = jsonParser.k();
        } else if ("nr_comments".equals(fieldName)) {
            instance.nrComments = jsonParser.k();
        } else if ("nr_likes".equals(fieldName)) {
            instance.nrLikes = jsonParser.k();
        } else if ("posted_by_employee".equals(fieldName)) {
            instance.postedByEmployee = jsonParser.n();
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.k();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.a((String) null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.a((String) null);
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.k();
        } else if ("user_liked".equals(fieldName)) {
            instance.userLiked = jsonParser.k();
        } else if ("video_url".equals(fieldName)) {
            // Unrecognised field names are ignored and leave the instance defaults untouched.
            instance.videoUrl = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(MessageJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // False when the caller has already opened the enclosing object, as a subclass mapper
        // does.
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }

        // Null strings and dimensions are left out entirely rather than written as JSON null;
        // primitive fields are always written.
        if (object.image != null) {
            jsonGenerator.a("image", object.image);
        }
        if (object.imageHeight != null) {
            jsonGenerator.a("image_height", object.imageHeight.intValue());
        }
        if (object.imageWidth != null) {
            jsonGenerator.a("image_width", object.imageWidth.intValue());
        }
        if (object.message != null) {
            jsonGenerator.a("message", object.message);
        }
        jsonGenerator.a("message_id", object.messageId);
        jsonGenerator.a("nr_comments", object.nrComments);
        jsonGenerator.a("nr_likes", object.nrLikes);
        jsonGenerator.a("posted_by_employee", object.postedByEmployee);
        jsonGenerator.a("timestamp", object.timestamp);
        if (object.userAvatar != null) {
            jsonGenerator.a("user_avatar", object.userAvatar);
        }
        if (object.userDisplayname != null) {
            jsonGenerator.a("user_displayname", object.userDisplayname);
        }
        jsonGenerator.a("user_id", object.userId);
        jsonGenerator.a("user_liked", object.userLiked);
        if (object.videoUrl != null) {
            jsonGenerator.a("video_url", object.videoUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.e();
        }
    }
}
