/*
 * Plain holder that NotificationJsonModel$$JsonObjectMapper fills and writes. Each JsonField
 * annotation gives the exact JSON key, which differs from the camelCase field names.
 */
package velrato.android.virtuagym.structure.domain.api.notification.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One notification-center item as the API sends it.
 */
@JsonObject
public class NotificationJsonModel {
    @JsonField(name = "push_notification_guid")
    public String pushNotificationGuid;

    @JsonField(name = "notification_text")
    public String notificationText;

    @JsonField(name = "notification_image")
    public String notificationImage;

    @JsonField(name = "deeplink")
    public String deeplink;

    /**
     * viewed, clicked and deleted are primitives, so missing keys read as false.
     */
    @JsonField(name = "viewed")
    public boolean viewed;

    @JsonField(name = "clicked")
    public boolean clicked;

    @JsonField(name = "deleted")
    public boolean deleted;

    /**
     * Primitive long, so a missing or null timestamp reads as 0.
     */
    @JsonField(name = "timestamp")
    public long timestamp;
}
