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
  private static final JsonMapper<ActivityPreview> ACTIVITY_PREVIEW_MAPPER = LoganSquare.mapperFor(ActivityPreview.class);

  @Override
  public SocialUpdateJsonModel parse(JsonParser jsonParser) throws IOException {
    SocialUpdateJsonModel instance = new SocialUpdateJsonModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();

      parseField(instance, fieldName, jsonParser);

      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(SocialUpdateJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_previews".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null rather than to an empty
      // list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<ActivityPreview> collection0 = new ArrayList<ActivityPreview>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // An element that is not an object is parsed to null and still added, so the list may
          // hold null entries.
          ActivityPreview item0 = ACTIVITY_PREVIEW_MAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.activityPreviews = collection0;
      } else {
        instance.activityPreviews = null;
      }
    } else if ("app_link".equals(fieldName)) {
      instance.appLink = jsonParser.a((String) null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.a((String) null);
    } else if ("comment_timestamp".equals(fieldName)) {
      instance.commentTimestamp = jsonParser.k();
    } else if ("comment_user_avatar".equals(fieldName)) {
      instance.commentUserAvatar = jsonParser.a((String) null);
    } else if ("comment_user_displayname".equals(fieldName)) {
      instance.commentUserDisplayName = jsonParser.a((String) null);
    } else if ("comment_user_id".equals(fieldName)) {
      instance.commentUserId = jsonParser.k();
    } else if ("comments_allowed".equals(fieldName)) {
      instance.commentsAllowed = jsonParser.n();
    } else if ("detail_image".equals(fieldName)) {
      instance.detailImage = jsonParser.a((String) null);
    } else if ("detail_subtitle".equals(fieldName)) {
      instance.detailSubtitle = jsonParser.a((String) null);
    } else if ("detail_text".equals(fieldName)) {
      instance.detailText = jsonParser.a((String) null);
    } else if ("detail_title".equals(fieldName)) {
      instance.detailTitle = jsonParser.a((String) null);
    } else if ("highlighted_msg_app_link".equals(fieldName)) {
      instance.highlightedMessageAppLink = jsonParser.a((String) null);
    } else if ("highlighted_msg_text".equals(fieldName)) {
      instance.highlightedMessageText = jsonParser.a((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.a((String) null);
    } else if ("image_height".equals(fieldName)) {
      instance.imageHeight = jsonParser.k();
    } else if ("image_width".equals(fieldName)) {
      instance.imageWidth = jsonParser.k();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.a((String) null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = jsonParser.k();
    } else if ("nr_comments".equals(fieldName)) {
      instance.commentCount = jsonParser.k();
    } else if ("nr_likes".equals(fieldName)) {
      instance.likeCount = jsonParser.k();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.k();
    } else if ("posted_by_employee".equals(fieldName)) {
      instance.postedByEmployee = jsonParser.n();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.k();
    } else if ("update_id".equals(fieldName)) {
      instance.updateId = jsonParser.k();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.a((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.k();
    } else if ("user_liked".equals(fieldName)) {
      // Any integer is accepted here, and nothing limits the value to 0 or 1.
      instance.userLiked = jsonParser.k();
    }
  }

  @Override
  public void serialize(SocialUpdateJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    List<ActivityPreview> list0 = object.activityPreviews;
    // A null list drops the key from the output, while an empty list is written as [].
    if (list0 != null) {
      jsonGenerator.a("activity_previews");
      jsonGenerator.b();

      for (ActivityPreview element0 : list0) {
        // Null entries are skipped, so a list that read [x, null] is written back as [x] and the
        // element count can change.
        if (element0 != null) {
          ACTIVITY_PREVIEW_MAPPER.serialize(element0, jsonGenerator, true);
        }
      }

      jsonGenerator.c();
    }
    if (object.appLink != null) {
      jsonGenerator.a("app_link", object.appLink);
    }
    if (object.comment != null) {
      jsonGenerator.a("comment", object.comment);
    }
    // Primitive fields are always written, so a missing key read back in comes out again with its
    // default of 0 or false.
    jsonGenerator.a("comment_timestamp", object.commentTimestamp);
    if (object.commentUserAvatar != null) {
      jsonGenerator.a("comment_user_avatar", object.commentUserAvatar);
    }
    if (object.commentUserDisplayName != null) {
      jsonGenerator.a("comment_user_displayname", object.commentUserDisplayName);
    }
    jsonGenerator.a("comment_user_id", object.commentUserId);
    jsonGenerator.a("comments_allowed", object.commentsAllowed);
    if (object.detailImage != null) {
      jsonGenerator.a("detail_image", object.detailImage);
    }
    if (object.detailSubtitle != null) {
      jsonGenerator.a("detail_subtitle", object.detailSubtitle);
    }
    if (object.detailText != null) {
      jsonGenerator.a("detail_text", object.detailText);
    }
    if (object.detailTitle != null) {
      jsonGenerator.a("detail_title", object.detailTitle);
    }
    if (object.highlightedMessageAppLink != null) {
      jsonGenerator.a("highlighted_msg_app_link", object.highlightedMessageAppLink);
    }
    if (object.highlightedMessageText != null) {
      jsonGenerator.a("highlighted_msg_text", object.highlightedMessageText);
    }
    if (object.image != null) {
      jsonGenerator.a("image", object.image);
    }
    jsonGenerator.a("image_height", object.imageHeight);
    jsonGenerator.a("image_width", object.imageWidth);
    if (object.message != null) {
      jsonGenerator.a("message", object.message);
    }
    jsonGenerator.a("message_id", object.messageId);
    jsonGenerator.a("nr_comments", object.commentCount);
    jsonGenerator.a("nr_likes", object.likeCount);
    jsonGenerator.a("order", object.order);
    jsonGenerator.a("posted_by_employee", object.postedByEmployee);
    jsonGenerator.a("timestamp", object.timestamp);
    jsonGenerator.a("update_id", object.updateId);
    if (object.userAvatar != null) {
      jsonGenerator.a("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGenerator.a("user_displayname", object.userDisplayName);
    }
    jsonGenerator.a("user_id", object.userId);
    jsonGenerator.a("user_liked", object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
