/*
 * Converts SocialUpdateJsonModel objects to and from JSON objects for LoganSquare, using the
 * Jackson streaming parser and generator. parse walks the object's fields and dispatches each key
 * to parseField, which sets the matching model field. The activity_previews array is handed
 * element by element to the ActivityPreview mapper. serialize writes the fields back under the
 * same keys, so the key names in parseField and serialize must stay in step.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SocialUpdateJsonModel$$JsonObjectMapper extends JsonMapper<SocialUpdateJsonModel> {
  /**
   * The nested mapper is looked up once, when the class loads, and reused for every
   * activity_previews element in both directions.
   */
  private static final JsonMapper<ActivityPreview> ACTIVITY_PREVIEW_MAPPER = LoganSquare.mapperFor(ActivityPreview.class);

  @Override
  public SocialUpdateJsonModel parse(JsonParser jsonParser) throws IOException {
    SocialUpdateJsonModel instance = new SocialUpdateJsonModel();
    // A fresh parser has no current token yet, so it is advanced onto the first one before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a top-level null, is skipped and yields null instead of a model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips any array or object that parseField did not consume, so nested values under unknown
      // keys cannot be mistaken for fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_previews".equals(fieldName)) {
      // An array yields a new list. Any other token, including a JSON null, sets the field to
      // null, replacing the model's default empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityPreview> collection0 = new ArrayList<ActivityPreview>();
        // Each nextToken moves onto an element's first token, and the element mapper reads up to
        // that element's END_OBJECT. A non-object element makes the element mapper return null,
        // and that null is added. For example, [{"act_id":3},null] gives a two-entry list whose
        // second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityPreview item0 = ACTIVITY_PREVIEW_MAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.activityPreviews = collection0;
      } else {
        instance.activityPreviews = null;
      }
    } else if ("app_link".equals(fieldName)) {
      // A JSON null comes back as null here and overwrites the model's default empty string.
      // Numbers and booleans are returned as their text.
      instance.appLink = jsonParser.getValueAsString((String) null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString((String) null);
    } else if ("comment_timestamp".equals(fieldName)) {
      instance.commentTimestamp = jsonParser.getValueAsInt();
    } else if ("comment_user_avatar".equals(fieldName)) {
      instance.commentUserAvatar = jsonParser.getValueAsString((String) null);
    } else if ("comment_user_displayname".equals(fieldName)) {
      instance.commentUserDisplayName = jsonParser.getValueAsString((String) null);
    } else if ("comment_user_id".equals(fieldName)) {
      instance.commentUserId = jsonParser.getValueAsInt();
    } else if ("comments_allowed".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true or a non-zero integer, and false for false, 0
      // or null.
      instance.commentsAllowed = jsonParser.getValueAsBoolean();
    } else if ("detail_image".equals(fieldName)) {
      instance.detailImage = jsonParser.getValueAsString((String) null);
    } else if ("detail_subtitle".equals(fieldName)) {
      instance.detailSubtitle = jsonParser.getValueAsString((String) null);
    } else if ("detail_text".equals(fieldName)) {
      instance.detailText = jsonParser.getValueAsString((String) null);
    } else if ("detail_title".equals(fieldName)) {
      instance.detailTitle = jsonParser.getValueAsString((String) null);
    } else if ("highlighted_msg_app_link".equals(fieldName)) {
      instance.highlightedMessageAppLink = jsonParser.getValueAsString((String) null);
    } else if ("highlighted_msg_text".equals(fieldName)) {
      instance.highlightedMessageText = jsonParser.getValueAsString((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString((String) null);
    } else if ("image_height".equals(fieldName)) {
      instance.imageHeight = jsonParser.getValueAsInt();
    } else if ("image_width".equals(fieldName)) {
      instance.imageWidth = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString((String) null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsInt();
    } else if ("nr_comments".equals(fieldName)) {
      // Key and field names differ here and at nr_likes, the highlighted_msg keys and the
      // displayname keys. A rename must be made in both parseField and serialize.
      instance.commentCount = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.likeCount = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("posted_by_employee".equals(fieldName)) {
      instance.postedByEmployee = jsonParser.getValueAsBoolean();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsInt();
    } else if ("update_id".equals(fieldName)) {
      instance.updateId = jsonParser.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      // userLiked is an int. Jackson's getValueAsInt reads JSON true as 1 and false as 0, so a
      // boolean from the server still fits.
      instance.userLiked = jsonParser.getValueAsInt();
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so a caller can add them to an
   * object it has already opened.
   */
  @Override
  public void serialize(SocialUpdateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The array is written only when the list is non-null. Null entries are dropped, so a list
    // holding nulls comes back shorter after serializing and parsing again.
    List<ActivityPreview> list0 = object.activityPreviews;
    if (list0 != null) {
      jsonGenerator.writeFieldName("activity_previews");
      jsonGenerator.writeStartArray();

      for (ActivityPreview element0 : list0) {
        if (element0 != null) {
          // Passing true makes the element mapper write each preview's own braces.
          ACTIVITY_PREVIEW_MAPPER.serialize(element0, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.appLink != null) {
      jsonGenerator.writeStringField("app_link", object.appLink);
    }
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    // Numeric and boolean fields are always written, even when they hold 0 or false. String fields
    // are written only when non-null.
    jsonGenerator.writeNumberField("comment_timestamp", object.commentTimestamp);
    if (object.commentUserAvatar != null) {
      jsonGenerator.writeStringField("comment_user_avatar", object.commentUserAvatar);
    }
    if (object.commentUserDisplayName != null) {
      jsonGenerator.writeStringField("comment_user_displayname", object.commentUserDisplayName);
    }
    jsonGenerator.writeNumberField("comment_user_id", object.commentUserId);
    jsonGenerator.writeBooleanField("comments_allowed", object.commentsAllowed);
    if (object.detailImage != null) {
      jsonGenerator.writeStringField("detail_image", object.detailImage);
    }
    if (object.detailSubtitle != null) {
      jsonGenerator.writeStringField("detail_subtitle", object.detailSubtitle);
    }
    if (object.detailText != null) {
      jsonGenerator.writeStringField("detail_text", object.detailText);
    }
    if (object.detailTitle != null) {
      jsonGenerator.writeStringField("detail_title", object.detailTitle);
    }
    if (object.highlightedMessageAppLink != null) {
      jsonGenerator.writeStringField("highlighted_msg_app_link", object.highlightedMessageAppLink);
    }
    if (object.highlightedMessageText != null) {
      jsonGenerator.writeStringField("highlighted_msg_text", object.highlightedMessageText);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    jsonGenerator.writeNumberField("image_height", object.imageHeight);
    jsonGenerator.writeNumberField("image_width", object.imageWidth);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeNumberField("message_id", object.messageId);
    jsonGenerator.writeNumberField("nr_comments", object.commentCount);
    jsonGenerator.writeNumberField("nr_likes", object.likeCount);
    jsonGenerator.writeNumberField("order", object.order);
    jsonGenerator.writeBooleanField("posted_by_employee", object.postedByEmployee);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    jsonGenerator.writeNumberField("update_id", object.updateId);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
    }
    jsonGenerator.writeNumberField("user_id", object.userId);
    jsonGenerator.writeNumberField("user_liked", object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
