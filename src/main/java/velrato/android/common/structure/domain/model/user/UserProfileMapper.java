/*
 * Turns a list of user-profile JSON models into UserProfile objects, one per model and in the same
 * order.
 */
package velrato.android.common.structure.domain.model.user;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class UserProfileMapper extends CursorMapper implements CursorMapper.JsonListConverter<UserProfileJsonModel, UserProfile> {
    @Override
    public final List<UserProfile> fromJsonModels(List<UserProfileJsonModel> jsonModels) {
        // An empty input gives an empty list. A null input fails in the for-each loop.
        ArrayList<UserProfile> objects = new ArrayList<>();

        for (UserProfileJsonModel jsonModel : jsonModels) {
            // A null in any of the six checked String fields makes the UserProfile constructor
            // throw, which stops conversion of the whole list.
            objects.add(new UserProfile(
                    jsonModel.userId,
                    jsonModel.isOnline,
                    jsonModel.userDisplayName,
                    jsonModel.userAvatar,
                    jsonModel.coverPhoto,
                    jsonModel.pro == 1,
                    jsonModel.gender,
                    jsonModel.nrLikes,
                    jsonModel.privacyContact,
                    jsonModel.country,
                    jsonModel.city,
                    jsonModel.totalKcal,
                    jsonModel.totalMin,
                    jsonModel.totalKm,
                    jsonModel.fitnessPoints,
                    jsonModel.userLiked,
                    jsonModel.userFollowing));
        }

        return objects;
    }
}
