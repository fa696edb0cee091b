/*
 * Declares a converter from lists of user-settings JSON models to lists of NotificationSettings,
 * for the cursor-mapping layer's JsonListConverter interface.
 */
package velrato.android.common.structure.domain.model.notification;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

import java.util.List;

public final class NotificationSettingsMapper implements CursorMapper.JsonListConverter<UserSettingsJsonModel, NotificationSettings> {
    @Override
    public final List<NotificationSettings> fromJsonModels(List<UserSettingsJsonModel> jsonModels) {
        return null;
    }
}
