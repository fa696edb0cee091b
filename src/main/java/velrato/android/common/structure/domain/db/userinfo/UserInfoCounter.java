/*
 * count builds a ProfileSaver for the given user and returns the Single of Integer from its
 * execute call.
 */
package velrato.android.common.structure.domain.db.userinfo;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.profile.ProfileSaver;
import velrato.android.common.structure.domain.model.user2.User;

import rx.Single;

public final class UserInfoCounter extends BaseTable {
    public static Single<Integer> count(User user) {
        return new ProfileSaver(user).execute();
    }
}
