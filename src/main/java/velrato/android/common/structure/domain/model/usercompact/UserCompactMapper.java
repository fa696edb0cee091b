/*
 * Converts compact user JSON models into UserCompact objects, one for one and in order.
 * displayName maps to name and online maps to isActive. A null input list throws when the loop
 * starts.
 */
package velrato.android.common.structure.domain.model.usercompact;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class UserCompactMapper extends CursorMapper implements CursorMapper.JsonListConverter<UserCompactJsonModel, UserCompact> {
    @Override
    public final List<UserCompact> fromJsonModels(List<UserCompactJsonModel> models) {
        List<UserCompact> users = new ArrayList<>();

        for (UserCompactJsonModel model : models) {
            users.add(new UserCompact(model.userId, model.displayName, model.avatar, model.online));
        }

        return users;
    }
}
