/*
 * Builds a JSON request body from notification settings, with one key per notification type (the
 * type's toString) and its Boolean value.
 */
package velrato.android.common.structure.domain.api.usersettings.requestbody;

import java.util.Map;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.notification.NotificationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserSettingsJsonObject extends JSONObject {

    /**
     * JSON object holding every notification setting that has a value
     */
    public UserSettingsJsonObject(NotificationSettings settings) {
        super();

        // A null settings object leaves the JSON object empty.
        if (settings == null) {
            return;
        }

        try {
            for (Map.Entry<NotificationSettings.NotificationType, Boolean> entry : settings.settings.entrySet()) {
                // Types whose value is null are left out rather than written as JSON null.
                if (entry.getValue() != null) {
                    put(entry.getKey().toString(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // A failed put ends the loop, so keys already added stay in the object.
            Logger.logError(new Throwable(e.getCause()));
        }
    }

}
