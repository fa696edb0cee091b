/*
 * Converts notifications into Notification domain objects from two sources: a list of API json
 * models, and the row a database cursor currently points at. Both paths call the same
 * nine-argument constructor with the same argument order. The cursor path reads each value by
 * column name. The json path instead passes its own values through. Only the cursor path carries a
 * stored dirty flag through to the result.
 */
package velrato.android.virtuagym.structure.domain.model.notification;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class NotificationMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<NotificationJsonModel, Notification> {
    @Override
    public final List<Notification> fromJsonModels(List<NotificationJsonModel> list) {
        ArrayList arrayList = new ArrayList();
        // The size is read once before the loop, so the input list must not change while it is
        // being converted.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NotificationJsonModel notificationJsonModel = (NotificationJsonModel) list.get(i);
            Timestamp timestamp = Timestamp.of(notificationJsonModel.timestamp);
            // notifications coming from the API are never dirty
            arrayList.add(new Notification(notificationJsonModel.pushNotificationGuid, notificationJsonModel.notificationText, notificationJsonModel.notificationImage, notificationJsonModel.deeplink, notificationJsonModel.viewed, notificationJsonModel.clicked, notificationJsonModel.deleted, false, timestamp));
        }
        return arrayList;
    }

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        String guid = CursorReader.getString(cursor, "push_notification_guid");
        String text = CursorReader.getString(cursor, "notification_text");
        String image = CursorReader.getString(cursor, "notification_image");
        String deeplink = CursorReader.getString(cursor, "deeplink");
        boolean viewed = CursorReader.getBoolean(cursor, "viewed");
        boolean clicked = CursorReader.getBoolean(cursor, "clicked");
        boolean deleted = CursorReader.getBoolean(cursor, "deleted");
        boolean dirty = CursorReader.getBoolean(cursor, "dirty");
        // The column is read as a long and wrapped with Timestamp.of, the same factory the json
        // path uses.
        Timestamp timestamp = Timestamp.of(CursorReader.getLong(cursor, "timestamp"));
        return new Notification(guid, text, image, deeplink, viewed, clicked, deleted, dirty, timestamp);
    }
}
