/*
 * Collects notification on/off values into a fresh HashMap, one call per type.
 */
package velrato.android.common.structure.domain.model.notification;

import java.util.HashMap;
import java.util.Map;

public final class NotificationSettingsBuilder {
    public Map<NotificationSettings.NotificationType, Boolean> settings;


    public NotificationSettingsBuilder() {
        settings = new HashMap<>();
    }

    /**
     * Returns this so calls can be chained. Putting the same type twice keeps only the last value.
     */
    public final NotificationSettingsBuilder putSetting(NotificationSettings.NotificationType settingType, boolean boolValue) {
        settings.put(settingType, boolValue);

        return this;
    }
}
