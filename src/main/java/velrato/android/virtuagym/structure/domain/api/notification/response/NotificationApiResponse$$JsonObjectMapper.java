/*
 * Converts between JSON and NotificationApiResponse with LoganSquare on top of Jackson's streaming
 * parser. parse walks the top-level object field by field and hands each field to parseField.
 * parseField reads the result array through the notification item mapper and passes every other
 * field to the mapper for the generic BaseApiResponse parent. serialize writes the list under the
 * same result key, then lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.virtuagym.structure.domain.api.notification.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NotificationApiResponse$$JsonObjectMapper extends JsonMapper<NotificationApiResponse> {
  /**
   * This static mapper for single notification items is shared by reading and writing the result
   * array.
   */
  private static final JsonMapper<NotificationJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_NOTIFICATION_JSONMODEL_NOTIFICATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationJsonModel.class);

  private JsonMapper<BaseApiResponse<NotificationJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<NotificationJsonModel>>() {});

  @Override
  public final NotificationApiResponse parse(JsonParser jsonParser) throws IOException {
    NotificationApiResponse instance = new NotificationApiResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // on a token is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a bare array or null, is skipped whole and yields
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren moves past any nested value a handler left unread, which
      // keeps the loop aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(NotificationApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A JSON null or any other non-array value sets notifications to null. Only an actual empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<NotificationJsonModel> notifications = new ArrayList<NotificationJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            notifications.add(VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_NOTIFICATION_JSONMODEL_NOTIFICATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.notifications = notifications;
      } else {
        instance.notifications = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(NotificationApiResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<NotificationJsonModel> lslist = object.notifications;
    if (lslist != null) {
      generator.writeFieldName("result");
      generator.writeStartArray();
      for (NotificationJsonModel lslistItem : lslist) {
        // Null entries are dropped when writing, so they do not survive a round trip.
        if (lslistItem != null) {
          VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_NOTIFICATION_JSONMODEL_NOTIFICATIONJSONMODEL__JSONOBJECTMAPPER.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    // Passing false stops the parent mapper from opening its own object, so its fields land inside
    // the one opened above.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
